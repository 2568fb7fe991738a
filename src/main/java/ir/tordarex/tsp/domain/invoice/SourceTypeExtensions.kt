/*
 * Maps each invoice source type, UNKNOWN included, to its localized display label from string
 * resources, and as an exhaustive when without else, it stops compiling if a constant is added
 * without a branch.
 */
package ir.tordarex.tsp.domain.invoice

import android.content.Context
import ir.tordarex.data.model.domain.InvoiceSourceType
import ir.tordarex.tsp.R

fun InvoiceSourceType.getCanonicalName(context: Context): String = when (this) {
    InvoiceSourceType.POS -> context.getString(R.string.pos)
    InvoiceSourceType.PORTAL -> context.getString(R.string.portal)
    InvoiceSourceType.API -> context.getString(R.string.api)
    InvoiceSourceType.UNKNOWN -> context.getString(R.string.undefined)
}
