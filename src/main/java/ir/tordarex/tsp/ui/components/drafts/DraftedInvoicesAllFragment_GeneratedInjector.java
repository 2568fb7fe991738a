/*
 * Declares the hook a component uses to inject a DraftedInvoicesAllFragment.
 */
package ir.tordarex.tsp.ui.components.drafts;

public interface DraftedInvoicesAllFragment_GeneratedInjector {
  void injectDraftedInvoicesAllFragment(DraftedInvoicesAllFragment draftedInvoicesAllFragment);
}
