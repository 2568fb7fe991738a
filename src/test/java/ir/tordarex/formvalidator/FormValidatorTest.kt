/*
 * Checks that FormValidator runs a button's submit action only when every rule passes, and that it
 * puts the first failing message on the field's TextInputLayout.
 */
package ir.tordarex.formvalidator

import android.view.ContextThemeWrapper
import android.widget.Button
import org.robolectric.RuntimeEnvironment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormValidatorTest {
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    @Test
    fun submitRunsOnlyWhenEveryRulePassesAndErrorsShowOnTheLayout() {
        val layout = TextInputLayout(context)
        // The edit text is created with the layout's context and added to the layout, which is
        // where the error is shown.
        val phone = TextInputEditText(layout.context)
        layout.addView(phone)
        val button = Button(context)
        var submitted = 0
        val rules = RuleBuilder()
            .minLength(3, "short")
            .addRule("not a phone", RuleBuilder.phoneValidationCriteria())
            .build()
        // makeRequired adds an empty-field check ahead of the other rules.
        val element = FormElement(phone, "phone").addRules(rules).makeRequired("required")
        FormValidator(button) { submitted++ }.addFormElement(element)

        button.performClick()
        // An empty required field reports "required" rather than the minimum-length message.
        assertEquals("required", layout.error)
        phone.setText("09")
        button.performClick()
        // "09" has two characters, below the minimum of three.
        assertEquals("short", layout.error)
        phone.setText("0912345")
        button.performClick()
        // "0912345" passes the length rule but fails the phone check, so submit has not run.
        assertEquals(0, submitted)
        phone.setText("09123456789")
        button.performClick()
        // The eleven-digit number passes every rule, which runs submit once and clears the
        // layout's error.
        assertEquals(1, submitted)
        assertNull(layout.error)
    }

    @Test
    fun optionalEmptyFieldSkipsItsRules() {
        val field = TextInputEditText(context)
        TextInputLayout(context).addView(field)
        // This element is not required, so an empty field skips its rules, while "12" fails the
        // minimum of four.
        val validator = FormValidator().addFormElement(field, "code", RuleBuilder().minLength(4, "short").build())
        assertEquals(true, validator.isFormValid())
        field.setText("12")
        assertEquals(false, validator.isFormValid())
    }
}
