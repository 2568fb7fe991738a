/*
 * Declares the hook a component uses to inject an AddBuyersDialogFragment.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog;

public interface AddBuyersDialogFragment_GeneratedInjector {
  void injectAddBuyersDialogFragment(AddBuyersDialogFragment addBuyersDialogFragment);
}
