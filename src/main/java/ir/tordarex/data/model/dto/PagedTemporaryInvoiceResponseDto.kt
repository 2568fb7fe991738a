/*
 * Gson maps one numbered page of temporary invoices, with next and previous links as strings, into
 * this holder.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * Any key missing from the JSON stays null.
 */
data class PagedTemporaryInvoiceResponseDto(
    @SerializedName("next") val next: String? = null,
    @SerializedName("previous") val previous: String? = null,
    @SerializedName("pageNumber") val pageNumber: Int? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("pageSize") val pageSize: Int? = null,
    @SerializedName("items") val items: List<TemporaryInvoiceDto>? = null
)
