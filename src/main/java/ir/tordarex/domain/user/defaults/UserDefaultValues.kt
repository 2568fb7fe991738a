/*
 * Supplies per-business-type defaults by switching on a fixed business-type string, which here is
 * the literal "retail". The inty and inp getters use it to decide whether a fixed code replaces
 * the value passed in. The other members give feature-flag defaults, whether inty and inp may be
 * edited, and which enum values count as valid.
 */
package ir.tordarex.domain.user.defaults

import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.IntyType

/**
 * Defaults that depend on the business type this build is made for ("retail").
 */
object UserDefaultValues {

    fun getBusinessInty(inty: Int?): Int? {
        // With the subject fixed to "retail", the else branch gives null, so the argument comes
        // back unchanged, null included.
        val businessInty = when ("retail") {
            "restaurant" -> IntyType.INVOICE_TYPE_2.code
            else -> null
        }
        return businessInty ?: inty
    }

    fun getBusinessInp(inp: Int?): Int? {
        // "retail" matches neither branch, so the passed inp is returned as is; a "gold" match
        // would force the jewellery pattern code.
        val businessInp = when ("retail") {
            "restaurant" -> InpType.PATTERN_1_SELL.code
            "gold" -> InpType.PATTERN_3_JEWELLERY.code
            else -> null
        }
        return businessInp ?: inp
    }

    /**
     * Each of these four flags has a getter that returns true.
     */
    val showCategoryEnabledByDefault: Boolean get() = true
    val defaultQuickPaymentEnabled: Boolean get() = true
    val favoriteStuffEnabledByDefault: Boolean get() = true
    val stockManagementEnabledByDefault: Boolean get() = true
    /**
     * Returns true for "retail"; for the two business types whose inty or inp is forced, it
     * returns false.
     */
    fun canChangeIntyAndInp(): Boolean = when ("retail") {
        "restaurant", "gold" -> false
        else -> true
    }

    /**
     * Both branches give the same two invoice types.
     */
    val domainValidIntyList: List<IntyType>
        get() = when ("retail") {
            "restaurant" -> listOf(IntyType.INVOICE_TYPE_1, IntyType.INVOICE_TYPE_2)
            else -> listOf(IntyType.INVOICE_TYPE_1, IntyType.INVOICE_TYPE_2)
        }

    /**
     * For "retail" the else branch lists nine patterns, which is every pattern named here.
     */
    val domainValidInpList: List<InpType>
        get() = when ("retail") {
            "restaurant" -> listOf(InpType.PATTERN_1_SELL)
            "gold" -> listOf(InpType.PATTERN_3_JEWELLERY)
            else -> listOf(
                InpType.PATTERN_1_SELL,
                InpType.PATTERN_2_CURRENCY,
                InpType.PATTERN_3_JEWELLERY,
                InpType.PATTERN_4_CONTRACT,
                InpType.PATTERN_5_SERVICE,
                InpType.PATTERN_6_AIRPLANE_TICKET,
                InpType.PATTERN_7_EXPORT,
                InpType.PATTERN_8_SHIPMENT,
                InpType.PATTERN_11_STOCK
            )
        }
}
