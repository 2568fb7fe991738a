/*
 * Shows the generic failure message as a snackbar through MainActivity.
 */
package ir.tordarex.tsp.ui.components.invoiceform.type

import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.components.activity.MainActivity

private suspend fun showFailureSnackbar() {
    MainActivity.showSnackbar(R.string.failure)
}
