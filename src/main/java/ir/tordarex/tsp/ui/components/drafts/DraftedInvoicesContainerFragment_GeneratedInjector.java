/*
 * Declares the hook a component uses to fill a DraftedInvoicesContainerFragment's injected fields.
 */
package ir.tordarex.tsp.ui.components.drafts;

public interface DraftedInvoicesContainerFragment_GeneratedInjector {
  void injectDraftedInvoicesContainerFragment(
      DraftedInvoicesContainerFragment draftedInvoicesContainerFragment);
}
