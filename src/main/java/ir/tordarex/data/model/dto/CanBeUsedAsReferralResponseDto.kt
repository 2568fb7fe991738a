/*
 * Wraps the referral-eligibility items for one taxId, reading the JSON key canBeUsedAsReferral
 * into items.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class CanBeUsedAsReferralResponseDto(
    @SerializedName("canBeUsedAsReferral")
    val items: List<CanBeUsedAsReferralItemDto>? = null,

    @SerializedName("taxId")
    val taxId: String? = null
)
