/*
 * Gives the profile screen the saved account and its metadata as a flow of Result values.
 */
package ir.tordarex.tsp.ui.components.profile

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.repos.AccountRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
) : ViewModel() {
    /**
     * Each call returns the repository's flow directly, without caching it in the ViewModel.
     */
    fun getSavedUserModel(): Flow<Result<AccountWithMeta>> {
        return accountRepository.getUserDataLazily()
    }
}
