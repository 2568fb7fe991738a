/*
 * Reformats the field after every edit with getDecimalFormattedString, writes the result back only
 * when it differs, and installs a MoneyValueFormatter key listener built from the noOfDecimals
 * count. The watcher detaches itself around its own setText so the rewrite does not trigger it
 * again, then restores the caret relative to the end.
 */
package ir.tordarex.tsp.ui.generic

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import ir.tordarex.commons.utils.extensions.primitives.withoutCommas
import ir.tordarex.tsp.R

/**
 * A number field that groups the integer digits with commas as the user types. `noOfDecimals`
 * limits the fraction digits (0 accepts no decimal point; unset allows [DEFAULT_DECIMALS]).
 */
open class TSPCommaSeparatedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputEditText(context, attrs) {

    private val formatter = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString() ?: return
            val formatted = getDecimalFormattedString(text)
            // Already formatted text is left alone, which also keeps the caret where the user
            // placed it.
            if (formatted == text) return
            // Keep the cursor at the same distance from the end of the text.
            val fromEnd = text.length - selectionEnd
            removeTextChangedListener(this)
            setText(formatted)
            // Typing 5 at the end of 1,234 gives 1,2345 with fromEnd 0; it is rewritten to 12,345
            // and the caret goes to index 6, the end. coerceIn keeps the index in range when
            // fromEnd exceeds the new length.
            setSelection((formatted.length - fromEnd).coerceIn(0, formatted.length))
            addTextChangedListener(this)
        }
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.TSPCommaSeparatedEditText)
        val decimals = array.getInt(R.styleable.TSPCommaSeparatedEditText_noOfDecimals, DEFAULT_DECIMALS)
        array.recycle()
        keyListener = MoneyValueFormatter(false, decimals > 0, decimals)
        addTextChangedListener(formatter)
    }

    /** The text with its grouping commas removed. */
    val textWithoutCommas: String
        get() = text.toString().withoutCommas()

    companion object {
        const val DEFAULT_DECIMALS = 8

        /**
         * Groups the integer part of [value] in threes with commas; the fraction is kept as is.
         */
        @JvmStatic
        fun getDecimalFormattedString(value: String): String {
            val plain = value.withoutCommas()
            // Only the first dot splits the value, so any later characters stay in the fraction as
            // typed; an empty value stays empty.
            val dot = plain.indexOf('.')
            val integer = if (dot < 0) plain else plain.substring(0, dot)
            val fraction = if (dot < 0) "" else plain.substring(dot)
            // Reversing, chunking by three and reversing back groups from the right: 1234567
            // becomes 765,432,1 reversed, which reads 1,234,567.
            val grouped = integer.reversed().chunked(3).joinToString(",").reversed()
            return grouped + fraction
        }
    }
}
