/*
 * Holds one page of TspBodyItem results with its paging links, counts and page size.
 */
package ir.tordarex.data.model.domain

import ir.tordarex.data.model.entity.TspBodyItem

data class StuffResponse(
    val next: String,
    val pageNumber: Int,
    val previous: String,
    val count: Int,
    val pageSize: Int,
    val items: List<TspBodyItem>
)
