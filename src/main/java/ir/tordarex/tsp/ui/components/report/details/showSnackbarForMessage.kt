/*
 * Passes the Int message straight to MainActivity.showSnackbar, the same call that
 * showSnackbarForId makes.
 */
package ir.tordarex.tsp.ui.components.report.details

import ir.tordarex.tsp.ui.components.activity.MainActivity

internal suspend fun showSnackbarForMessage(message: Int) {
    MainActivity.showSnackbar(message)
}
