/*
 * Wraps Material 3's OutlinedTextField as a single-line field whose text, error flag and
 * supporting text all come from a TextFieldState. The field does not change its own text: the
 * caller must write each new value back through onValueChange. Editing first clears the state's
 * error and then hands the new text to the caller.
 */
package ir.tordarex.tsp.ui.generic.compose.textfield

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

/**
 * An outlined text field driven by a [TextFieldState]: it shows the state's text, and its error
 * and supporting text under the field. Editing clears the error.
 */
@Composable
fun TspTextField(
    state: TextFieldState,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    isPassword: Boolean = false,
) {
    // clearError runs before the caller's callback, so a caller that validates inside
    // onValueChange can set a new error that stays shown. A null supportingText passes null, so no
    // supporting text appears. isPassword only masks the characters; keyboard options stay with
    // the caller.
    OutlinedTextField(
        value = state.text,
        onValueChange = {
            state.clearError()
            onValueChange(it)
        },
        modifier = modifier,
        label = label,
        isError = state.hasError,
        supportingText = state.supportingText?.let { { Text(it) } },
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = keyboardOptions,
        singleLine = true,
    )
}
