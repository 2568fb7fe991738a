/*
 * Declares the hook a component uses to fill MainActivity's injected fields.
 */
package ir.tordarex.tsp.ui.components.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
