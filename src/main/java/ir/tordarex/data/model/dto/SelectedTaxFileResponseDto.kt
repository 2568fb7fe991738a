/*
 * Holds one selected tax file as decoded from a JSON response, with Gson matching each snake_case
 * key to a camelCase property through its SerializedName annotation. Taxpayer, contact, contract
 * and registration details sit side by side in one flat record, while inquiry results nest as
 * their own object.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves null
 * rather than failing. The id arrives as a number, is_vat_included as a boolean and
 * invoice_count_estimate as text.
 */
data class SelectedTaxFileResponseDto(
    @SerializedName("idp_app_id") val idpAppId: String? = null,
    @SerializedName("taxpayer_type") val taxpayerType: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("registration_status") val registrationStatus: String? = null,
    @SerializedName("selected_fiscal_id") val selectedFiscalId: String? = null,
    @SerializedName("contract_status") val contractStatus: String? = null,
    @SerializedName("economic_code") val economicCode: String? = null,
    @SerializedName("landline_phone_number") val landlinePhoneNumber: String? = null,
    @SerializedName("fax_number") val faxNumber: String? = null,
    @SerializedName("is_vat_included") val isVatIncluded: Boolean? = null,
    @SerializedName("province") val province: String? = null,
    @SerializedName("company_name") val companyName: String? = null,
    @SerializedName("inquiry_results") val inquiryResults: InquiryResultsDto? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("postal_code") val postalCode: String? = null,
    @SerializedName("taxpayer_status") val taxpayerStatus: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("invoice_count_estimate") val invoiceCountEstimate: String? = null
)
