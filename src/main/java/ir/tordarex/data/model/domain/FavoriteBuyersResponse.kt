/*
 * Holds one page of favorite buyers. The paging fields are null when absent, and only items is
 * required.
 */
package ir.tordarex.data.model.domain

import ir.tordarex.data.model.entity.FavoriteBuyerEntity

data class FavoriteBuyersResponse(
    val next: String? = null,
    val pageNumber: Int? = null,
    val previous: String? = null,
    val count: Int? = null,
    val pageSize: Int? = null,
    val items: List<FavoriteBuyerEntity>
)
