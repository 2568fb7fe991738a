/*
 * Collects FormElements and validates them together, then runs a submit callback on success or a
 * failure callback otherwise. A submit button, given to the constructor or to setSubmitButton,
 * calls validateAndSubmit on click, and callers can also call it directly. Elements are kept in
 * the order added, and isFormValid runs validate on every one of them.
 */
package ir.tordarex.formvalidator

import android.widget.Button
import android.widget.EditText

class FormValidator(submitButton: Button? = null, formSubmitCallback: (()-> Unit)? = null) {
    companion object {
        const val FORM_VALIDATOR_LOG_TAG = "Form Validator"
    }

    private val mFormElements = mutableListOf<FormElement>()
    private var mSubmitButton = submitButton
    private var mFormSubmitCallback: (()->Unit)? = formSubmitCallback
    private var mValidationFailureCallback: (()->Unit)? = null

    /**
     * This returns the live list, so changes made through it alter what gets validated.
     */
    fun getFormElements(): MutableList<FormElement> {
        return mFormElements
    }

    fun onValidationFailure(failureCallback: () -> Unit): FormValidator {
        mValidationFailureCallback = failureCallback

        return this
    }

    init {
        // This init block comes after the property initializers, so mSubmitButton already holds
        // the constructor argument when the listener is set.
        mSubmitButton?.setOnClickListener {
            validateAndSubmit()
        }
    }


    fun validateAndSubmit(): Boolean {
        return if(isFormValid()) {
            mFormSubmitCallback?.invoke()

            true
        } else {
            mValidationFailureCallback?.invoke()

            false
        }
    }

    // Validates every element (no short-circuit) so each invalid field shows its error
    fun isFormValid(): Boolean {
        // The fold starts with no error and turns true once any element fails, then stays true.
        // For example, results valid, invalid, valid give false, true, true, so the form is
        // invalid. An empty list yields true.
        return !mFormElements.fold(false) { hasError, formElement ->
            if (formElement.validate()) hasError else true
        }
    }

    fun addFormElement(element: FormElement): FormValidator {
        mFormElements.add(element)
        return this
    }

    fun addFormElement(mInputEditText: EditText,
                     fieldName: String? = null,
                     rules: List<Rule>,
                     inputValueGetter: ((EditText) -> String)? = null): FormValidator {
        // The new element gets the given rules but is not marked required.
        val fieldElement = FormElement(mInputEditText, fieldName, inputValueGetter)
        fieldElement.addRules(rules)

        mFormElements.add(fieldElement)

        return this
    }

    fun addFormElements(elements: List<FormElement>): FormValidator {
        mFormElements.addAll(elements)
        return this
    }

    fun addFormElements(vararg elements: FormElement): FormValidator {
        mFormElements.addAll(elements)
        return this
    }

    fun removeFormElement(element: FormElement) {
        mFormElements.remove(element)
    }

    fun clearFormElements() {
        mFormElements.clear()
    }

    fun setSubmitButton(button: Button) {
        mSubmitButton = button
        button.setOnClickListener {
            validateAndSubmit()
        }
    }

    fun setOnFormSubmitCallback(submitCallback: () -> Unit) {
        mFormSubmitCallback = submitCallback
    }

    fun setOnValidationFailureCallback(onFailCallback: () -> Unit){
        mValidationFailureCallback = onFailCallback
    }
}
