/*
 * Builds a vertical form of text-input views from the fields of a ForminatorStage and connects
 * each field to one FormValidator. generateFields clears the form and filters the stage's fields
 * by inputOnly, excludedFields and the custom field ids. It then splits them into required and
 * optional groups and creates a themed TSPCustomTextInputLayout holding a ForminatorFieldView for
 * each field, storing that view back into the field. Optional fields go into a collapsible section
 * opened by a toggle button, and a caller-supplied custom layout can be inserted among the
 * required ones. Each generated EditText gets a FormElement in mValidatorElements, keyed by field
 * name, and the validator's element list is rebuilt from that map. The settings and
 * setCustomLayout are only read inside generateFields, so they must be set before it runs.
 */
package ir.tordarex.tsp.ui.generic.forminator

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import ir.tordarex.data.forminator.enum_.DataType
import ir.tordarex.data.forminator.enum_.InputType
import ir.tordarex.data.forminator.enum_.InputType.COMPUTATIONAL
import ir.tordarex.data.forminator.enum_.InputType.DISABLED
import ir.tordarex.data.forminator.enum_.InputType.INPUT
import ir.tordarex.data.forminator.enum_.InputType.LIST
import ir.tordarex.data.forminator.enum_.InputType.PARAMETRIC
import ir.tordarex.formvalidator.FormElement
import ir.tordarex.formvalidator.FormValidator
import ir.tordarex.formvalidator.Rule
import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.generic.ExpandableLayout
import ir.tordarex.tsp.ui.generic.TSPCustomTextInputLayout
import ir.tordarex.tsp.ui.generic.forminator.ext.getRules
import ir.tordarex.tsp.ui.generic.forminator.field.ForminatorField
import ir.tordarex.tsp.ui.generic.forminator.field.ForminatorFieldView
import ir.tordarex.tsp.ui.generic.forminator.field.ListForminatorField
import ir.tordarex.tsp.ui.generic.forminator.field.NumericForminatorField
import ir.tordarex.tsp.ui.generic.forminator.field.ParametricForminatorField
import ir.tordarex.tsp.ui.generic.forminator.field.StringForminatorField
import ir.tordarex.tsp.ui.generic.forminator.field.TimestampInputField
import ir.tordarex.tsp.ui.generic.inputfilter.DecimalDigitsInputFilter
import ir.tordarex.tsp.utils.DrawableUtils
import ir.tordarex.tsp.utils.disableDecimalPoint
import ir.tordarex.tsp.utils.findTextInputLayout
import ir.tordarex.tsp.utils.markRequired
import ir.tordarex.tsp.utils.selectAllOnFirstFocus
import unnamed.ResourceUtils

