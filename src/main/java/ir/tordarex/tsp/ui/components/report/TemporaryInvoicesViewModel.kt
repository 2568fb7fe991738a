/*
 * Holds temporary invoices for a report screen in two forms: a list kept in a StateFlow, and a
 * paged stream that is rebuilt on each refresh. The list is filled either by collecting a
 * repository stream for as long as the ViewModel lives or by taking one fresh snapshot. Removing
 * an invoice emits loading, then the repository result, then starts a fresh reload. User config
 * and profile are read once each through suspend calls.
 */
package ir.tordarex.tsp.ui.components.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.entity.TemporaryInvoiceEntity
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.data.repos.AccountRepository
import ir.tordarex.data.repos.InvoiceRepository
import ir.tordarex.data.repos.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import unnamed.TemporaryInvoicePagingSource

@HiltViewModel
class TemporaryInvoicesViewModel @Inject constructor(
    private val invoiceRepository: InvoiceRepository,
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
) : ViewModel() {
	private val _temporaryInvoiceEntity = MutableStateFlow<List<TemporaryInvoiceEntity>>(emptyList())

	/**
	 * Read-only view of the loaded temporary invoices.
	 */
	val temporaryInvoiceEntity: StateFlow<List<TemporaryInvoiceEntity>> get() = _temporaryInvoiceEntity.asStateFlow()


	/**
	 * Each call starts another collector that runs until viewModelScope ends, and failed results
	 * leave the last list in place.
	 */
	fun updateTemporaryInvoiceLazily() {
		viewModelScope.launch {
			invoiceRepository.getTemporaryInvoiceLazily()
				.collect {
					it.getOrNull()
						?.let { items -> _temporaryInvoiceEntity.value = items }
				}
		}
	}

	/**
	 * Only the first emission is used, so an empty flow or a failed result leaves the list
	 * unchanged.
	 */
	fun updateTemporaryInvoiceFresh() {
		viewModelScope.launch {
			invoiceRepository.getFreshTemporaryInvoice()
				.firstOrNull()
				?.getOrNull()
				?.let { _temporaryInvoiceEntity.value = it }
		}
	}

	fun removeTemporaryInvoice(id: Int) = flow<Result<Boolean>> {
		emit(Result.Loading)
		emit(invoiceRepository.removeTemporaryInvoice(id))
		// This runs only after the collector has taken the result, so a collector that stops
		// early, for example with first(), skips the reload.
		updateTemporaryInvoiceFresh()
	}


	fun getFreshItems() = invoiceRepository.getFreshTemporaryInvoice()

	/**
	 * Suspends until the repository emits its first non-null result.
	 */
	suspend fun getUserConfig(): Result<UserConfigEntity> = userRepository.getUserConfigLazily().filterNotNull().first()
	suspend fun getUserProfile(): Result<AccountWithMeta> = accountRepository.getUserDataLazily().filterNotNull().first()

	// -------
	// Pagination
	// -------
	private val refreshTrigger = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)

	/**
	 * onStart triggers an initial load with no refresh call, flatMapLatest drops the previous
	 * Pager on each trigger, and cachedIn shares the loaded pages between collectors.
	 */
	val temporaryInvoiceEntityPagingFlow: Flow<PagingData<TemporaryInvoiceEntity>> =
		refreshTrigger
			.onStart { emit(Unit) }
			.flatMapLatest {
				Pager(
					config = PagingConfig(pageSize = 20, enablePlaceholders = false),
					pagingSourceFactory = { TemporaryInvoicePagingSource(invoiceRepository) },
				).flow
			}.cachedIn(viewModelScope)

	/**
	 * With no collector the signal is lost, and with one the single buffer slot lets tryEmit
	 * succeed without suspending.
	 */
	fun refresh() {
		refreshTrigger.tryEmit(Unit)
	}



}
