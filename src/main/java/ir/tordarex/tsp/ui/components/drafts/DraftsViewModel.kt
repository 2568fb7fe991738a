/*
 * Gives the drafts screen two repository flows of drafted invoices, one for pinned drafts and one
 * for all drafts. It also offers one-shot suspend lookups of the user profile and config, and
 * update and delete calls that run in the background.
 */
package ir.tordarex.tsp.ui.components.drafts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.data.repos.AccountRepository
import ir.tordarex.data.repos.DraftsRepository
import ir.tordarex.data.repos.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class DraftsViewModel @Inject constructor(
    private val draftsRepository: DraftsRepository,
    private val accountRepository: AccountRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Both flows are fetched once, when the ViewModel is built, and shared by every collector of
     * this ViewModel.
     */
    val listOfPinnedDraftedInvoiceStateFlow: Flow<Result<List<DraftableSubmitInvoiceEntity>>> = draftsRepository.getPinnedDraftedSubmitInvoiceRequest()
    val listOfAllDraftedInvoiceStateFlow: Flow<Result<List<DraftableSubmitInvoiceEntity>>> = draftsRepository.getAllDraftedSubmitInvoiceRequestItemsInDraft()

    /**
     * `filterNotNull` skips null emissions, and `first` suspends until the first non-null Result
     * arrives. The Result's own value may still be null.
     */
    suspend fun getUserProfile(): Result<AccountWithMeta?> {
        return accountRepository.getUserDataLazily().filterNotNull().first()
    }

    suspend fun getUserConfig(): Result<UserConfigEntity?> {
        return userRepository.getUserConfigLazily().filterNotNull().first()
    }

    /**
     * The call runs in `viewModelScope`, so it is cancelled when the ViewModel is cleared. Nothing
     * is returned, so callers cannot see whether the update succeeded.
     */
    fun updateDraftedInvoice(item: DraftableSubmitInvoiceEntity) {
        viewModelScope.launch {
            draftsRepository.updateDraftedSubmitInvoiceRequest(item)
        }
    }

    /**
     * The delete is not awaited either, so any change on screen must come from the repository
     * flows.
     */
    fun deleteDraftedInvoice(item: DraftableSubmitInvoiceEntity) {
        viewModelScope.launch {
            draftsRepository.deleteDraftedSubmitInvoiceRequest(item)
        }
    }
}
