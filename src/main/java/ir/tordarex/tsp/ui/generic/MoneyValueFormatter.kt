/*
 * Input filter for money fields that accepts digits, plus a sign or a decimal point when those are
 * enabled. It caps how many digits may follow the point at digits and strips leading zeros, and it
 * passes the text it accepts through TSPCommaSeparatedEditText.getDecimalFormattedString.
 * Returning an empty string rejects the typed input.
 */
package ir.tordarex.tsp.ui.generic

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.DigitsKeyListener

open class MoneyValueFormatter(sign: Boolean, private val decimal: Boolean, private val digits: Int) :
    DigitsKeyListener(sign, decimal) {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        var (start, end) = listOf(start, end)
        var source = source
        // DigitsKeyListener returns null to keep the input as it is, or a replacement with
        // disallowed characters removed, which then becomes the whole source range.
        val keyListenerResult: CharSequence? = super.filter(source, start, end, dest, dstart, dend)
        keyListenerResult?.let {
            source = keyListenerResult
            start = 0
            end = it.length
        }
        // Empty input, such as a deletion or input that was fully rejected, is returned unchanged.
        if (end - start == 0) {
            return source!!
        }
        val dlen = dest!!.length
        for (i in 0 until dstart) {
            if (dest[i] == '.') {
                val dotPosition = i
                // Digits after an existing dot plus the inserted ones: with dest "12.3", the
                // cursor at the end and digits 2, typing "4" gives 4-3+1=2 and is accepted, while
                // a further "5" gives 3 and returns "".
                val len = dlen - (dotPosition + 1) + end - start
                return TSPCommaSeparatedEditText.getDecimalFormattedString(
                    if (len <= digits) {
                        SpannableStringBuilder(
                            source,
                            start,
                            end
                        ).toString()
                    } else ""
                )
            }
        }
        for (i in start until end) {
            if (source!![i] == '.') {
                val dotPosition = i
                val len = dlen - dend + end - (dotPosition + 1)
                // A dot in the inserted text: within the limit, break leaves the loop and falls
                // through to zero stripping; otherwise the input is rejected.
                return if (len <= digits) break else ""
            }
        }
        val removedZeroString = SpannableStringBuilder(source, start, end)
            .replace(Regex("^0+(?=(0\\.|\\d))"), "")
        return TSPCommaSeparatedEditText.getDecimalFormattedString(removedZeroString)
    }
}
