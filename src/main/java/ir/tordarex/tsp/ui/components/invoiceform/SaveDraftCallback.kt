/*
 * Exposes the fragment's onSaveDraftCallback as a function value and returns whatever draft entity
 * it yields, or null.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity

class SaveDraftCallback(
        private val fragment: InvoiceFormContainerFragment
) : () -> DraftableSubmitInvoiceEntity? {
    override fun invoke(): DraftableSubmitInvoiceEntity? {
        return fragment.onSaveDraftCallback()
    }
}
