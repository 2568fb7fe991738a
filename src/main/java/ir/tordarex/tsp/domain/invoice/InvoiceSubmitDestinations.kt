/*
 * Lists the invoice submission steps, each with its navigation destination id, a fixed name and a
 * title string resource. The companion adds lookups between a step, its list position and its id.
 */
package ir.tordarex.tsp.domain.invoice

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import ir.tordarex.tsp.R

enum class InvoiceSubmitDestinations(
    @IdRes val id: Int,
    val destinationName: String,
    @param:StringRes val titleRes: Int
) {
    CART_LIST(
        R.id.cart_list_fragment_dest,
        "Cart List",
        R.string.invoice_submit_step_stuffs
    ),
    PRIMARY_INFO(
        R.id.primary_info_fragment_dest,
        "Primary Info",
        R.string.invoice_submit_step_primary_info
    ),
    PAYMENT(R.id.payment_fragment_dest,
        "Payment",
        R.string.invoice_submit_step_pay
    ),
    RECEIPT(
        R.id.submit_invoice_fragment_dest,
        "Submit Invoice",
        R.string.invoice_submit_step_receipt
    );

    companion object {
        /**
         * Positions 0 to 3 follow the declaration order, and a null or any other position gives
         * null.
         */
        fun getByPosition(position: Int?): InvoiceSubmitDestinations? = when (position) {
            0 -> CART_LIST
            1 -> PRIMARY_INFO
            2 -> PAYMENT
            3 -> RECEIPT
            else -> null
        }

        /**
         * Gives the ordinal of the entry whose id matches, so the payment destination id gives 2,
         * and an unknown or null id gives null.
         */
        fun getPositionById(@IdRes id: Int?): Int? = entries.find { it.id == id }?.ordinal
        operator fun get(@IdRes id: Int?): InvoiceSubmitDestinations? = entries.find { it.id == id }
    }
}
