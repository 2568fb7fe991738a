/*
 * Holds one state entry of a status history decoded from JSON.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * Keys are taken exactly as written, camelCase "dateTime" included.
 */
data class StatusHistoriesItemDto(
    @SerializedName("dateTime") val dateTime: String? = null,
    @SerializedName("taxid") val taxid: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("state") val state: String? = null
)
