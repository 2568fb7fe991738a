package ir.tordarex.tsp.ui.components.invoiceform.type

import android.view.View
import ir.tordarex.intagrate.enums.InpType

/**
 * Updates the visibility of the "Next" button based on the selection state.
 * The button is only visible while a type is selected.
 *
 * @param type The currently selected type, or null if none is selected
 */
private fun InvoiceTypeSelectionFragment.updateNextButtonVisibility(type: InpType?) {
    // GONE rather than INVISIBLE, so the hidden button takes no layout space.
    binding.buttonNext.visibility = if (type != null) View.VISIBLE else View.GONE
}
