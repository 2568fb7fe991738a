/*
 * Exposes the home screen's data to the UI by delegating to four injected repositories. The
 * profile and user config flows come straight from the repositories, with null config values
 * dropped. Drafted submit-invoice requests are written in viewModelScope and read back as a
 * one-element flow fed through a channel. New invoice counter values come from a suspend call, so
 * callers need a coroutine.
 */
package ir.tordarex.tsp.ui.components.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.data.repos.AccountRepository
import ir.tordarex.data.repos.DraftsRepository
import ir.tordarex.data.repos.InvoiceCounterRepository
import ir.tordarex.data.repos.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    val draftsRepository: DraftsRepository,
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
    private val invoiceCounterRepository: InvoiceCounterRepository,
) : ViewModel() {

    /**
     * Reads the cached user profile data.
     */
    fun getUserProfile(): Flow<Result<AccountWithMeta>> {
        return accountRepository.getCachedUserData()
    }

    /**
     * Stores the given submit invoice request as the drafted one.
     */
    fun updateDraftedSubmitInvoice(item: DraftableSubmitInvoiceEntity) {
        // Launched in viewModelScope, so the call returns at once, callers cannot await the write,
        // and it is cancelled if the ViewModel is cleared.
        viewModelScope.launch {
            draftsRepository.updateDraftedSubmitInvoiceRequest(item)
        }
    }

    /**
     * Emits the first non-loading result of the last drafted submit invoice request,
     * then completes.
     */
    fun readDraftedSubmitInvoice(): Flow<Result<DraftableSubmitInvoiceEntity?>> {
        // A rendezvous channel, so send suspends until a collector of the returned flow takes the
        // value.
        val channel = Channel<Result<DraftableSubmitInvoiceEntity?>>()
        viewModelScope.launch {
            // Loading results are skipped, so the sent value is the first success or error.
            channel.send(
                draftsRepository.getLastDraftedSubmitInvoiceRequest()
                    .filterNot { it is Result.Loading }.first()
            )
            // Closing after the single send lets the returned flow complete instead of waiting
            // forever.
            channel.close()
        }
        return channel.receiveAsFlow()
    }

    /**
     * Reads the user config cache first, skipping null values.
     */
    fun getUserConfig(): Flow<Result<UserConfigEntity>> =
        userRepository.getUserConfigCacheFirst().filterNotNull()

    /**
     * Returns whatever the counter repository yields, and must be called from a coroutine.
     */
    suspend fun getNewInvoiceCounter() = invoiceCounterRepository.getNewValue()
}
