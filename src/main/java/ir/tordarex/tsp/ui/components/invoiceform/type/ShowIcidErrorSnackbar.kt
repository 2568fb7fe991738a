/*
 * Shows the icid error text as a snackbar through MainActivity.
 */
package ir.tordarex.tsp.ui.components.invoiceform.type

import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.components.activity.MainActivity

private suspend fun showIcidErrorSnackbar() {
    MainActivity.showSnackbar(R.string.icid_error_text)
}
