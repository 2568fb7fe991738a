/*
 * Describes one downloadable file for Gson: a url plus optional notes, checksum, changelog,
 * alternate url and a size held as a Long.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * url is the only property with no default and a non-nullable type.
 */
data class DownloadDto(
    @SerializedName("release_notes")
    val releaseNotes: String? = null,
    @SerializedName("checksum")
    val checksum: String? = null,
    @SerializedName("changelog")
    val changelog: String? = null,
    @SerializedName("alternate_url")
    val alternateUrl: String? = null,
    @SerializedName("url")
    val url: String,
    @SerializedName("file_size")
    val fileSize: Long? = null
)
