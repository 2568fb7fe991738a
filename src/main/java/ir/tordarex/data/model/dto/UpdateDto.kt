/*
 * Gson model of version-update info: latest and minimum supported version codes, an optional name
 * and message.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * The two version codes are non-null Ints without defaults; if the JSON omits one, Gson leaves it
 * at 0.
 */
data class UpdateDto(
    @SerializedName("latest_version_code")
    val latestVersionCode: Int,
    @SerializedName("latest_version_name")
    val latestVersionName: String? = null,
    @SerializedName("min_supported_version_code")
    val minSupportedVersionCode: Int,
    @SerializedName("update_message")
    val updateMessage: UpdateMessageDto? = null
)
