/*
 * Shows the data module's generic error message as a snackbar through MainActivity.
 */
package ir.tordarex.tsp.ui.components.report.details

import ir.tordarex.data.R
import ir.tordarex.tsp.ui.components.activity.MainActivity

internal suspend fun showGenericExceptionSnackbar() {
    MainActivity.showSnackbar(R.string.generic_exception)
}
