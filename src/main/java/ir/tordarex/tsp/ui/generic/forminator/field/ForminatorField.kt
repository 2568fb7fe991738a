/*
 * Models one form field with its metadata and the view rendered for it, and exposes casts of that
 * view to the concrete widget types. Its child fields can be wrapped as a stage of their own.
 */
package ir.tordarex.tsp.ui.generic.forminator.field

import android.widget.EditText

import com.google.android.material.textfield.TextInputLayout

import ir.tordarex.data.forminator.enum_.DataType
import ir.tordarex.data.forminator.enum_.InputType
import ir.tordarex.data.forminator.model.ForminatorKeyValue
import ir.tordarex.data.forminator.model.Validations
import ir.tordarex.tsp.ui.generic.forminator.ForminatorStage
import ir.tordarex.tsp.utils.findTextInputLayout
import ir.tordarex.tsp.utils.markRequired

data class ForminatorField(
    val persianDescription: String,
    var required: Boolean,
    val keyValues: List<ForminatorKeyValue>?,
    val inputType: InputType,
    val dataType: DataType,
    val validations: Validations? = null,
    val value: String? = null,
    val children: Map<String, ForminatorField>?,
    var view: ForminatorFieldView? = null
) {
    fun asEditText(): EditText? = view as? EditText

    internal fun asParametricField(): ParametricForminatorField? = view as? ParametricForminatorField

    /**
     * Builds a new stage on each access and reuses this field's description. A null children map
     * gives an empty stage.
     */
    val childrenStage: ForminatorStage
        get() = ForminatorStage(persianDescription, children.orEmpty())

    fun findTextInputLayout(): TextInputLayout? {
        return asEditText()?.findTextInputLayout()
    }

    /**
     * The flag changes even when no view is attached. The visual marker only changes when the view
     * is an EditText whose TextInputLayout is found.
     */
    fun markRequired(isRequired: Boolean = true) {
        this.required = isRequired
        (view as? EditText)
            ?.findTextInputLayout()
            ?.markRequired(isRequired)
    }
}
