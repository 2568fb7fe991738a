/*
 * Plain text form field themed as an outlined Material text box; its value reads and writes the
 * text directly.
 */
package ir.tordarex.tsp.ui.generic.forminator.field

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import com.google.android.material.R
import com.google.android.material.textfield.TextInputEditText

class StringForminatorField(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputEditText(
    ContextThemeWrapper(context, R.style.Widget_Material3_TextInputLayout_OutlinedBox),
    attrs
), ForminatorFieldView {

    /**
     * Lets the field be created in code without attributes.
     */
    constructor(context: Context) : this(context, null)

    override var value: String
        get() {
            return text.toString()
        }

        set(value) {
            setText(value)
        }

}
