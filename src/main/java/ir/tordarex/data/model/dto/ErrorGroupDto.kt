/*
 * Gson fills this from one JSON error group, tying its list of error items to an invoice, a result
 * history id and an error type.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key absent from the JSON leaves null
 * instead of failing.
 */
data class ErrorGroupDto(
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("resultHistoryId") val resultHistoryId: String? = null,
    @SerializedName("errorType") val errorType: String? = null,
    @SerializedName("invoiceId") val invoiceId: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("errors") val errors: List<ErrorWarningItemDto>? = null
)
