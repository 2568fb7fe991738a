/*
 * Gson-mapped inquiry response holding taxpayer and fiscal-information results, each paired with
 * its own server error string.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must check each result and its error separately.
 */
data class TaxPayerInquiryResponseDto(
    @SerializedName("taxpayerDto")
    val taxpayerDto: InquiryTaxpayerDto? = null,
    @SerializedName("fiscalFullInformationDto")
    val fiscalFullInformationDto: FiscalFullInformationDto? = null,
    @SerializedName("fiscalInformationServerError")
    val fiscalInformationServerError: String? = null,
    @SerializedName("taxpayerServerError")
    val taxpayerServerError: String? = null
)
