/*
 * Robolectric tests of the form validator with views in a Material-themed context. They check that
 * rule errors show on the enclosing TextInputLayout and that submit runs only when every rule
 * passes. They also check that an optional empty field skips its rules and that the custom label
 * layout shows its hint.
 */
package ir.tordarex.formvalidator

import android.view.ContextThemeWrapper
import android.widget.Button
import android.widget.TextView
import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.generic.TSPCustomTextInputLayout
import org.robolectric.Robolectric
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
    /**
     * Material's TextInputLayout requires a MaterialComponents theme, which the wrapper supplies.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    @Test
    fun submitRunsOnlyWhenEveryRulePassesAndErrorsShowOnTheLayout() {
        val layout = TextInputLayout(context)
        // Added to the layout, it becomes the layout's edit text, so errors appear on the layout.
        val phone = TextInputEditText(layout.context)
        layout.addView(phone)
        val button = Button(context)
        var submitted = 0
        val rules = RuleBuilder()
            .minLength(3, "short")
            .addRule("not a phone", RuleBuilder.phoneValidationCriteria())
            .build()
        val element = FormElement(phone, "phone").addRules(rules).makeRequired("required")
        FormValidator(button) { submitted++ }.addFormElement(element)

        // An empty required field shows the required message ahead of its rules.
        button.performClick()
        assertEquals("required", layout.error)
        phone.setText("09")
        button.performClick()
        // "09" has 2 characters, fewer than the 3 that minLength needs.
        assertEquals("short", layout.error)
        phone.setText("0912345")
        button.performClick()
        // "0912345" meets the length but fails the phone criteria, so nothing is submitted.
        assertEquals(0, submitted)
        phone.setText("09123456789")
        button.performClick()
        // The 11-digit number passes every rule: submit runs once and the error is cleared.
        assertEquals(1, submitted)
        assertNull(layout.error)
    }

    /** Issue 32: a layout with the custom label enabled shows its hint in the label. */
    @Test
    fun customLabelShowsTheHint() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.customLabelEnabled, "true").addAttribute(android.R.attr.hint, "نام*").build()
        // The label is the layout's first child.
        val label = TSPCustomTextInputLayout(context, attrs).getChildAt(0) as TextView
        assertEquals("نام*", label.text.toString())
    }

    @Test
    fun optionalEmptyFieldSkipsItsRules() {
        val field = TextInputEditText(context)
        TextInputLayout(context).addView(field)
        // The element is not made required, so an empty field is valid, while "12" is shorter than
        // 4 and fails.
        val validator = FormValidator().addFormElement(field, "code", RuleBuilder().minLength(4, "short").build())
        assertEquals(true, validator.isFormValid())
        field.setText("12")
        assertEquals(false, validator.isFormValid())
    }
}
