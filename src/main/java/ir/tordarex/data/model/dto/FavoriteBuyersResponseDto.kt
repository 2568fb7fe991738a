/*
 * Wraps one page of favorite buyers, with page number, page size, total count and the items list.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class FavoriteBuyersResponseDto(
    @SerializedName("next") val next: Any? = null,
    @SerializedName("pageNumber") val pageNumber: Int? = null,
    @SerializedName("previous") val previous: Any? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("pageSize") val pageSize: Int? = null,
    @SerializedName("items") val items: List<FavoriteBuyerDto>? = null
)
