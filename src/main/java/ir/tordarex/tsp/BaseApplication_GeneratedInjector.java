/*
 * Declares one method that takes a BaseApplication instance to receive injection.
 */
package ir.tordarex.tsp;

public interface BaseApplication_GeneratedInjector {
  void injectBaseApplication(BaseApplication baseApplication);
}
