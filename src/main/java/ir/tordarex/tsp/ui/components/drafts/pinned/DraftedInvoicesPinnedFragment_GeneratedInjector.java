/*
 * Declares the hook a component uses to fill a DraftedInvoicesPinnedFragment's injected fields.
 */
package ir.tordarex.tsp.ui.components.drafts.pinned;

public interface DraftedInvoicesPinnedFragment_GeneratedInjector {
  void injectDraftedInvoicesPinnedFragment(
      DraftedInvoicesPinnedFragment draftedInvoicesPinnedFragment);
}
