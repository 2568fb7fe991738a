package ir.tordarex.intagrate.enums

import ir.tordarex.intagrate.R

/**
 * Payment method indicator.
 *
 * Specifies the payment method used.
 *
 * @property code the payment method code
 * @property nameStringRes the resource ID for the display name
 */
enum class PmtType(val code: Int, val nameStringRes: Int) {

    /** Payment via check.  */
    CHECK(1, R.string.check),

    /** Barter transaction (exchange of goods for goods).  */
    BARTER(2, R.string.barter),

    /** Cash payment.  */
    CASH(3, R.string.cash),

    /** Payment via Point of Sale.  */
    POS(4, R.string.pos),

    /** Payment via Payment Gateway.  */
    PAYMENT_GATEWAY(5, R.string.payment_gateway),

    /** Payment via Card-to-Card transfer.  */
    CARD_TO_CARD(6, R.string.card_to_card),

    /** Payment via bank account. */
    ACCOUNT_PAY(7, R.string.account_pay),

    /** Any payment method not listed above. */
    OTHER(8, R.string.other);

    /**
     * Unlike the invoice enums, get returns null for null or unknown codes rather than a default,
     * so callers must handle that case.
     */
    companion object {
        /** Retrieves a PmtType by code. Returns null if the code is not valid. */
        fun get(pmt: Int?): PmtType? = when (pmt) {
            // CASH is code 3 here but code 1 in SetmType, even though both use R.string.cash.
            CHECK.code -> CHECK
            BARTER.code -> BARTER
            CASH.code -> CASH
            POS.code -> POS
            PAYMENT_GATEWAY.code -> PAYMENT_GATEWAY
            CARD_TO_CARD.code -> CARD_TO_CARD
            ACCOUNT_PAY.code -> ACCOUNT_PAY
            OTHER.code -> OTHER
            else -> null
        }
    }
}
