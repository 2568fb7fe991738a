/*
 * Holds a user profile as Gson reads it from a JSON body, mapping each snake_case key to a Kotlin
 * property through @SerializedName. Nested objects and lists go into their own DTO types, except
 * the taxpayer key, which goes straight into the domain Taxpayer class. The class has no logic;
 * callers read its properties after parsing.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName
import ir.tordarex.data.model.domain.Taxpayer

/**
 * Every property is nullable and defaults to null, so JSON that leaves out any key still parses
 * and the property stays null. Because every parameter has a default, Kotlin also emits a
 * no-argument constructor. The key selected_fiscal_id fills fiscalId, so renaming the property
 * does not change the wire format. sale1402 and ceoNationalId are typed Any?, so Gson fills them
 * with whatever JSON type arrives, such as a String, a Double or a map.
 */
data class UserProfileDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("registration_status") val registrationStatus: String? = null,
    @SerializedName("taxpayer") val taxpayer: Taxpayer? = null,
    @SerializedName("company_name") val companyName: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("father_name") val fatherName: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("taxpayer_type") val taxpayerType: String? = null,
    @SerializedName("national_id") val nationalId: String? = null,
    @SerializedName("birth_date") val birthDate: String? = null,
    @SerializedName("invoice_count_estimate") val invoiceCountEstimate: Int? = null,
    @SerializedName("uses_accounting_software") val usesAccountingSoftware: Boolean? = null,
    @SerializedName("accounting_software") val accountingSoftware: String? = null,
    @SerializedName("willing_to_use_cash_register") val willingToUseCashRegister: Boolean? = null,
    @SerializedName("activity_subject") val activitySubject: String? = null,
    @SerializedName("province") val province: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("postal_code") val postalCode: String? = null,
    @SerializedName("fax_number") val faxNumber: String? = null,
    @SerializedName("landline_phone_number") val landlinePhoneNumber: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("economic_code") val economicCode: String? = null,
    @SerializedName("selected_fiscal_id") val fiscalId: String? = null,
    @SerializedName("inquiry_results") val inquiryResults: TaxPayerInquiryResponseDto? = null,
    @SerializedName("documents") val documents: DocumentsDto? = null,
    @SerializedName("contracts") val contracts: List<ContractDto>? = null,
    @SerializedName("is_active") val isActive: Boolean? = null,
    @SerializedName("referral_code") val referralCode: Boolean? = null,
    @SerializedName("is_vat_included") val isVatIncluded: Boolean? = null,
    @SerializedName("sale_1402") val sale1402: Any? = null,
    @SerializedName("status_history") val statusHistory: List<StatusHistoryItemDto>? = null,
    @SerializedName("ceo_national_id") val ceoNationalId: Any? = null
)
