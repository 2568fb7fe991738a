/*
 * Gson maps one cursor-paged page of invoice summaries into this holder.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing key leaves null.
 */
data class InvoiceSummaryResponseDto(
    @SerializedName("pageSize")
    val pageSize: Int? = null,
    @SerializedName("nextCursor")
    val nextCursor: String? = null,
    @SerializedName("previousCursor")
    val previousCursor: String? = null,
    @SerializedName("items")
    val items: List<InvoiceSummaryItemDto>? = null,
)
