/*
 * Dropdown field that shows the keys of key-value pairs and reports the value of the chosen pair.
 * A text watcher keeps selectedItem in step with the text: it is set only when the whole text
 * exactly equals a key, so partial or unknown text makes the getter return an empty string. The
 * value setter writes the matching key, which flows back through that watcher.
 */
package ir.tordarex.tsp.ui.generic.forminator.field

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.google.android.material.R
import ir.tordarex.data.forminator.model.ForminatorKeyValue
import ir.tordarex.tsp.ui.generic.adapter.SpinnerAdapter

internal class ParametricForminatorField(
    context: Context,
    private val keyValues: List<ForminatorKeyValue>,
) : AppCompatAutoCompleteTextView(
    ContextThemeWrapper(
        context,
        R.style.ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox
    )
), ForminatorFieldView {

    private var selectedItem: ForminatorKeyValue? = null

    init {
        isSingleLine = true
        val items = keyValues.map { it.key }
        // With fewer than five options, typing is disabled and a spinner adapter is used.
        // Otherwise the user can type and the filtering adapter narrows the list.
        if (items.size < 5) {
            keyListener = null
            setAdapter(SpinnerAdapter(context, items))
        } else {
            inputType = InputType.TYPE_TEXT_VARIATION_PHONETIC
            setAdapter(ParametricAdapter(context, items))
        }
        threshold = 1
        setOnDismissListener {
            if (text.isNullOrEmpty()) {
                selectedItem = null
            }
        }
        addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                selectedItem =
                    s?.takeIf { it.isNotEmpty() }
                        ?.let { _ ->
                            keyValues.firstOrNull { item -> item.key == s.toString() }
                        }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override var value: String
        get() {
            return selectedItem?.value ?: ""
        }

        set(value) {
            // When no entry has this value, the text and selection stay as they were. On duplicate
            // values the first entry wins.
            val selectedItem = keyValues.firstOrNull { it.value == value }
            if (selectedItem != null) {
                setText(selectedItem.key)
            }
        }
}
