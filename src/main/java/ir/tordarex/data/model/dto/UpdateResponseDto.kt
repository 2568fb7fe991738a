/*
 * Gson model of the full update response, grouping download, metadata and update sections.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * All three sections are non-null with no defaults, so the JSON is expected to supply every key.
 */
data class UpdateResponseDto(
    @SerializedName("download")
    val download: DownloadDto,
    @SerializedName("metadata")
    val metadata: MetadataDto,
    @SerializedName("update")
    val update: UpdateDto
)
