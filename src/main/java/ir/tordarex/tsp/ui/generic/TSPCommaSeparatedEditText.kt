package ir.tordarex.tsp.ui.generic

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import ir.tordarex.commons.utils.extensions.primitives.withoutCommas
import ir.tordarex.tsp.R

/**
 * Number input that shows its integer part in groups of three separated by commas, e.g. 1,250,000.
 * A positive noOfDecimals caps the fraction digits; 0 leaves them to the field's input filters.
 */
open class TSPCommaSeparatedEditText(context: Context, attrs: AttributeSet?) :
    TextInputEditText(context, attrs) {

    private val noOfDecimals: Int

    val textWithoutCommas: String
        get() = text.toString().withoutCommas()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TSPCommaSeparatedEditText)
        noOfDecimals = typedArray.getInt(R.styleable.TSPCommaSeparatedEditText_noOfDecimals, 0)
        typedArray.recycle()
        // decimal by default; whole-number fields call disableDecimalPoint
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                var plain = s.toString().withoutCommas()
                val dot = plain.indexOf('.')
                if (noOfDecimals > 0 && dot >= 0 && plain.length - dot - 1 > noOfDecimals) {
                    plain = plain.substring(0, dot + 1 + noOfDecimals)
                }
                val formatted = getDecimalFormattedString(plain)
                if (formatted == s.toString()) return
                // keep the cursor at the same distance from the end
                val fromEnd = (s.length - selectionEnd).coerceAtLeast(0)
                removeTextChangedListener(this)
                setText(formatted)
                // the field's input filters may have shortened the text
                val length = text?.length ?: 0
                setSelection((length - fromEnd).coerceIn(0, length))
                addTextChangedListener(this)
            }
        })
    }

    companion object {
        /** Puts commas between the thousands of the integer part, e.g. "1234567.50" gives "1,234,567.50". */
        @JvmStatic
        fun getDecimalFormattedString(value: String): String {
            val plain = value.withoutCommas()
            val dot = plain.indexOf('.')
            val integerPart = if (dot >= 0) plain.substring(0, dot) else plain
            val rest = if (dot >= 0) plain.substring(dot) else ""
            val sign = if (integerPart.startsWith("-")) "-" else ""
            val digits = integerPart.removePrefix(sign)
            val grouped = digits.reversed().chunked(3).joinToString(",").reversed()
            return sign + grouped + rest
        }
    }
}
