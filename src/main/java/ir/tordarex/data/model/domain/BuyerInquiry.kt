/*
 * Carries a buyer's details; only economicCode can be reassigned, and it and buyerType may be
 * null.
 */
package ir.tordarex.data.model.domain

data class BuyerInquiry(
    var economicCode: String?,
    val buyerAddress: String,
    val buyerType: Int?,
    val buyerName: String,
    val buyerNationalId: String,
    val buyerStatus: String,
    val buyerPostalCode: String
)
