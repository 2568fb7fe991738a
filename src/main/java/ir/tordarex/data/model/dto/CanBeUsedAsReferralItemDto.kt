/*
 * Describes one subject's referral eligibility: whether it is eligible, and the reasons given for
 * it.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class CanBeUsedAsReferralItemDto(
    @SerializedName("reasons")
    val reasons: List<String>? = null,

    @SerializedName("subject")
    val subject: String? = null,

    @SerializedName("isEligible")
    val isEligible: Boolean? = null
)
