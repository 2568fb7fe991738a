/*
 * Lets a screen ask its host to open or close a filters modal.
 */
package ir.tordarex.tsp.ui.components.report

interface ToggleMenuFragment {
	fun toggleFiltersModal()
}
