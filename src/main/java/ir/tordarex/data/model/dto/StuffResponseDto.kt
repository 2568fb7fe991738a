/*
 * Holds one page of Body items as Gson maps it from JSON, together with the page number, page
 * size, total count and the neighbouring page references.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName
import ir.tordarex.intagrate.model.Body

data class StuffResponseDto(
    @SerializedName("next")
    val next: String? = null,
    @SerializedName("pageNumber")
    val pageNumber: Int? = null,
    @SerializedName("previous")
    val previous: Any? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("pageSize")
    val pageSize: Int? = null,
    @SerializedName("items")
    val items: List<Body>? = null
)
