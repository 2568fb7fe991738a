/*
 * Runs a password-grant login and reports its progress and outcome to the UI through a one-shot
 * event stream. authorize emits Loading, asks UserRepository to authorize, and then passes two
 * callbacks to handleSus on the returned Result: one refreshes account data before reporting the
 * outcome, and the other re-sends that Result unchanged.
 */
package ir.tordarex.tsp.ui.components.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.tordarex.constants.BuildConfig
import ir.tordarex.data.Result
import ir.tordarex.data.model.dto.AccessTokenRequestDto
import ir.tordarex.data.repos.AccountRepository
import ir.tordarex.data.repos.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
) : ViewModel() {

    /**
     * The default channel is a rendezvous channel, so each send suspends until a collector takes
     * the value, and receiveAsFlow hands each value to only one collector.
     */
    private val loginResultChannel = Channel<Result<Unit>>()
    val loginResultChannelReceiver: Flow<Result<Unit>> = loginResultChannel.receiveAsFlow()

    fun authorize(username: String, password: String) {
        viewModelScope.launch {
            // Loading is sent before the network call so the UI can show progress first.
            loginResultChannel.send(Result.Loading)
            val dto = AccessTokenRequestDto(
                BuildConfig.CLIENT_ID,
                BuildConfig.CLIENT_SECRET,
                "password",
                username,
                password,
                BuildConfig.SCOPES,
            )
            with(userRepository.authorize(dto)) {
                handleSus(
                    {
                        try {
                            // The refresh finishes before Success is sent, so collectors see
                            // refreshed data, and any exception it throws is sent as Result.Error
                            // instead of escaping the coroutine.
                            accountRepository.refreshAccountData()
                            loginResultChannel.send(Result.Success.unit())
                        } catch (e: Exception) {
                            loginResultChannel.send(Result.Error(e))
                        }
                    },
                    { _, _ ->
                        loginResultChannel.send(this)
                    },
                )
            }
        }
    }
}
