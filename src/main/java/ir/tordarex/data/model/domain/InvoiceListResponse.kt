/*
 * Holds one page of detailed invoices with paging counters; every field is nullable and defaults
 * to null.
 */
package ir.tordarex.data.model.domain

data class InvoiceListResponse(
    val pageNumber: Int? = null,
    val hasNextPage: Boolean? = null,
    val totalPages: Int? = null,
    val pageSize: Int? = null,
    val hasPreviousPage: Boolean? = null,
    val totalCount: Int? = null,
    val items: List<DetailedInvoice>? = null
)
