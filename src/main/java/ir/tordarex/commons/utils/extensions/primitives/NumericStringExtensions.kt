package ir.tordarex.commons.utils.extensions.primitives

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Separators and digits follow the "fa" locale, so the text need not be ASCII.
 */
fun Number.formatWithCommas(): String =
    (NumberFormat.getInstance(Locale("fa")) as DecimalFormat).format(this)

// The integer part is counted at 3/4 of its formatted length
fun isFormatedDecimalLengthInRange(
    decimalNumber: String,
    maxIntegerLength: Int,
    maxFractionalLength: Int,
): Boolean {
    if (maxFractionalLength == 0 && decimalNumber.contains('.')) {
        // If maxFractionalLength is 0, the number should not have a decimal point.
        return false
    }

    // Only the first '.' splits the parts; without one the fractional length is -1.
    val integerPartIndex = decimalNumber.indexOf('.')
    val integerPartLength =
        if (integerPartIndex == -1) decimalNumber.length else integerPartIndex
    val fractionalPartLength = decimalNumber.length - integerPartLength - 1

    // "1,234,567" has length 9, counted as 6.75, so it passes when maxIntegerLength is 7.
    return (integerPartLength * 3.0 / 4 <= maxIntegerLength) && (
        fractionalPartLength <= maxFractionalLength ||
            (fractionalPartLength == 1 && decimalNumber[integerPartLength + 1].digitToInt() == 0)
    )
}

fun isDecimalLengthInRange(
    formattedNumber: String,
    maxIntegerLength: Int,
    maxFractionalLength: Int,
): Boolean {
    if (maxFractionalLength == 0 && formattedNumber.contains('.')) {
        // If maxFractionalLength is 0, the number should not have a decimal point.
        return false
    }

    val integerPartIndex = formattedNumber.indexOf('.')
    val integerPartLength =
        if (integerPartIndex == -1) formattedNumber.length else integerPartIndex
    val fractionalPartLength = formattedNumber.length - integerPartLength - 1

    // The integer length counts one-to-one here, commas included.
    return (integerPartLength <= maxIntegerLength) && (
        fractionalPartLength <= maxFractionalLength ||
            (fractionalPartLength == 1 && formattedNumber[integerPartLength + 1].digitToInt() == 0)
    )
}

/**
 * "-1234567.5" becomes "-1,234,567.5"; anything after a second '.' is dropped.
 */
fun String.formatWithCommas(): String {
    // Split the input text based on the decimal point
    val parts = split(".")
    // Extract the integer part (before the decimal point)
    val integerPart = parts[0]
    // Regular expression to match digits (0-9) in the integer part
    val pattern = "(\\d)(?=(\\d{3})+(?!\\d))"
    // Replace the integer part with comma-separated format if it has more than 3 digits
    val formattedIntegerPart = integerPart.replace(pattern.toRegex(), "$1,")
    // Check if the input text has a decimal part
    return if (parts.size > 1) {
        // Combine the formatted integer part with the decimal part
        formattedIntegerPart + "." + parts[1]
    } else {
        // Return the formatted integer part if there is no decimal part
        formattedIntegerPart
    }
}

fun String.convertFarsiDigitsToEnglish(): String {
    // Map Persian digits to their English equivalents
    val persianDigits = listOf('۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹')
    val englishDigits = listOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9')

    var englishString = this

    // Replace Persian digits with English digits
    for (i in persianDigits.indices) {
        // Only these ten characters change; other digit scripts pass through unchanged.
        englishString = englishString.replace(persianDigits[i], englishDigits[i])
    }
    return englishString
}

/**
 * Empty, non-numeric or out-of-range text such as "3000000000" gives 0.
 */
fun String.toIntOrZero() = this.toIntOrNull() ?: 0

fun String.toLongOrZero() = this.toLongOrNull() ?: 0L

fun String.toDoubleOrZero() = this.toDoubleOrNull() ?: 0.0

fun String.toBigDecimalOrZero() = this.toBigDecimalOrNull() ?: BigDecimal(0)
