/*
 * Maps a GS1 response from JSON, holding vra, sstid, sstt, type, an edit date string and whether
 * the entry is stuff or service.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * The JSON key id lands in remoteId; every field is nullable and defaults to null.
 */
data class GS1ResponseDto(
    @SerializedName("vra")
    val vra: Double? = null,
    @SerializedName("sstid")
    val sstid: Long? = null,
    @SerializedName("sstt")
    val sstt: String? = null,
    @SerializedName("id")
    val remoteId: Int? = null,
    @SerializedName("stuff_or_service")
    val stuffOrService: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("edit_date")
    val editDate: String? = null
)
