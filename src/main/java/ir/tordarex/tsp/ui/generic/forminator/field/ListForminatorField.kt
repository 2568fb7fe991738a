/*
 * A read-only text field that opens a list-input dialog when tapped and shows how many items are
 * selected. The dialog receives the current selection and the stage describing each item's fields.
 * It reports the edited list to the callback registered through doOnListSubmit. That callback does
 * not assign selectedItems, so the caller must set the new list back for the shown count to
 * change.
 */
package ir.tordarex.tsp.ui.generic.forminator.field

import android.content.Context
import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.MotionEvent

import androidx.fragment.app.FragmentManager

import com.google.android.material.R
import com.google.android.material.textfield.TextInputEditText

import ir.tordarex.tsp.ui.components.invoiceform.formdialog.ForminatorListInputDialogFragment
import ir.tordarex.tsp.ui.generic.forminator.ForminatorStage

class ListForminatorField(
    context: Context,
    idItemKey: String,
    forminatorStage: ForminatorStage,
    private val childFragmentManager: FragmentManager
) : TextInputEditText(ContextThemeWrapper(context, R.style.Widget_Material3_TextInputLayout_OutlinedBox)),
    ForminatorFieldView {
    /**
     * Reading gives the count text even when nothing is selected, although the field itself then
     * shows empty text. Writes are ignored.
     */
    override var value: String
        get() {
            return context.getString(
                ir.tordarex.tsp.R.string.selected_list_input_item_count,
                selectedItems.size
            )
        }
        set(value) {}
    var selectedItems: List<Map<String, String>> = emptyList()
        set(value) {
            field = value
            if (value.isEmpty()) {
                setText("")
            } else {
                setText(
                    context.getString(
                        ir.tordarex.tsp.R.string.selected_list_input_item_count,
                        value.size
                    )
                )
            }
        }
    private var listSubmitCallback: ((List<Map<String, String>>) -> Unit)? = null

    companion object {
        private const val FORMINATOR_LIST_INPUT_DIALOG_TAG = "FORMINATOR_LIST_INPUT_DIALOG"
    }

    fun doOnListSubmit(listSubmitCallback: (List<Map<String, String>>) -> Unit) {
        this.listSubmitCallback = listSubmitCallback
    }

    init {
        // TYPE_NULL keeps the soft keyboard from editing the text, so the selection changes only
        // through the dialog opened by the touch listener.
        inputType = InputType.TYPE_NULL
        isClickable = true
        isFocusable = true
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                ForminatorListInputDialogFragment(
                    selectedItems,
                    forminatorStage,
                    idItemKey = idItemKey
                ) { newList ->
                    listSubmitCallback?.invoke(newList)
                }
                    .show(childFragmentManager, FORMINATOR_LIST_INPUT_DIALOG_TAG)
            }
            // Returning true consumes every touch event, so the default text-editing touch
            // handling never runs.
            true
        }
    }
}
