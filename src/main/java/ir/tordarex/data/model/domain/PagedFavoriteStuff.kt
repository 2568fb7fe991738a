/*
 * A page of FavoriteStuffEntity items whose paging fields (links, number, count, size) are all
 * non-null.
 */
package ir.tordarex.data.model.domain

import ir.tordarex.data.model.entity.FavoriteStuffEntity

data class PagedFavoriteStuff(
    val next: String,
    val pageNumber: Int,
    val previous: String,
    val count: Int,
    val pageSize: Int,
    val items: List<FavoriteStuffEntity>,
)
