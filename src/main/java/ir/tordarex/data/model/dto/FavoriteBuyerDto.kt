/*
 * Gson maps one saved favorite buyer from JSON, where @SerializedName pins keys such as fav_name
 * and fav_phone even when the properties are renamed.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * id and tob are Int and every other field is a String; all are nullable with null defaults.
 */
data class FavoriteBuyerDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("fav_name") val favName: String? = null,
    @SerializedName("fav_phone") val favPhone: String? = null,
    @SerializedName("bpn") val bpn: String? = null,
    @SerializedName("bbc") val bbc: String? = null,
    @SerializedName("bpc") val bpc: String? = null,
    @SerializedName("tob") val tob: Int? = null,
    @SerializedName("bid") val bid: String? = null,
    @SerializedName("tinb") val tinb: String? = null
)
