package ir.tordarex.tsp.ui.generic.inputfilter

import android.text.InputFilter
import android.text.Spanned
import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.commons.utils.extensions.primitives.withoutCommas

class MaxValueInputFilter(
    private var maxValue: Double
) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source == null || dest == null) return null
        return StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
            .toString().withoutCommas().run {
                // Empty text passes so the field can be cleared. Unparseable text counts as
                // infinity and fails. With maxValue 100, "10" plus a typed "5" gives 105, which
                // fails.
                if (isEmpty() || toDoubleOrNull() ?: Double.POSITIVE_INFINITY <= maxValue) {
                    null
                } else {
                    // When the whole text is replaced it becomes maxValue's plain form. Otherwise
                    // the input is dropped and the existing text stays.
                    if (dstart == 0 && dend == dest.length) maxValue.toPlainString() else ""
                }
            }
    }
}
