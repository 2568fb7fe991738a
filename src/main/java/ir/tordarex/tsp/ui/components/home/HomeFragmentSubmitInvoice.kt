package ir.tordarex.tsp.ui.components.home

/**
 * Dispatches navigation to the invoice submission flow.
 */
internal suspend fun HomeFragment.openSubmitInvoice() = goToSubmitInvoice()
