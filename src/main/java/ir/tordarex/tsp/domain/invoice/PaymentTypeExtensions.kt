/*
 * Maps each payment type to its localized display name, and since the when has no else branch, any
 * new PaymentType constant must be handled here before this compiles.
 */
package ir.tordarex.tsp.domain.invoice

import android.content.Context
import ir.tordarex.data.model.domain.PaymentType
import ir.tordarex.tsp.R

fun PaymentType.getCanonicalName(context: Context): String = when (this) {
    PaymentType.POS -> context.getString(R.string.epay_payment)
    PaymentType.CASH -> context.getString(R.string.cash_payment)
    PaymentType.CREDIT_DEBT -> context.getString(R.string.credit)
}
