/*
 * Material text field that can show its hint as a separate label above the input instead of the
 * floating hint. The customLabelEnabled attribute turns this on, and other attributes set the
 * label's size and colour. During init the label is built from the current hint and added as the
 * first child, and the built-in hint is then removed. Later setHint calls update the label too.
 * The class also restyles the error text when errors are enabled, and its size and colour setters
 * do nothing when the custom label is off.
 */
package ir.tordarex.tsp.ui.generic

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputLayout

import ir.tordarex.tsp.R

class TSPCustomTextInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle) : TextInputLayout(context, attrs, defStyleAttr) {

    /**
     * Fallback label size of 12sp, converted to pixels because getDimension and the label's
     * COMPLEX_UNIT_PX size both work in pixels.
     */
    private val defaultLabelSizeSp = 12f
    private val defaultLabelSizePx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        defaultLabelSizeSp,
        resources.displayMetrics
    )
    private var descriptionTextView: TextView? = null
    /**
     * Read once in init and fixed for the life of the view, so the custom label cannot be switched
     * on or off afterwards.
     */
    private val isCustomLabelEnabled: Boolean
    private val customLabelTextSize: Float
    private val customLabelTextColor: Int

    init {
        // defStyleAttr is passed so the field's theme style can also supply these custom
        // attributes.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TSPCustomTextInputLayout, defStyleAttr, 0)
        isCustomLabelEnabled = typedArray.getBoolean(R.styleable.TSPCustomTextInputLayout_customLabelEnabled, false)
        customLabelTextSize = typedArray.getDimension(R.styleable.TSPCustomTextInputLayout_customLabelTextSize, defaultLabelSizePx)
        customLabelTextColor = typedArray.getColor(R.styleable.TSPCustomTextInputLayout_customLabelTextColor, ContextCompat.getColor(context, R.color.gray_800))
        typedArray.recycle()

        if (isCustomLabelEnabled) {
            // The hint text is shown in a separate label added above the field, read while the
            // built-in hint still returns it. The built-in floating hint is then cleared (turning
            // it off with a hint set needs the edit text, not added yet) and turned off.
            orientation = VERTICAL
            inflateDescriptionTextView()
            super.setHint(null)
            isHintEnabled = false
        }
    }

    private fun inflateDescriptionTextView() {
        val hint = hint
        val spannable = SpannableString(hint ?: "")
        // indexOf finds only the first asterisk, so only that one turns red; for example "Amount
        // *" colours index 7, and a hint without an asterisk gets no span.
        val asteriskIndex = hint?.indexOf('*') ?: -1

        if (asteriskIndex != -1) {
            val asteriskColor = Color.RED // Hardcoded red color for asterisk
            spannable.setSpan(ForegroundColorSpan(asteriskColor), asteriskIndex, asteriskIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val textView = AppCompatTextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            text = spannable
            setTextSize(TypedValue.COMPLEX_UNIT_PX, customLabelTextSize)
            setTextColor(customLabelTextColor)
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                // Leaves an 8dp gap below the label, converted to pixels with the display density.
                bottomMargin = (8 * resources.displayMetrics.density).toInt()
            }
        }

        descriptionTextView = textView
        // Index 0 places the label above the input container in the vertical layout.
        addView(textView, 0)
    }

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        if (!enabled) return

        try {
            // The error text view is looked up after super, because enabling errors is what
            // creates it; any exception is printed and ignored, leaving the default error style.
            findViewById<TextView>(com.google.android.material.R.id.textinput_error).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                layoutDirection = View.LAYOUT_DIRECTION_RTL
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setHint(hint: CharSequence?) {
        super.setHint(hint)
        // Replaces the label text with the plain hint, so the red asterisk colouring applied in
        // init is not redone here; before the label exists only super runs.
        descriptionTextView?.text = hint
    }

    /**
     * Sets the size in sp, overriding the pixel size taken from the attribute in init.
     */
    fun setHintTextSize(sp: Float) {
        descriptionTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
    }

    fun setHintTextColor(color: Int) {
        descriptionTextView?.setTextColor(color)
    }
}
