/*
 * Shows the activity-level snackbar with the icid error text for the form fragment.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.components.activity.MainActivity

suspend fun InvoiceFormContainerFragment.showIcidErrorSnackbar() =
    MainActivity.showSnackbar(R.string.icid_error_text)
