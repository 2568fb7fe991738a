/*
 * Holds one page of invoice summaries, paged by cursors, with every field nullable.
 */
package ir.tordarex.data.model.domain

data class InvoiceSummaryResponse(
    val pageSize: Int?,
    val nextCursor: String?,
    val previousCursor: String?,
    val items: List<InvoiceSummaryItem>?
)
