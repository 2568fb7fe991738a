/*
 * Gson model that pairs a tax file and full fiscal information with a server error string for
 * each; every field is nullable and defaults to null.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class InquiryResultsDto(
    @SerializedName("taxFileServerError") val taxFileServerError: String? = null,
    @SerializedName("fiscalFullInformationDto") val fiscalFullInformationDto: FiscalFullInformationDto? = null,
    @SerializedName("fiscalInformationServerError") val fiscalInformationServerError: String? = null,
    @SerializedName("taxFileDto") val taxFileDto: TaxFileDto? = null
)
