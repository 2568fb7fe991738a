/*
 * Gson-mapped contract record with its type, term, status, current flag and attached added-value
 * services.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * Dates are kept as raw strings and are not parsed here; snake_case JSON keys map onto camelCase
 * properties, and the service list may itself contain null entries.
 */
data class ContractDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("length") val length: Int? = null,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("expiration_date") val expirationDate: String? = null,
    @SerializedName("added_value_services") val addedValueServices: List<AddedValueServicesDto?>? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("is_current") val isCurrent: Boolean? = null
)
