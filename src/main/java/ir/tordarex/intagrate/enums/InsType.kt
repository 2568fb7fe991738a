package ir.tordarex.intagrate.enums

import ir.tordarex.intagrate.R

/**
 * Invoice subject indicator.
 *
 * Indicates the type of invoice: main (NORMAL), correction (CORRECTION), cancellation (CANCELLATION), or return (RETURN).
 *
 * @property code the type code
 * @property nameStringRes the resource ID for the display name
 */
enum class InsType(val code: Int, val nameStringRes: Int) {
    /** Original invoice. */
    NORMAL(1, R.string.ins_main),

    /** Correction of an invoice. */
    CORRECTION(2, R.string.ins_correction),

    /** Cancellation of an invoice. */
    CANCELLATION(3, R.string.ins_cancellation),

    /** Return of an invoice. */
    RETURN(4, R.string.ins_return);

    companion object {
        /** Retrieves an InsType by code. Returns [NORMAL] as default. */
        fun get(ins: Int?): InsType = when (ins) {
            // Null and any code outside 1..4 resolve to NORMAL. A new entry needs a branch here,
            // otherwise its code is read back as NORMAL.
            NORMAL.code -> NORMAL
            CORRECTION.code -> CORRECTION
            CANCELLATION.code -> CANCELLATION
            RETURN.code -> RETURN
            else -> NORMAL
        }
    }
}
