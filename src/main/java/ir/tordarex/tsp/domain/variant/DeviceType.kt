/*
 * Lists the device kinds and maps a name to one of them.
 */
package ir.tordarex.tsp.domain.variant

enum class DeviceType {
    POS,
    MOBILE;

    companion object {
        /**
         * Matching ignores case, so "POS" gives POS, and other text gives null.
         */
        fun get(flavorDevices: String) = when (flavorDevices.lowercase()) {
            "pos" -> DeviceType.POS
            "mobile" -> DeviceType.MOBILE
            else -> null
        }
    }
}
