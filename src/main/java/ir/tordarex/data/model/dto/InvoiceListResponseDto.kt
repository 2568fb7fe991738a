/*
 * Holds one page of detailed invoices with the same paging fields as the error list; a missing
 * hasNextPage or items comes back null, not false or empty.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class InvoiceListResponseDto(
    @SerializedName("pageNumber") val pageNumber: Int? = null,
    @SerializedName("hasNextPage") val hasNextPage: Boolean? = null,
    @SerializedName("totalPages") val totalPages: Int? = null,
    @SerializedName("pageSize") val pageSize: Int? = null,
    @SerializedName("hasPreviousPage") val hasPreviousPage: Boolean? = null,
    @SerializedName("totalCount") val totalCount: Int? = null,
    @SerializedName("items") val items: List<DetailedInvoiceDto>? = null
)
