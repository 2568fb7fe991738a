/*
 * Records whether one subject is eligible, along with a list of reason strings.
 */
package ir.tordarex.data.model.domain

data class CanBeUsedAsReferralItem(
    val reasons: List<String>,
    val subject: String,
    val isEligible: Boolean
)
