/*
 * Gson maps one page of favorite items and its paging counts into this holder.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * next and previous are typed Any?, so their JSON shape is not fixed; pageNumber, count and items
 * can be reassigned.
 */
data class PagedFavoriteStuffDto(

    @SerializedName("next")
    val next: Any? = null,

    @SerializedName("pageNumber")
    var pageNumber: Int? = null,

    @SerializedName("previous")
    val previous: Any? = null,

    @SerializedName("count")
    var count: Int? = null,

    @SerializedName("pageSize")
    val pageSize: Int? = null,

    @SerializedName("items")
    var items: List<FavoriteStuffDto> = emptyList()
)