class ForminatorLayout(
    context: Context,
    val forminatorStage: ForminatorStage,
    private val fragmentManager: FragmentManager,
    mLayoutParams: LayoutParams? = null,
) : LinearLayout(context) {


    /**
     * Backing value for stayInRequiredFields; read only by generateFields, so a change shows up
     * only on the next generation.
     */
    private var _stayInRequiredFields: List<String> = listOf()

    /**a list of field names in [ForminatorStage.fields] which required to be edited by user,
     * even if there were no needed*/
    var stayInRequiredFields: List<String>
        get() = _stayInRequiredFields
        set(value) {
            _stayInRequiredFields = value
        }

    /**if set to true, then computational fields won't be generated */
    private var _inputOnly: Boolean = false
    /**
     * Read by generateFields only; setting it after generation does not remove already built
     * computational views.
     */
    var inputOnly: Boolean
        get() = _inputOnly
        set(value) {
            _inputOnly = value
        }

    /**
     * Names of stage fields that generateFields skips entirely, so they get neither a view nor a
     * validator element.
     */
    private var _excludedFields: List<String> = listOf()
    var excludedFields: List<String>
        get() = _excludedFields
        set(value) {
            _excludedFields = value
        }

    /**
     * When true, optional fields get no views, and the toggle button and expandable section are
     * never added.
     */
    private var _hideOptionals: Boolean = false
    var hideOptionals: Boolean
        get() = _hideOptionals
        set(value) {
            _hideOptionals = value
        }

    /**
     * Single validator for the whole form; its element list is cleared and re-filled from
     * mValidatorElements after every change to that map.
     */
    private val mValidator = FormValidator()

    /**
     * FormElements keyed by field name; a second element for the same key replaces the first, so
     * each field has at most one entry.
     */
    private val mValidatorElements: MutableMap<String, FormElement> = mutableMapOf()

    /**
     * Recomputed on each access and only used to supply a context to getRules.
     */
    private val mLayoutInflater: LayoutInflater get() = LayoutInflater.from(context)

    /**
     * Holds the required fields and, at customLayoutIndex, the custom layout; it is reused across
     * generations and emptied at the start of each.
     */
    private val requiredFieldsLayout: LinearLayout =
        LinearLayout(context).apply {
            orientation = VERTICAL
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }

    /**
     * Set together by setCustomLayout; customFieldIds maps stage field names to view ids inside
     * customLayout, and those fields are not generated here.
     */
    private var customLayout: ViewGroup? = null
    private var customLayoutIndex: Int = 0
    private var customFieldIds: Map<String, Int> = emptyMap()

    /**
     * Holds the toggle button and the expandable section, and is left empty when there are no
     * optional fields to show.
     */
    private val optionalFieldsLayout: LinearLayout =
        LinearLayout(context).apply {
            orientation = VERTICAL
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }

    /**
     * Starts collapsed, so optional fields stay hidden until the toggle button is pressed.
     */
    private val expandableLayout = ExpandableLayout(context).apply {
        orientation = VERTICAL

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        setExpanded(false)
    }

    /**
     * The generated id gives this button a unique id; it is reused on every generation and is
     * detached and re-added along with the optional section.
     */
    private val toggleButton = MaterialButton(context).apply {
        id = generateViewId()

        // Set layout parameters
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // Center horizontally in parent
            gravity = Gravity.CENTER_HORIZONTAL

            // Add margin for spacing
            setMargins(0, 16, 0, 16)
        }

        // Set click listener to toggle expansion
        setOnClickListener {

            // Flips the expanded state of the optional section; the button's text is set
            // separately in generateFields.
            expandableLayout.toggle()

        }
    }


    init {
        orientation = VERTICAL
        // Caller-supplied parameters replace the default full-width, wrap-content parameters.
        if (mLayoutParams == null) {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        } else {
            layoutParams = mLayoutParams
        }
    }

    fun generateFields() {
        // All four containers are emptied first so that the reused toggle button, expandable
        // section and sub-layouts no longer have a parent; adding a view that is still attached
        // elsewhere would throw.
        this.removeAllViews()
        this.requiredFieldsLayout.removeAllViews()
        this.optionalFieldsLayout.removeAllViews()
        this.expandableLayout.removeAllViews()
        // Elements from the previous generation are dropped so that a removed or excluded field
        // leaves no stale validation behind.
        mValidatorElements.clear()
        this.addView(requiredFieldsLayout)
        this.addView(optionalFieldsLayout)

        // Filters apply in order: computational fields are dropped when inputOnly is set, then
        // excluded names, then keys owned by the custom layout.
        val allFields =forminatorStage.fields.let {
            if (_inputOnly) it.filter {
                    it.value.inputType != COMPUTATIONAL
                } else it
        }
            .filter {
                it.key !in _excludedFields
            }.filterKeys {
                it !in customFieldIds
            }

        // Groups by a boolean key. For example, field a marked required and field b optional but
        // listed in stayInRequiredFields both land under true. A computational field c is not
        // present at all when inputOnly is set.
        val separatedFields = allFields.toList().groupBy { (key, _) ->
            allFields[key]!!.required || key in _stayInRequiredFields
        }

        // A missing group, such as when no field is optional, becomes an empty map rather than
        // null.
        val requiredFields = separatedFields[true].orEmpty().toMap()
        val optionalFields = separatedFields[false].orEmpty().toMap()

        requiredFields.forEach {
            val viewEntry = generateInputLayout(it)

            // Required fields are appended in the stage's map order, before the custom layout is
            // inserted.
            addToRequiredFields(viewEntry)
        }

        if (!_hideOptionals) {

            optionalFields.forEach {
                val viewEntry = generateInputLayout(it)

                // The first optional field also adds the toggle button and expandable section, so
                // an empty optional group leaves optionalFieldsLayout empty.
                addToOptionalFields(viewEntry)
            }


            // The count covers every optional field that was generated, for example the text built
            // from "3" when three are present.
            toggleButton.text = context.getString(
                R.string.n_items_optional,
                optionalFields.size.toString()
            )
        }

        // The custom layout is inserted after all required fields exist, so customLayoutIndex
        // counts positions among the generated required layouts.
        customLayout?.let {

            requiredFieldsLayout.addView(
                it,
                customLayoutIndex
            )

            // Adds FormElements for the custom layout's fields into mValidatorElements before the
            // final rebuild below.
            attachCustomFieldsToValidator()
        }

        // Must run after the fields have views, because it looks up text input layouts and
        // parametric views through the stage's fields.
        adHocCurrencyIconChange()

        // Replaces the validator's elements with exactly the ones collected during this
        // generation.
        mValidator.clearFormElements()
        mValidator.addFormElements(mValidatorElements.values.toList())
    }

    fun setValidatorSubmitButton(button: Button) {
        mValidator.setSubmitButton(button)
    }

    fun setValidatorSubmitCallback(submitCallback: Function0<Unit>) {
        mValidator.setOnFormSubmitCallback(submitCallback)
    }

    fun setValidatorFailureCallback(onFailCallback: Function0<Unit>) {
        mValidator.setOnValidationFailureCallback(onFailCallback)
    }

    /**
     * Adds directly to the validator without touching mValidatorElements, so the next
     * generateFields or refresh drops this element.
     */
    fun addValidatorElement(element: FormElement) {
        mValidator.addFormElement(element)
    }

    fun isFormValid(): Boolean {
        return mValidator.isFormValid()
    }

    /**
     * Returns a copy of the stage in which each field listed in customFieldIds has its view
     * replaced by the view found in customLayout, while all other fields are left as they are. The
     * cast requires that view to be a ForminatorFieldView.
     */
    fun getCustomizedStage(): ForminatorStage {

        return forminatorStage.copy(
            fields = forminatorStage.fields.mapValues { (key, value) ->

                if (key in customFieldIds) {
                    customFieldIds[key]?.let { id ->
                        value.copy(
                            view =
                                customLayout?.findViewById<View>(
                                    id
                                ) as ForminatorFieldView
                        )
                    } ?: value
                } else {
                    value
                }

            }
        )

    }

    /**For custom fields that added with forminator stage, we need update validator  by self*/
    private fun attachCustomFieldsToValidator() {


        // Nothing happens without a custom layout or without mapped field ids.
        val layout = customLayout ?: return


        if (customFieldIds.isEmpty()) return



        // Keys that are not in the stage, or whose id does not resolve to a ForminatorFieldView,
        // are skipped silently.
        customFieldIds.forEach { (key, id) ->
            val field = forminatorStage.fields[key] ?: return@forEach

            val forminatorField =
               layout.findViewById<View>(id) as? ForminatorFieldView ?: return@forEach

            // Mutates the stage's own field so that later lookups through forminatorStage.fields
            // reach the custom view.
            field.view = forminatorField

            // Length and digit filters apply only to plain INPUT fields that are not timestamps,
            // the same rule handleValidations uses.
            if (field.inputType == INPUT && field.dataType != DataType.TIMESTAMP) applyInputFilters(
                field,
                forminatorField
            )

            // assure that it is an EditText before adding FormElement
            val forminatorEditText = forminatorField as? EditText ?: return@forEach

            // The lambda reads the field's current value each time validation runs, rather than
            // capturing it now.
            val formElement =
                FormElement(forminatorEditText, key) { forminatorField.value }

            field.validations?.let {

                val rules = it.getRules(
                    field.persianDescription,
                    mLayoutInflater.context
                )

                // The required message is attached only when the field's validations produce
                // rules, so a required field with no validations gets no emptiness check.
                if (rules != null) {
                    if (field.required) {
                        formElement.makeRequired(
                            context.getString(
                                R.string.validator_field_cannot_be_empty,
                                field.persianDescription
                            )
                        )
                    }
                    formElement.addRules(rules)
                }
            }

            // Parametric fields always get the membership rule, even when they have no other
            // validations.
            if (field.inputType == PARAMETRIC) {
                formElement.addRule(validParametricValueRule(field, forminatorEditText))
            }

            mValidatorElements[key] = formElement
        }

        // Pushes the updated map to the validator at once; generateFields repeats this after its
        // own steps.
        mValidator.clearFormElements()

        mValidator.addFormElements(
            mValidatorElements.values.toList()
        )

    }

    /**For initial fields that generated with forminator layout, we need update validator  by self*/
    fun refreshValidatorFormFields(fields : Map<String, ForminatorField>){

        // Only fields that already have an element in mValidatorElements are updated; the others
        // are passed over without adding anything.
        fields.forEach {(fieldKey , fieldValue) ->

            val existingFormElement = mValidatorElements[fieldKey]

            fieldValue.asEditText()?.let { fieldEditText ->
                fieldValue.validations?.let {

                    val rules = it.getRules(
                        fieldValue.persianDescription,
                        mLayoutInflater.context
                    )

                    // Rules are cleared and rebuilt only when new rules exist, so a field whose
                    // validations yield null keeps its old rules.
                    if (rules != null) {
                        existingFormElement?.clearRules()

                        if (fieldValue.required && existingFormElement != null) {
                            existingFormElement.makeRequired(
                                context.getString(
                                    R.string.validator_field_cannot_be_empty,
                                    fieldValue.persianDescription
                                )
                            )
                        }
                        existingFormElement?.addRules(rules)

                        if (fieldValue.inputType == PARAMETRIC) {
                            // The rule reads keyValues from the ForminatorField passed in here, so
                            // new keyValues take effect for validation.
                            existingFormElement?.addRule(validParametricValueRule(fieldValue, fieldEditText))
                        }
                    }
                }
            }

        }

        mValidator.clearFormElements()
        mValidator.addFormElements(
            mValidatorElements.values.toList()
        )
    }

    /**
     * Only stores the values; the custom layout appears, and its fields leave the generated set,
     * on the next generateFields call.
     */
    fun setCustomLayout(
        view: ViewGroup,
        fieldIds: Map<String, Int>,
        index: Int = 0
    ) {
        customLayout = view

        customFieldIds = fieldIds

        customLayoutIndex = index

    }

    /**
     * Inserts targetView just after the text input layout of the named field. It searches the
     * required section, then the optional section, then the custom layout, and does nothing if the
     * field has no EditText view or no match is found.
     */
    fun putViewAfter(
        fieldName :String ,
        targetView : View
    ){
        forminatorStage.fields[fieldName]
            ?.view
            ?.let {
                it as? EditText
            }
            ?.let {

                it.findTextInputLayout()
            }?.let { textInputLayout ->


                requiredFieldsLayout.children.forEachIndexed { index, child ->

                    if (child == textInputLayout) {
                        // The insertion is posted to run after the current message; the index is
                        // taken at search time, so views added in between can shift the final
                        // position.
                        post {
                            requiredFieldsLayout.addView(
                                targetView,
                                index + 1
                            )
                        }

                        // This is a non-local return from putViewAfter, because forEachIndexed is
                        // inline; without it the later searches could add targetView a second
                        // time.
                        return
                    }
                }

                expandableLayout.children.forEachIndexed { index, child ->

                    if (child == textInputLayout) {
                        post {
                            expandableLayout.addView(
                                targetView,
                                index + 1
                            )
                        }

                        return
                    }
                }

                // In the custom layout the match is made against the grandparent of the view with
                // the mapped id, not against the result of findTextInputLayout.
                customLayout?.let { layout ->

                    var vp : ViewParent? = null

                    customFieldIds[fieldName]?.let {
                        vp = layout.findViewById<View>(it).parent.parent
                    }

                    layout.children.forEachIndexed { index, child ->

                        if (child == vp) {
                            post {
                                layout.addView(
                                    targetView,
                                    index + 1
                                )
                            }

                            return
                        }
                    }

                }
            }
    }

    fun getFieldByName(fieldName : String) : ForminatorField? =
        forminatorStage.fields[fieldName]

    /** Shows or hides the text input layouts of the fields named in [keys]; unknown keys are skipped. */
    fun setVisibilityOfViews(keys: List<String>, visible: Boolean) {
        // GONE also removes the layout's space, so the views below shift up, and VISIBLE restores
        // it.
        keys.forEach { key ->
            forminatorStage.fields[key]?.findTextInputLayout()?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun addToRequiredFields(view: View) {
        requiredFieldsLayout.addView(view)
    }

    private fun addToOptionalFields(view: View) {

        // An empty container means this is the first optional field of the current generation, so
        // the toggle button and expandable section are attached once, in that order, above the
        // fields.
        if (optionalFieldsLayout.childCount == 0) {

            optionalFieldsLayout.addView(toggleButton)

            optionalFieldsLayout.addView(
                expandableLayout
            )
        }

        expandableLayout.addView(view)
    }

    private fun generateInputLayout(
        formFieldEntry: Map.Entry<String, ForminatorField>
    ): View {

        // Creates the layout, assigns the view to the field and registers validation, in that
        // order; handleValidations relies on the view already existing.
        val (formFieldKey, formField) = formFieldEntry

        // Create a text input layout for current forminator field instance
        val textInputLayout: TSPCustomTextInputLayout = generateTextInputLayout(formField)

        val verticalMarginBottom =
            textInputLayout.context.resources.getDimensionPixelSize(R.dimen.s)

        // Keep the existing side and top margins, only the bottom margin is replaced
        val textInputLayoutLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
        // The new layout has no parameters of its own yet, so the side and top margins taken from
        // it fall back to 0 and only the bottom margin is effectively set.
        textInputLayout.layoutParams = textInputLayoutLayoutParams.apply {
            setMargins(
                (textInputLayout.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
                (textInputLayout.layoutParams as? MarginLayoutParams)?.topMargin ?: 0,
                (textInputLayout.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
                verticalMarginBottom
            )
        }

        // Set text input layout hint
        textInputLayout.hint = formField.persianDescription

        // Applied after the hint is set, since it marks the field as required or not based on the
        // field's required flag.
        textInputLayout.markRequired(formField.required)

        val forminatorField = generateInputView(
            formFieldKey,
            formField,
            textInputLayout
        )

        // Storing the view on the field lets other methods such as putViewAfter,
        // setVisibilityOfViews and adHocCurrencyIconChange reach it later through the stage.
        formField.view = forminatorField

        // The view is cast to View here; it must be a View subclass or the cast throws.
        textInputLayout.addView(forminatorField as View)

        // Add a form element as a Validator Element for current forminator field instance
        handleValidations(formFieldEntry, forminatorField)

        return textInputLayout
    }

    /**
     * Picks the theme overlay by input type: an exposed-dropdown overlay for PARAMETRIC, the
     * standard overlay otherwise, a start icon for INPUT price fields and half opacity for
     * DISABLED.
     */
    private fun generateTextInputLayout(formField: ForminatorField): TSPCustomTextInputLayout {
        // determine input type
        return when (formField.inputType) {

            PARAMETRIC -> TSPCustomTextInputLayout(
                ContextThemeWrapper(
                    context,
                    R.style.TSPTextInputLayoutExposedDropdownMenuThemeOverlay
                )
            )

            INPUT -> {
                when (formField.dataType) {
                    DataType.PRICE -> {
                        TSPCustomTextInputLayout(
                            ContextThemeWrapper(
                                context,
                                R.style.TSPTextInputLayoutThemeOverlay
                            )
                        ).apply {
                            startIconDrawable = ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.ic_rials,
                                context.theme
                            )
                        }
                    }

                    else -> {
                        TSPCustomTextInputLayout(
                            ContextThemeWrapper(
                                context,
                                R.style.TSPTextInputLayoutThemeOverlay
                            )
                        )
                    }
                }
            }

            DISABLED -> TSPCustomTextInputLayout(
                ContextThemeWrapper(
                    context,
                    R.style.TSPTextInputLayoutThemeOverlay
                )
            ).apply {
                alpha = 0.5f
            }

            else -> {
                TSPCustomTextInputLayout(
                    ContextThemeWrapper(
                        context,
                        R.style.TSPTextInputLayoutThemeOverlay
                    )
                )
            }
        }
    }

    private fun generateInputView(
        formFieldKey: String,
        formField: ForminatorField,
        textInputLayout: TSPCustomTextInputLayout
    ): ForminatorFieldView {
        val forminatorInputView = when (formField.inputType) {

            PARAMETRIC -> ParametricForminatorField(
                context,
                formField.keyValues ?: emptyList(),
            )

            INPUT, LIST -> generateSimpleInputView(formFieldKey, formField)
            DISABLED -> generateDisabledInput(formField)

            // These fields use the same view as INPUT, but they are disabled together with their
            // layout only when that view is a TextInputEditText.
            InputType.COMPUTATIONAL, InputType.AUTO_FILL -> {
                generateSimpleInputView(formFieldKey, formField).apply {
                    if (this is TextInputEditText) {
                        isEnabled = false
                        textInputLayout.isEnabled = false
                    }
                }
            }
        }
        return forminatorInputView
    }

    private fun generateSimpleInputView(
        formFieldKey: String,
        formField: ForminatorField
    ): ForminatorFieldView {
        return when (formField.dataType) {
            DataType.PRICE,
            DataType.INT,
            DataType.CURRENCY ->
                createNumericField(false)

            DataType.DECIMAL -> createNumericField(true)

            // Requires non-null children on the stage's entry for this key; it passes the first
            // required child's key, otherwise the first key. An empty children map throws
            // NoSuchElementException from first().
            DataType.LIST ->
                ListForminatorField(
                    context,
                    forminatorStage.fields[formFieldKey]!!.children!!.let { childrenMap ->

                        val requiredChild = childrenMap.entries.firstOrNull {
                            it.value.required
                        }

                        requiredChild?.key ?: childrenMap.entries.first().key
                    },
                    formField.childrenStage,
                    fragmentManager,
                )

            DataType.STRING ->
                StringForminatorField(context)

            // The text stays a string but is laid out left-to-right and opens a number keyboard.
            DataType.NUMERIC_STRING -> StringForminatorField(context).apply {
                layoutDirection = LAYOUT_DIRECTION_LTR
                inputType = android.text.InputType.TYPE_CLASS_NUMBER
            }

            // The third argument is true only when the field's exact length validation is 5.
            DataType.TIMESTAMP -> TimestampInputField(
                context,
                fragmentManager, formField.validations?.exLen == 5
            )
        }
    }

    /**
     * Built with Material's outlined-box style and made unclickable, unfocusable and disabled, so
     * the user can only read it.
     */
    private fun generateDisabledInput(formField: ForminatorField): ForminatorFieldView {

        return StringForminatorField(
            ContextThemeWrapper(
                context,
                com.google.android.material.R.style.Widget_Material3_TextInputLayout_OutlinedBox
            )
        ).apply {
            hint = formField.persianDescription
            isClickable = false
            isFocusable = false
            isFocusableInTouchMode = false
            isEnabled = false
        }
    }

    /**
     * Every numeric field selects its full content on first focus, and only non-decimal ones have
     * the decimal point disabled.
     */
    private fun createNumericField(decimal: Boolean): NumericForminatorField {

        val numericField = NumericForminatorField(context)

        numericField.selectAllOnFirstFocus()

        if (!decimal) numericField.disableDecimalPoint()

        return numericField

    }

    private fun handleValidations(
        formFieldMapEntry: Map.Entry<String, ForminatorField>,
        forminatorField: ForminatorFieldView
    ) {
        // Obtain corresponding form field from current pair
        val currentField = formFieldMapEntry.value

        // Filters are installed before the FormElement is created; non-EditText views get filters
        // skipped inside applyInputFilters and get no FormElement at all.
        if (currentField.inputType == INPUT && currentField.dataType != DataType.TIMESTAMP) applyInputFilters(
            currentField,
            forminatorField
        )

        // assure that it is an EditText before adding FormElement
        val forminatorEditText = forminatorField as? EditText ?: return

        val formElement =
            FormElement(forminatorEditText, formFieldMapEntry.key) { forminatorField.value }

        // Returns null if current form field has no validation
        formFieldMapEntry.value.validations?.let {

            val rules = it.getRules(
                currentField.persianDescription,
                mLayoutInflater.context
            )

            if (rules != null) {
                if (currentField.required) {
                    formElement.makeRequired(
                        context.getString(
                            R.string.validator_field_cannot_be_empty,
                            currentField.persianDescription
                        )
                    )
                }

                formElement.addRules(rules)
            }
        }

        if (currentField.inputType == PARAMETRIC) {
            formElement.addRule(validParametricValueRule(currentField, forminatorEditText))
        }

        // Overwrites any earlier element for the same key, so each generated field contributes one
        // element.
        mValidatorElements[formFieldMapEntry.key] = formElement
    }

    /**
     * Empty text passes. Non-empty text must equal one of the field's keyValues keys, and with
     * null keyValues any non-empty text fails.
     */
    private fun validParametricValueRule(field: ForminatorField, editText: EditText) =
        Rule(context.getString(R.string.please_enter_a_valid_value)) {
            if (editText.text.toString().isNotEmpty()) {
                // With keyValues keys "A" and "B", the text "A" passes and "C" fails; the
                // comparison is exact and case-sensitive.
                field.keyValues?.map { it.key }?.contains(editText.text.toString()) == true
            } else {
                true
            }
        }

    private fun applyInputFilters(
        field: ForminatorField,
        forminatorField: ForminatorFieldView
    ) {

        // Views that are not EditText get no filters.
        val forminatorEditText = forminatorField as? EditText?: return

        val filters = arrayListOf<InputFilter>()

        // With maxIntLen 3 and no maxFraLen, the decimal filter allows 3 integer digits and 0
        // fractional digits.
        field.validations
            ?.let { validations ->
                // assign decimal filter to field which has a max integer length
                validations.maxIntLen?.let {

                    filters.add(
                        DecimalDigitsInputFilter(
                            maxIntegerLength = it,
                            maxFractionalLength = validations.maxFraLen ?: 0
                        )
                    )
                }
            }

        (field.validations
            ?.exLen
            ?: field.validations?.maxLen)
            ?.let {
                // exLen takes precedence over maxLen; with exLen 10 and maxLen 20 the length limit
                // is 10, and with neither no length filter is added.
                filters.add(InputFilter.LengthFilter(it))
            }
        // set filters to forminator edit text
        forminatorEditText.filters = filters.toTypedArray()

    }

    /**
     * Connects two stage fields by name: text typed in "cut" sets the start icon of the "cfee"
     * layout. It does nothing unless "cfee" has a text input layout and "cut" has a parametric
     * field view.
     */
    private fun adHocCurrencyIconChange() {
            val cfeeTextInputLayout = forminatorStage.fields["cfee"]?.findTextInputLayout() ?: return
            val cutField = forminatorStage.fields["cut"]?.asParametricField() ?: return

            // Only afterTextChanged does work; the other two callbacks are required by the
            // interface and left empty.
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    with(s.toString()) {
                        // Find the index of the opening and closing parentheses
                        val startIndex = indexOf('(')
                        // lastIndexOf keeps nested text intact. For "a (XY)" the indexes are 2 and
                        // 5, giving "XY". "()" gives an empty string and clears the icon, and ")("
                        // fails the order check and clears it as well.
                        val endIndex = lastIndexOf(')')

                        // Ensure both parentheses exist and in the correct order
                        if (startIndex in 0..<endIndex) {
                            // Extract the substring between the parentheses
                            val textInsideParentheses = substring(startIndex + 1, endIndex)

                            // Show the extracted text as the start icon
                            if (textInsideParentheses.isNotEmpty()) {
                                // The text becomes a drawable in the theme's onSurface color, at
                                // the parametric field's text size, so the icon matches the typed
                                // text.
                                cfeeTextInputLayout.startIconDrawable = DrawableUtils.textToDrawable(
                                    textInsideParentheses,
                                    with(ResourceUtils) {
                                        context.theme.getThemeColor(
                                            com.google.android.material.R.attr.colorOnSurface
                                        )
                                    },
                                    cutField.textSize
                                )
                            } else {
                                // The parentheses are empty, handle accordingly
                                cfeeTextInputLayout.startIconDrawable = null
                            }
                        } else {
                            // Parentheses are missing or in the wrong order, handle accordingly
                            cfeeTextInputLayout.startIconDrawable = null
                        }
                    }
                }
            }

            (cutField as TextView).addTextChangedListener(textWatcher)

    }

}
