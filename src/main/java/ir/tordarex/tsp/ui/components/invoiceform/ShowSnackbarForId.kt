/*
 * Passes a string resource id to the activity-level snackbar so the form can show any message.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import androidx.annotation.StringRes

import ir.tordarex.tsp.ui.components.activity.MainActivity

suspend fun InvoiceFormContainerFragment.showSnackbarForId(@StringRes id: Int) =
    MainActivity.showSnackbar(id)
