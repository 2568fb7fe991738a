/*
 * Holds a search response as Gson reads it, split into favourite items under "fav_stuffs" and Body
 * items under "ref_stuffs", each list null when absent.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName
import ir.tordarex.intagrate.model.Body

data class SearchStuffResponseDto(
    @SerializedName("fav_stuffs")
    val favStuffs: List<FavoriteStuffDto>? = null,
    @SerializedName("ref_stuffs")
    val refStuffs: List<Body>? = null

)
