package ir.tordarex.intagrate.enums

import ir.tordarex.intagrate.R

/**
 * Settlement type indicator.
 *
 * Defines how the invoice amount is settled: in cash ([CASH]),
 * on credit ([CREDIT_DEBT]), or partly cash and partly credit ([CASH_CREDIT_DEBT]).
 *
 * @property code the settlement method code
 * @property nameStringRes the resource ID for the display name
 */
enum class SetmType(val code: Int, val nameStringRes: Int) {

    /** Amount settled in cash.  */
    CASH(1, R.string.cash),

    /** Amount settled on credit/debt.  */
    CREDIT_DEBT(2, R.string.credit),

    /** Amount settled partly in cash and partly on credit/debt.  */
    CASH_CREDIT_DEBT(3, R.string.cash_credit);

    /**
     * Null and any code outside 1..3 give null instead of a default.
     */
    companion object {
        /** Retrieves a SetmType by code. Returns null if the code is not valid. */
        fun get(setmType: Int?): SetmType? = when (setmType) {
            // CASH is code 1 here but 3 in PmtType, so a code from one enum cannot be looked up in
            // the other.
            CASH.code -> CASH
            CREDIT_DEBT.code -> CREDIT_DEBT
            CASH_CREDIT_DEBT.code -> CASH_CREDIT_DEBT
            else -> null
        }
    }
}
