/*
 * Shows a snackbar for the given string resource id through MainActivity.
 */
package ir.tordarex.tsp.ui.components.report.details

import ir.tordarex.tsp.ui.components.activity.MainActivity

internal suspend fun showSnackbarForId(id: Int) {
    MainActivity.showSnackbar(id)
}
