/*
 * Gives the splash screen the account repository's fresh user data as a Flow of Result. The
 * repository does the work, and collecting the flow is left to the caller.
 */
package ir.tordarex.tsp.ui.components.splash

import androidx.lifecycle.ViewModel
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.repos.AccountRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val accountRepository: AccountRepository
) : ViewModel() {

    /**
     * Each call returns the repository's flow as is, with no caching or state held in this
     * ViewModel.
     */
    fun getUserProfile(): Flow<Result<AccountWithMeta>> = accountRepository.getFreshUserData()
}
