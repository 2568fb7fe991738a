/*
 * Declares the hook through which a BuyerInfoFormDialogFragment receives its injected
 * dependencies.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer;

public interface BuyerInfoFormDialogFragment_GeneratedInjector {
  void injectBuyerInfoFormDialogFragment(BuyerInfoFormDialogFragment buyerInfoFormDialogFragment);
}
