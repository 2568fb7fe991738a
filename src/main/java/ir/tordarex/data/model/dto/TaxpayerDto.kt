/*
 * Gson model that maps the JSON key taxpayer_id to a nullable property.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class TaxpayerDto(
    @SerializedName("taxpayer_id")
    val taxpayerId: String? = null
)
