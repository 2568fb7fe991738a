/*
 * Declares one method that takes a SplashScreenFragment to inject its members.
 */
package ir.tordarex.tsp.ui.components.splash;

public interface SplashScreenFragment_GeneratedInjector {
  void injectSplashScreenFragment(SplashScreenFragment splashScreenFragment);
}
