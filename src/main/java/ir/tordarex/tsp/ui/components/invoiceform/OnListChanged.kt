package ir.tordarex.tsp.ui.components.invoiceform

/**
 * Reapplies button changes on any list emission, whatever its size or contents, including an empty
 * list.
 */
internal fun InvoiceFormContainerFragment.onListChanged(list: List<*>) =
    applyButtonChanges()
