/*
 * Groups eligibility items under one taxId; the item list is never null but may be empty.
 */
package ir.tordarex.data.model.domain

data class CanBeUsedAsReferralResponse(
    val items: List<CanBeUsedAsReferralItem>,
    val taxId: String
)
