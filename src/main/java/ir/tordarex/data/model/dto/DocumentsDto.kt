/*
 * Holds one string per document type, read by Gson from snake_case JSON keys into camelCase
 * properties, each null when its key is missing.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson matches the SerializedName strings, not the property names, so the key bussines_license
 * must stay spelled exactly as the JSON sends it.
 */
data class DocumentsDto(
    @SerializedName("added_value")
    val addedValue: String? = null,
    @SerializedName("national_card")
    val nationalCard: String? = null,
    @SerializedName("birth_certificate_first_page")
    val birthCertificateFirstPage: String? = null,
    @SerializedName("passport")
    val passport: String? = null,
    @SerializedName("bussines_license")
    val businessLicense: String? = null,
    @SerializedName("mobasherat_card")
    val mobasheratCard: String? = null,
    @SerializedName("statute")
    val statute: String? = null,
    @SerializedName("activity_changes_newspaper")
    val activityChangesNewspaper: String? = null,
    @SerializedName("company_national_id_card")
    val companyNationalIdCard: String? = null,
    @SerializedName("home_ownership")
    val homeOwnership: String? = null
)
