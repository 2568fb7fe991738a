package ir.tordarex.tsp.ui.generic.compose.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource

import ir.tordarex.formvalidator.Rule
import ir.tordarex.tsp.R

/**
 * State holder for a text field.
 *
 * Private constructor ensures instances can only be created via [TextFieldState.remember],
 * which preserves state across recompositions and process death via `rememberSaveable`.
 *
 * @param _textState Internal mutable state for the current text value.
 * @param _hasErrorState Internal mutable state indicating whether an error is present.
 * @param _supportingTextState Internal mutable state for the supporting/error message.
 * @param required If true, the field cannot be empty.
 * @param requiredErrorText Error message shown when a required field is empty.
 * @param validations List of validation rules to apply on [validate].
 */
class TextFieldState private constructor(
    private val _textState: MutableState<String>,
    private val _hasErrorState: MutableState<Boolean>,
    private val _supportingTextState: MutableState<String?>,
    val required: Boolean = false,
    val requiredErrorText: String = "",
    val validations: List<Rule> = emptyList(),
) {
    /**
     * Delegating to MutableState makes Compose readers of these properties recompose when they
     * change.
     */
    var text: String by _textState
    var hasError: Boolean by _hasErrorState
    var supportingText: String? by _supportingTextState

    /**
     * Runs all validations against the current text and updates [hasError] and
     * [supportingText] accordingly.
     *
     * Returns immediately on the first failing rule.
     */
    fun validate() {
        // Blank counts as empty, so whitespace-only text fails a required field, and the rules
        // never run on it.
        if (required && text.isBlank()) {
            supportingText = requiredErrorText
            hasError = true
            return
        }
        // Rules are checked in list order; the return leaves validate itself, so only the first
        // failing rule's message is shown.
        validations.forEach { rule ->
            if (!rule.criteria(text)) {
                supportingText = rule.errorMessage
                hasError = true
                return
            }
        }
        // Reached only when every check passes, clearing any earlier error.
        supportingText = null
        hasError = false
    }

    /** Clears any error and supporting text without touching the text value. */
    fun clearError() {
        hasError = false
        supportingText = null
    }

    companion object {
        /**
         * Creates a remembered [TextFieldState] that survives recomposition and
         * process death (via [rememberSaveable]).
         *
         * @param initialText Starting text value.
         * @param required If true, the field must not be empty.
         * @param requiredErrorText Message shown when a required field is empty.
         * @param validations Validation rules to apply on [TextFieldState.validate].
         */
        @Composable
        fun remember(
            initialText: String = "",
            required: Boolean = false,
            requiredErrorText: String = stringResource(R.string.its_empty),
            validations: List<Rule> = listOf(),
        ): TextFieldState {
            // initialText is used only when no saved value exists; later changes to it are
            // ignored.
            val textState = rememberSaveable { mutableStateOf(initialText) }
            val hasErrorState = rememberSaveable { mutableStateOf(false) }
            val supportingTextState = rememberSaveable { mutableStateOf<String?>(null) }
            // A new wrapper is built on each recomposition around the same saved states, so
            // required, requiredErrorText and validations reflect the latest arguments and are not
            // saved.
            return TextFieldState(
                textState,
                hasErrorState,
                supportingTextState,
                required,
                requiredErrorText,
                validations
            )
        }
    }
}
