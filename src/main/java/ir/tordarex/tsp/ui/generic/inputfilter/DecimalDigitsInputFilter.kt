/*
 * Rebuilds the text as it would read after the edit, strips commas, and accepts the edit only if
 * isDecimalLengthInRange passes for the integer and fractional limits.
 */
package ir.tordarex.tsp.ui.generic.inputfilter

import android.text.InputFilter
import android.text.Spanned
import ir.tordarex.commons.utils.extensions.primitives.isDecimalLengthInRange

class DecimalDigitsInputFilter(
    private val maxIntegerLength: Int, private val maxFractionalLength: Int,
) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        if (source == null || dest == null) return null
        val lastText =
            StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        // Returning null keeps the typed characters, and an empty string replaces them with
        // nothing.
        return if (isDecimalLengthInRange(
                Regex(",").replace(lastText, ""), maxIntegerLength, maxFractionalLength
            )
        ) null else ""
    }
}
