/*
 * Holds taxpayer file fields that Gson reads from JSON keys of the same names; each is a nullable
 * String defaulting to null, so absent keys stay null.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class TaxFileDto(
    @SerializedName("nationalId")
    val nationalId: String? = null,
    @SerializedName("nameTrade")
    val nameTrade: String? = null,
    @SerializedName("taxFileStatus")
    val taxFileStatus: String? = null,
    @SerializedName("addressTaxpayer")
    val addressTaxpayer: String? = null,
    @SerializedName("taxFileType")
    val taxFileType: String? = null,
    @SerializedName("postalcodeTaxFile")
    val postalcodeTaxFile: String? = null
)
