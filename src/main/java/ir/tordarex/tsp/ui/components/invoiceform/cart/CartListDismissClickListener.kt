/*
 * Closes the dialog when any of its buttons is pressed, whatever button index arrives.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import android.content.DialogInterface

internal object CartListDismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface, i: Int) {
        d.dismiss()
    }
}
