/*
 * Gson model of a taxpayer's trade name, status, type, postal code, address and national id, each
 * mapped to the JSON key in its annotation; all fields are nullable and default to null.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class InquiryTaxpayerDto(
    @SerializedName("nameTrade") val nameTrade: String? = null,
    @SerializedName("taxpayerStatus") val taxpayerStatus: String? = null,
    @SerializedName("taxpayerType") val taxpayerType: String? = null,
    @SerializedName("postalcodeTaxpayer") val postalcodeTaxpayer: String? = null,
    @SerializedName("addressTaxpayer") val addressTaxpayer: String? = null,
    @SerializedName("nationalId") val nationalId: String? = null
)
