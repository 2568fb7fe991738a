/*
 * A Compose login screen hosted in a Hilt-injected Fragment collects a phone number and password,
 * validates both on submit, and passes them to LoginViewModel.authorize. Results come back through
 * the view model's loginResultChannelReceiver. They drive the button's loading state, navigate to
 * the home screen on success, and turn failures into either error text on the password field or a
 * snackbar. Snackbar text travels from LoginForm up to Login through the showLoginResultMessage
 * callback, because only Login holds the SnackbarHostState and coroutine scope.
 */
package ir.tordarex.tsp.ui.components.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.formvalidator.Rule
import ir.tordarex.formvalidator.RuleBuilder
import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.generic.compose.textfield.TextFieldState
import ir.tordarex.tsp.ui.generic.compose.textfield.TspTextField
import ir.tordarex.tsp.ui.generic.compose.utils.VerticalSpace
import ir.tordarex.tsp.ui.generic.compose.utils.HandleOneTimeEvent
import ir.tordarex.tsp.ui.theme.Dimen
import ir.tordarex.tsp.ui.theme.MmsAppTheme
import ir.tordarex.tsp.utils.navigateSafely
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    /**
     * Obtained through viewModels(), so it is scoped to this fragment and the same instance is
     * kept across recompositions and configuration changes.
     */
    val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = content {
        // content builds a ComposeView whose whole UI is the themed Login screen.
        MmsAppTheme { Login() }
    }

    @Composable
    private fun LoginPreview() {
        MmsAppTheme { Login() }
    }

    @Composable
    fun Login() {
        val scope = rememberCoroutineScope()
        // remember keeps a single SnackbarHostState for the life of this composition, so a
        // recomposition does not replace the host that pending snackbars are shown through.
        val snackbarHostState = remember { SnackbarHostState() }

        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) }
        ) { scaffoldPadding ->
            Surface(modifier = Modifier.fillMaxSize().padding(paddingValues = scaffoldPadding)) {
                // showSnackbar suspends until the snackbar is dismissed, so it runs in the
                // composition's coroutine scope and not on the click path.
                // The form's fields and button stack in a column (a Surface would lay them over
                // each other).
                Column(Modifier.padding(Dimen.m), verticalArrangement = Arrangement.Center) {
                    LoginForm(showLoginResultMessage = {
                        scope.launch {
                            snackbarHostState.showSnackbar(it)
                        }
                    })
                }
            }
        }
    }

    @Composable
    fun LoginForm(
        showLoginResultMessage: (message: String) -> Unit,
    ) {
        // The phone field is required and must also pass the phone rule, whose error text is
        // resolved from resources here; the password field below carries only the required flag.
        val phoneState = TextFieldState.remember(
            required = true,
            validations = listOf(
                Rule(
                    errorMessage = stringResource(R.string.phone_number_should_be_11_digits),
                    criteria = RuleBuilder.phoneValidationCriteria(),
                )
            )
        )
        val passwordState = TextFieldState.remember(required = true)
        val formFieldsState = listOf(phoneState, passwordState)

        TspTextField(
            state = phoneState,
            // Phone numbers are capped at 11 characters
            onValueChange = { phoneState.text = it.take(11) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.mobile_phone_number)) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        )

        Dimen.xs.VerticalSpace()

        TspTextField(
            state = passwordState,
            onValueChange = { passwordState.text = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.password)) },
            isPassword = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
        )

        Dimen.m.VerticalSpace()

        // rememberSaveable keeps the loading flag across configuration changes, and while it is
        // true the button is disabled, so a second authorize call cannot start mid-request.
        var loginResultLoading by rememberSaveable { mutableStateOf(false) }
        Button(
            onClick = {
                var formHasError = false
                formFieldsState.forEach {
                    // validate is called before the OR, so every field is validated and shows its
                    // own error even after an earlier field has already failed.
                    it.validate()
                    formHasError = formHasError || it.hasError
                }

                if (!formHasError)
                    viewModel.authorize(phoneState.text, passwordState.text)
            }, enabled = !loginResultLoading
        ) {
            // ButtonContent receives the same loading flag, so its content can reflect a pending
            // request.
            ButtonContent(loading = loginResultLoading)
        }

        // Each emitted result first updates the loading flag; a null result or a null isLoading
        // both clear it and re-enable the button.
        viewModel.loginResultChannelReceiver.HandleOneTimeEvent { loginResult ->
            loginResultLoading = loginResult?.isLoading ?: false
            // The branch in onError is chosen by the exception type alone; its second argument is
            // ignored.
            loginResult?.handle(
                onSuccess = {
                    val navDirection = LoginFragmentDirections.actionLoginFragmentToHomeFragment()
                    findNavController().navigateSafely(R.id.loginFragment, navDirection)
                },
                onError = { exception, _ ->
                    when (exception) {
                        is HttpException -> {
                            // Only HTTP 400 is read as a wrong password: the supporting text and
                            // error flag are set on the password field's state directly, so the
                            // message appears under that field instead of in a snackbar.
                            if (exception.code() == 400) {
                                passwordState.supportingText = getString(R.string.invalid_password)
                                passwordState.hasError = true
                            }
                        }

                        is IOException -> {
                            // IOException covers failures to reach the server; its message, like
                            // the generic one below, is shown through the snackbar callback passed
                            // in by Login.
                            showLoginResultMessage(getString(R.string.no_internet_connection))
                        }

                        else -> {
                            showLoginResultMessage(getString(R.string.an_error_occurred))
                        }
                    }
                }
            )
        }
    }
}
