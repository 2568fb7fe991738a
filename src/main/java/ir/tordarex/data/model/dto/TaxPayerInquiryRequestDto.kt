/*
 * Gson-mapped inquiry request carrying an economic code and a fiscal ID, either of which may stay
 * null.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class TaxPayerInquiryRequestDto(
    @SerializedName("economicCode")
    val economicCode: String? = null,
    @SerializedName("fiscalId")
    val fiscalId: String? = null
)
