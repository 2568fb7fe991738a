/*
 * Sets the activated state of the IDs filter chip from the given flag.
 */
package ir.tordarex.tsp.ui.components.report

private fun InvoicesReportFragment.setChipIdsActivated(activated: Boolean) {
    binding.chipIdsFilter.isActivated = activated
}
