package ir.tordarex.intagrate.enums

import ir.tordarex.intagrate.R

/**
 * Invoice pattern indicator.
 *
 * Each value corresponds to a business scenario where transactions originate.
 *
 * @property code the pattern code
 * @property nameStringRes the resource ID for the display name
 */
enum class InpType(val code: Int, val nameStringRes: Int) {

    /** Sell invoice. */
    PATTERN_1_SELL(1, R.string.pattern_one),

    /** Currency exchange invoice. */
    PATTERN_2_CURRENCY(2, R.string.pattern_two),

    /** Jewellery invoice. */
    PATTERN_3_JEWELLERY(3, R.string.pattern_three),

    /** Contract invoice. */
    PATTERN_4_CONTRACT(4, R.string.pattern_four),

    /** Service provision invoice. */
    PATTERN_5_SERVICE(5, R.string.pattern_five),

    /** Airplane ticket invoice. */
    PATTERN_6_AIRPLANE_TICKET(6, R.string.pattern_six),

    /** Export invoice. */
    PATTERN_7_EXPORT(7, R.string.pattern_seven),

    /** Shipment invoice. */
    PATTERN_8_SHIPMENT(8, R.string.pattern_eight),

    /** Stock invoice. */
    PATTERN_11_STOCK(11, R.string.pattern_eleven);

    /**
     * Codes 9 and 10 have no entry; the pattern after 8 is 11.
     */
    companion object {
        /** Retrieves an InpType by code. Returns [PATTERN_1_SELL] as default. */
        fun get(inp: Int?): InpType = when (inp) {
            // Null and unknown codes both resolve to PATTERN_1_SELL, so a caller cannot tell a
            // missing code from a real sell pattern. A new entry needs its own branch here, or its
            // code is read back as PATTERN_1_SELL.
            PATTERN_1_SELL.code -> PATTERN_1_SELL
            PATTERN_2_CURRENCY.code -> PATTERN_2_CURRENCY
            PATTERN_3_JEWELLERY.code -> PATTERN_3_JEWELLERY
            PATTERN_4_CONTRACT.code -> PATTERN_4_CONTRACT
            PATTERN_5_SERVICE.code -> PATTERN_5_SERVICE
            PATTERN_6_AIRPLANE_TICKET.code -> PATTERN_6_AIRPLANE_TICKET
            PATTERN_7_EXPORT.code -> PATTERN_7_EXPORT
            PATTERN_8_SHIPMENT.code -> PATTERN_8_SHIPMENT
            PATTERN_11_STOCK.code -> PATTERN_11_STOCK
            else -> PATTERN_1_SELL
        }
    }
}
