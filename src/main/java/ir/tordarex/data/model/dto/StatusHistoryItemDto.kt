/*
 * Holds one status change decoded from JSON: the previous and new status, its author, time and
 * comment.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null when absent.
 */
data class StatusHistoryItemDto(
    @SerializedName("datetime") val datetime: String? = null,
    @SerializedName("to_status") val toStatus: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("from_status") val fromStatus: String? = null,
    @SerializedName("comment") val comment: String? = null
)
