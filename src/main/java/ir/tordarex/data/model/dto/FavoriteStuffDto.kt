/*
 * Carries one favorite item read by Gson from JSON keys such as fav_sstt and ref_stuff, with a
 * nested Body for the referenced stuff and a list of category ids.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName
import ir.tordarex.intagrate.model.Body

/**
 * Every field but categories is a nullable var defaulting to null; categories is the only val and
 * defaults to an empty list.
 */
data class FavoriteStuffDto(
    @SerializedName("fav_sstt")
    var favSstt: String? = null,
    @SerializedName("fav_sstid")
    var favSstid: String? = null,
    @SerializedName("ref_sstid")
    var refSstid: String? = null,
    @SerializedName("fee")
    var fee: Double? = null,
    @SerializedName("dis")
    var dis: Double? = null,
    @SerializedName("mu")
    var mu: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("ref_stuff")
    var refStuff: Body? = null,
    @SerializedName("fav_image")
    var favImage: String? = null,
    @SerializedName("vra")
    var vra: Double? = null,
    @SerializedName("category")
    val categories: List<Int> = emptyList<Int>()
)
