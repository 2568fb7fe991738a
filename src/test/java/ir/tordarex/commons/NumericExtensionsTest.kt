/*
 * Checks the commons numeric and digit string extensions against fixed sample values.
 */
package ir.tordarex.commons

import ir.tordarex.commons.utils.extensions.primitives.convertFarsiDigitsToEnglish
import ir.tordarex.commons.utils.extensions.primitives.formatWithCommas
import ir.tordarex.commons.utils.extensions.primitives.positiveValueOrZero
import ir.tordarex.commons.utils.extensions.primitives.toDoubleOrZero
import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.commons.utils.extensions.primitives.withoutCommas
import org.junit.Assert.assertEquals
import org.junit.Test

class NumericExtensionsTest {
    @Test
    fun amountsRoundTripBetweenTextAndNumbers() {
        // 1.25e7 must print as plain digits, without an exponent or a trailing ".0".
        assertEquals("12500000", 1.25e7.toPlainString())
        assertEquals("1234567", "1,234,567".withoutCommas())
        assertEquals("1,234,567", "1234567".formatWithCommas())
        assertEquals("۱۲۳۴".convertFarsiDigitsToEnglish(), "1234")
        // One trailing letter makes the whole string unparsable, giving 0.0 rather than 12.
        assertEquals(0.0, "12a".toDoubleOrZero(), 0.0)
        // Any negative number maps to 0.
        assertEquals(0, (-5).positiveValueOrZero())
    }
}
