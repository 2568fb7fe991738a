/*
 * Declares the one method a component uses to inject a PrimaryInfoFragment's fields.
 */
package ir.tordarex.tsp.ui.components.invoiceform.primaryinfo;

public interface PrimaryInfoFragment_GeneratedInjector {
  void injectPrimaryInfoFragment(PrimaryInfoFragment primaryInfoFragment);
}
