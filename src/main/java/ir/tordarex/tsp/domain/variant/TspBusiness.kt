/*
 * Lists the business kinds and turns a name into one of them.
 */
package ir.tordarex.tsp.domain.variant

enum class TspBusiness {
    RETAIL,
    GOLD,
    RESTAURANT;

    companion object {
        fun get(flavorBusiness: String): TspBusiness? {
            // Lowercases first, so "Gold" and "GOLD" both give GOLD, and unknown names return
            // null.
            return when (flavorBusiness.lowercase()) {
                "restaurant" -> RESTAURANT
                "retail" -> RETAIL
                "gold" -> GOLD
                else -> null
            }
        }
    }
}
