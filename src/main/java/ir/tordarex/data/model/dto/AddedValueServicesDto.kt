/*
 * Carries one added-value service parsed by Gson from JSON.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable and default to null, so a key missing from the JSON leaves its
 * property null.
 */
data class AddedValueServicesDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("terms_of_contract") val termsOfContract: String? = null,
    @SerializedName("price") val price: Int? = null,
    @SerializedName("type") val type: String? = null
)
