package ir.tordarex.intagrate.enums

import ir.tordarex.intagrate.R

/**
 * Invoice type indicator.
 *
 * @property code the type code
 * @property nameStringRes the resource ID for the display name
 * @property patterns the supported patterns for this invoice type
 */
enum class IntyType(val code: Int, val nameStringRes: Int, val patterns: List<InpType>) {

    /** Invoice type one; supports all patterns. */
    INVOICE_TYPE_1(1, R.string.type_one, InpType.entries),

    /** Invoice type two (subset of applicable patterns). */
    INVOICE_TYPE_2(
        2,
        R.string.type_two,
        listOf(InpType.PATTERN_1_SELL, InpType.PATTERN_3_JEWELLERY)
    );

    /**
     * INVOICE_TYPE_1 takes InpType.entries, so any InpType added later is included automatically.
     */
    companion object {
        /** Retrieves an IntyType by code. Returns [INVOICE_TYPE_2] for unknown values. */
        fun get(inty: Int?): IntyType {
            // Only code 1 selects INVOICE_TYPE_1. Null and every other code give INVOICE_TYPE_2
            // and its narrower pattern list.
            return when (inty) {
                INVOICE_TYPE_1.code -> INVOICE_TYPE_1
                else -> INVOICE_TYPE_2
            }
        }
    }
}
