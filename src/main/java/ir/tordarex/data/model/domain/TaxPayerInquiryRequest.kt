/*
 * Immutable pair of economicCode and fiscalId, both required non-null strings.
 */
package ir.tordarex.data.model.domain

data class TaxPayerInquiryRequest(
        val economicCode: String,
        val fiscalId: String
)
