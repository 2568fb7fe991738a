/*
 * A page of TemporaryInvoiceEntity items; every paging field, including next and previous, is
 * non-null.
 */
package ir.tordarex.data.model.domain

import ir.tordarex.data.model.entity.TemporaryInvoiceEntity

data class PagedTemporaryInvoiceResponse(
    val next: String,
    val previous: String,
    val pageNumber: Int,
    val count: Int,
    val pageSize: Int,
    val items : List<TemporaryInvoiceEntity>
)
