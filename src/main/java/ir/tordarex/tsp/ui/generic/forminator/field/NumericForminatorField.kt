/*
 * Numeric form field built on the comma-separated edit text and themed as an outlined Material
 * text box. Its value is the text with commas stripped, while writing a value just sets the text.
 * Once attached, the surrounding input layout is forced to left-to-right.
 */
package ir.tordarex.tsp.ui.generic.forminator.field

import android.content.Context
import android.util.AttributeSet
import android.util.Xml
import android.view.ContextThemeWrapper
import android.view.View
import com.google.android.material.R
import ir.tordarex.tsp.ui.generic.TSPCommaSeparatedEditText
import ir.tordarex.tsp.utils.findTextInputLayout

internal class NumericForminatorField(context: Context, attrs: AttributeSet) :
    TSPCommaSeparatedEditText(
        ContextThemeWrapper(context, R.style.Widget_Material3_TextInputLayout_OutlinedBox),
        attrs
    ),
    ForminatorFieldView {

    /**
     * Builds attributes from a bundled XML resource so the field can be created in code without an
     * inflated attribute set.
     */
    constructor(context: Context) : this(
        context,
        Xml.asAttributeSet(context.resources.getXml(ir.tordarex.tsp.R.xml.default_comma_separated_edit_text))
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findTextInputLayout()?.apply {
            layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    override var value: String
        get() {
            return textWithoutCommas
        }

        set(value) {
            setText(value)
        }
}
