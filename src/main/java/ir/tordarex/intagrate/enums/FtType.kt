package ir.tordarex.intagrate.enums

import ir.tordarex.intagrate.R

/**
 * Flight type indicator.
 *
 * Determines if the flight is domestic or foreign.
 *
 * @property code the type code (1: domestic, 2: foreign)
 * @property nameStringRes the resource ID for the display name
 */
enum class FtType(val code: Int, val nameStringRes: Int) {

    /** Domestic flight. */
    DOMESTIC_FLIGHT_1(1, R.string.domestic_flight),

    /** Foreign flight. */
    FOREIGN_FLIGHT_2(2, R.string.foreign_flight);

    companion object {
        /** Retrieves an FtType by code. Returns [DOMESTIC_FLIGHT_1] if not found. */
        fun get(ft: Int?): FtType {
            // Only code 2 maps to foreign. Null and every other value, such as 0 or 3, fall back
            // to domestic.
            return if (ft == FOREIGN_FLIGHT_2.code) FOREIGN_FLIGHT_2 else DOMESTIC_FLIGHT_1
        }

        /** Returns an FtType by enum name. Returns null if [name] does not match. */
        fun get(name: String): FtType? {
            // Names must match the constants exactly, case included. Unlike valueOf, an unknown
            // name yields null instead of throwing.
            return when (name) {
                "DOMESTIC_FLIGHT_1" -> DOMESTIC_FLIGHT_1
                "FOREIGN_FLIGHT_2" -> FOREIGN_FLIGHT_2
                else -> null
            }
        }
    }
}
