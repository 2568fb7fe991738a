/*
 * An autocomplete text view whose three constructors each set keyListener to null, so typed keys
 * do not edit its text and changes come from code such as setText.
 */
package ir.tordarex.tsp.ui.generic.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

open class ParametricTextInput : AppCompatAutoCompleteTextView {
    constructor(context: Context) : super(context) {
        this.keyListener = null
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        this.keyListener = null
    }

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    ) {
        this.keyListener = null
    }
}
