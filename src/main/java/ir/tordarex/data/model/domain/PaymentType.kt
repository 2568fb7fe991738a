/*
 * Pairs payment types with PmtType values; CREDIT_DEBT holds null, so get(null) returns
 * CREDIT_DEBT.
 */
package ir.tordarex.data.model.domain

import ir.tordarex.intagrate.enums.PmtType

enum class PaymentType(val pmt: PmtType?) {
    POS(PmtType.POS),
    CASH(PmtType.CASH),
    CREDIT_DEBT(null)
    ;

    companion object {
        fun get(pmtType: PmtType?): PaymentType? {
            return when (pmtType) {
                null -> CREDIT_DEBT
                PmtType.CASH -> CASH
                PmtType.POS -> POS
                else -> null
            }
        }
    }
}
