package ir.tordarex.commons.utils.extensions.primitives

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * Returns a string representation of the receiver Number in plain (non-scientific) notation,
 * avoiding scientific notation for very small or very large numbers.
 *
 * The conversion behavior is as follows:
 * - If the receiver's value is zero, returns "0".
 * - If the receiver is an integer type (`Long` or `Int`), converts to `BigDecimal` for exact representation.
 * - If the value is an exact whole number (scale <= 0),
 *   returns the number formatted without decimal places.
 * - For numbers with significant fractional parts, returns a decimal string
 *   rounded half-up to 8 decimal places without trailing zeros.
 * - In case of a number format exception, prints the stack trace and returns an empty string.
 *
 * @receiver Any value of type `Number` to convert to plain string.
 * @return Plain non-scientific string representation of the number.
 */
fun Number.toPlainString(): String {
    return try {
        // Int, Long, Double and Float go through toString, giving their shortest decimal form;
        // other types use BigDecimal(Double), the exact binary value, which the 8-place rounding
        // trims.
        val bigDecimal = when (this) {
            is Long, is Int -> BigDecimal(this.toString())
            is Double, is Float -> BigDecimal(this.toString())
            else -> BigDecimal(this.toDouble())
        }

        when {
            // compareTo ignores scale, so 0.00 counts as zero where equals would not.
            bigDecimal.compareTo(BigDecimal.ZERO) == 0 -> "0"
            // Whole values such as 1E+3 print as "1000"; 2.50 strips to scale 1 and falls through.
            bigDecimal.stripTrailingZeros().scale() <= 0 -> "%.0f".format(
                locale = Locale.US,
                bigDecimal,
            )

            else -> bigDecimal
                .setScale(8, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString()
        }
    } catch (e: NumberFormatException) {
        // NaN and infinities have no BigDecimal form, so they end here and yield "".
        e.printStackTrace()
        ""
    }
}

fun Number?.valueOrDefault(default: Number) = this ?: default

fun Number?.valueOrZero() = this.valueOrDefault(0)

fun Number?.positiveValueOrZero() = this?.takeIf { it.toDouble() > 0 } ?: 0

/**
 * Compared as doubles; an equal value returns the argument, and so does null.
 */
fun Number?.max(value: Number) = this?.takeIf { it.toDouble() > value.toDouble() } ?: value

fun Number?.min(value: Number) = this?.takeIf { it.toDouble() < value.toDouble() } ?: value

fun Number?.clamp(
    min: Number,
    max: Number,
): Number? = this?.let { number ->
    val minValue = min.toDouble()
    val maxValue = max.toDouble()
    val actualValue = number.toDouble()

    // Ensure min is actually smaller than max, swap if necessary
    val actualMin = minValue.coerceAtMost(maxValue)
    val actualMax = minValue.coerceAtLeast(maxValue)

    val clampedDouble = actualValue.coerceIn(actualMin, actualMax)

    // The result keeps the receiver's type; integer types truncate the clamped double toward zero.
    when (number) {
        is Double -> clampedDouble
        is Float -> clampedDouble.toFloat()
        is Int -> clampedDouble.toInt()
        is Long -> clampedDouble.toLong()
        is Short -> clampedDouble.toInt().toShort()
        is Byte -> clampedDouble.toInt().toByte()
        else -> clampedDouble // Fallback to Double
    }
}

fun Number?.clampOrZero(
    min: Double,
    max: Double,
) = this.clamp(min, max).valueOrZero()
