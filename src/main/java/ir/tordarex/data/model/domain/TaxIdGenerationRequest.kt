/*
 * Request data for generating a tax ID: an issuing timestamp as Long, plus a fiscal ID.
 */
package ir.tordarex.data.model.domain

data class TaxIdGenerationRequest(
    val issuingDateTime: Long,
    val fiscalId: String,
)
