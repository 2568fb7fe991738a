/*
 * Validates one EditText against a required flag and an ordered list of rules, and shows the first
 * failure on its enclosing TextInputLayout. validate reads the value through the optional getter
 * or the field text, trims it, clears any old error, and checks required before the rules. Showing
 * an error also attaches a text watcher that clears the error on the next edit. clearError
 * detaches that watcher, so at most one is ever attached. FormValidator calls validate on each
 * element it holds.
 */
package ir.tordarex.formvalidator

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

class FormElement(
    val inputEditText: EditText,
    private val fieldName: String? = null,
    private val mInputValueGetter: ((EditText) -> String)? = null
)  {
    private val mRules = mutableListOf<Rule>()
    private var required = false
    private var mTextWatcher: TextWatcher? = null
    private var requiredErrorMessage: String? = null

    fun validate(): Boolean {
        // The custom getter's result is trimmed too, so input made only of whitespace counts as
        // empty.
        val inputText = mInputValueGetter?.invoke(inputEditText)?.trim() ?: inputEditText.text.toString().trim()
        val textInputLayout = textInputLayout

        textInputLayout?.run {
           clearError(this)
        }

        // Required is checked first, so an empty required field shows only the required message.
        if(required && inputText.isEmpty()) {
            setInputLayoutLayoutError(requiredErrorMessage!!)
            Log.d(FormValidator.FORM_VALIDATOR_LOG_TAG, "Invalid value for \"$fieldName\": $inputText => ERROR: $requiredErrorMessage")
            return false
        }

         // Empty input that is not required skips the rules and is valid. Otherwise the first
         // failing rule, in the order added, sets the error and ends validation.
         if(inputText.isNotEmpty()) {
             mRules.forEach { rule ->
                 if (!rule.criteria(inputText)) {
                     setInputLayoutLayoutError(rule.errorMessage)
                     Log.d(
                       FormValidator.FORM_VALIDATOR_LOG_TAG,
                         "Invalid value for \"$fieldName\": $inputText => ERROR: ${rule.errorMessage}"
                      )
                     return false
                 }
             }
         }

        return true
    }

    fun addRule(rule: Rule): FormElement {
        mRules.add(rule)
        return this
    }

    fun removeRule(rule: Rule): FormElement {
        mRules.remove(rule)
        return this
    }

    fun addRules(rules: List<Rule>): FormElement {
        mRules.addAll(rules)
        return this
    }

    fun addRules(vararg rules: Rule): FormElement {
        mRules.addAll(rules)
        return this
    }

    fun clearRules(): FormElement {
        mRules.clear()
        return this
    }

    fun makeRequired(errorMessage: String): FormElement {
        required = true
        requiredErrorMessage = errorMessage
        return this
    }

    /**
     * This also clears any error already shown, so a required-field message does not linger.
     */
    fun makeOptional(): FormElement {
        required = false
        textInputLayout?.run {
            clearError(this)
        }
        return this
    }

    private fun setInputLayoutLayoutError(errorMessage: String) {
        // The previous watcher is removed first so that repeated failures do not stack watchers.
        mTextWatcher?.run {
            inputEditText.removeTextChangedListener(this)
        }

        textInputLayout?.run {
            error = errorMessage

            // Clear the error as soon as the user starts editing the field
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // This fires before the change is applied, so the first keystroke clears the
                    // error, and clearError also removes this watcher.
                    clearError(this@run)
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {}
            }

            inputEditText.addTextChangedListener(textWatcher)
            mTextWatcher = textWatcher
        }
    }

    private fun clearError(textInputLayout: TextInputLayout) {
        textInputLayout.error = null
        textInputLayout.isErrorEnabled = false
        mTextWatcher?.run {
            inputEditText.removeTextChangedListener(this)
        }

        // Dropping the reference lets the next error attach a fresh watcher.
        mTextWatcher = null
    }

    // The EditText may sit inside an intermediate container of the TextInputLayout, so check the grandparent first
    private val textInputLayout: TextInputLayout?
        get() = (inputEditText.parent.parent as? TextInputLayout) ?: inputEditText.parent as? TextInputLayout
}
