/*
 * Shows a snackbar with a string resource chosen by the caller, through MainActivity.
 */
package ir.tordarex.tsp.ui.components.invoiceform.type

import androidx.annotation.StringRes
import ir.tordarex.tsp.ui.components.activity.MainActivity

private suspend fun showIdSnackbar(@StringRes id: Int) {
    MainActivity.showSnackbar(id)
}
