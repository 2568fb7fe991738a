package ir.tordarex.tsp.ui.components.invoiceform

/**
 * Ignores the Boolean value, so true and false both reapply the button changes.
 */
internal fun InvoiceFormContainerFragment.onBooleanChanged(changed: Boolean) =
    applyButtonChanges()
