/*
 * Holds one page of error groups together with paging counters.
 */
package ir.tordarex.data.model.domain

data class InvoiceErrorsResponse(
    val pageNumber: Int,
    val hasNextPage: Boolean,
    val totalPages: Int,
    val pageSize: Int,
    val hasPreviousPage: Boolean,
    val totalCount: Int,
    val items: List<ErrorGroup>
)
