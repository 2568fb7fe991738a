package ir.tordarex.data.model.domain

/**
 * Enum representing the source type of an invoice
 */
enum class InvoiceSourceType(val value: String) {
    POS("pos"),
    PORTAL("portal"),
    API("api"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Convert string value to enum value, defaults to UNKNOWN if no match.
         */
        fun fromValue(value: String): InvoiceSourceType {
            // Only the input is lowercased, so every entry's value must stay lowercase. "POS" maps
            // to POS, and unmatched text maps to UNKNOWN.
            return entries.find { it.value == value.lowercase() } ?: UNKNOWN
        }
    }
}
