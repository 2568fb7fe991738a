/*
 * Gson maps platform metadata, including a nested developer contact and SDK levels, into this
 * holder.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * Absent keys stay null, and the timestamp is kept as an unparsed string.
 */
data class MetadataDto(
    @SerializedName("last_check_timestamp")
    val lastCheckTimestamp: String? = null,
    @SerializedName("developer_contact")
    val developerContact: DeveloperContactDto? = null,
    @SerializedName("platform")
    val platform: String? = null,
    @SerializedName("min_sdk_version")
    val minSdkVersion: Int? = null,
    @SerializedName("target_sdk_version")
    val targetSdkVersion: Int? = null,
)
