/*
 * Drives a paged invoice report screen, where filter edits are staged and only reload the list
 * when applied, and where invoice details, cancellation and user data are loaded on request. All
 * filter setters rewrite the query inside one FilterState flow. The query is mirrored at once to
 * filterQueryStateFlow for the UI, but the paged list rebuilds only when applyTrigger changes,
 * through applyFilters, refresh or the tax-file restriction set in init. Selected-invoice details
 * go through their own state flow, guarded by a single cancellable job.
 */
package ir.tordarex.tsp.ui.components.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.domain.CanBeUsedAsReferralResponse
import ir.tordarex.data.model.domain.DetailedInvoice
import ir.tordarex.data.model.domain.ErrorWarningItem
import ir.tordarex.data.model.domain.InvoiceListResponse
import ir.tordarex.data.model.domain.InvoiceSummaryItem
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.data.model.mappers.toSubmitInvoiceRequestItem
import ir.tordarex.data.remote.paging.InvoicesReportPagingSource
import ir.tordarex.data.remote.paging.InvoicesReportPagingSource.InvoicesReportSearchQuery
import ir.tordarex.data.repos.AccountRepository
import ir.tordarex.data.repos.InvoiceRepository
import ir.tordarex.data.repos.UserRepository
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.tsp.domain.invoice.InvoiceStatusManager
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class InvoicesReportViewModel @Inject constructor(
    private val invoiceRepository: InvoiceRepository,
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
) : ViewModel() {
    /**
     * Pairs the staged query with a trigger value; the list reloads only when the trigger differs
     * from the previous one, so copying the state without touching applyTrigger never starts a
     * fetch.
     */
    private data class FilterState(
        val query: InvoicesReportSearchQuery, val applyTrigger: Long = System.currentTimeMillis()
        )

    private val _filterState = MutableStateFlow(FilterState(InvoicesReportSearchQuery()))

    /**
     * Emits every query edit at once, applied or not, so filter controls can show the staged
     * values.
     */
    val filterQueryStateFlow =
        _filterState.map { it.query }.stateIn(
            viewModelScope, SharingStarted.Eagerly, _filterState.value.query
        )

    /**
     * The comparator treats states with equal triggers as duplicates, so query-only updates are
     * swallowed here; transformLatest then drops the previous pager's collection whenever a new
     * trigger arrives.
     */
    val invoicesListStateFlow = _filterState.distinctUntilChanged { old, new ->
        old.applyTrigger == new.applyTrigger
    }.transformLatest { currentFilter ->
        val data = Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { InvoicesReportPagingSource(invoiceRepository, currentFilter.query) }).flow.cachedIn(viewModelScope)

        // Each new pager first shows Loading, then every PagingData as Success; an exception from
        // the paging flow becomes Error and ends that pager's stream until the next trigger.
        emitAll(
            data.map { Result.Success(it) as Result<PagingData<InvoiceSummaryItem>> }
                .onStart { emit(Result.Loading) }.catch { e -> emit(Result.Error(e)) })
    }.stateIn(viewModelScope, SharingStarted.Eagerly, Result.Loading)

    private val _selectedInvoiceStateFlow = MutableStateFlow<Result<InvoiceListResponse>>(Result.Loading)
    val selectedInvoiceStateFlow = _selectedInvoiceStateFlow.asStateFlow()
    /**
     * Holds the latest detail request so a newer selection can cancel an older one before it
     * writes its result.
     */
    private var selectedInvoiceJob: Job? = null

    init {
        // محدود کردن گزارش به پرونده مالیاتی انتخاب‌شده، در صورت وجود اطلاعات کاربر
        viewModelScope.launch {
            // Only the first cached user value is read. If there is none, the report stays
            // unrestricted by tax file. The trigger moves on so the pager reloads with the
            // restriction instead of keeping the first, unrestricted page.
            accountRepository.getCachedUserData().firstOrNull()?.handleWithAdvisor(onSuccess = {
                val selectedTaxFile = it?.selectedTaxFileResponse?.idpAppId ?: return@handleWithAdvisor
                _filterState.update { current ->
                    current.copy(query = current.query.copy(taxFileIds = listOf(selectedTaxFile)), applyTrigger = current.applyTrigger + 1)
                }
            })
        }
    }

    fun applyFilters() {
        // The trigger becomes the current time in milliseconds; two calls in the same millisecond
        // give equal triggers, and the second is dropped by the distinct check above.
        _filterState.update { current ->
            current.copy(
                applyTrigger = System.currentTimeMillis()
            )
        }
    }

    fun refresh() {
        // Reloads with whatever query is staged, so unapplied filter edits take effect here too.
        applyFilters()
    }

    /**
     * A null field leaves the query with no sort field; isDesc is stored either way.
     */
    fun sortBy(field: String?, isDesc: Boolean = false) {
        _filterState.update { current ->
            current.copy(
                query = current.query.copy(
                    sort = field, sortIsDesc = isDesc
                )
            )
        }
    }

    fun filterStartDate(startDate: Long?) {
        _filterState.update { current ->
            current.copy(
                query = current.query.copy(
                    startDate = startDate
                )
            )
        }
    }

    fun filterEndDate(endDate: Long?) {
        _filterState.update { current ->
            current.copy(
                query = current.query.copy(
                    endDate = endDate
                )
            )
        }
    }

    fun filterMinBill(minBill: Double?) {
        _filterState.update { current ->
            current.copy(
                query = current.query.copy(
                    minBill = minBill
                )
            )
        }
    }

    fun filterMaxBill(maxBill: Double?) {
        _filterState.update { current ->
            current.copy(
                query = current.query.copy(
                    maxBill = maxBill
                )
            )
        }
    }

    /**
     * Resets the reference id, tax id and icid together in one update, so observers never see only
     * some of them cleared.
     */
    fun clearIds() {
        _filterState.update { current ->
            current.copy(
                query = current.query.copy(
                    tspReferenceId = null, taxId = null, icid = null
                )
            )
        }
    }

    /**
     * The single id is wrapped in a one-element list; null removes the reference id filter.
     */
    fun filterReferenceId(referenceId: String?) {
        _filterState.update { current ->
            current.copy(
                query = current.query.copy(
                    tspReferenceId = referenceId?.let { listOf(it) }
                )
            )
        }
    }

    fun filterIcId(icId: String?) {
        _filterState.update { current ->
            current.copy(
                query = current.query.copy(
                    icid = icId
                )
            )
        }
    }

    fun filterTaxId(taxId: String?) {
        _filterState.update { current ->
            current.copy(
                query = current.query.copy(
                    taxId = taxId
                )
            )
        }
    }

    /**
     * A status tag can stand for several invoice statuses, all of which are stored; null stores an
     * empty list rather than null.
     */
    fun filterStatus(status: InvoiceStatusManager.StatusTag?) {
        _filterState.update { current ->
            current.copy(
                query = current.query.copy(
                    invoiceStatuses = status?.statuses ?: emptyList()
                )
            )
        }
    }

    /**
     * Stored as a one-element list, or null to drop the filter.
     */
    fun filterIns(ins: InsType?) {
        _filterState.update { current ->
            current.copy(
                query = current.query.copy(
                    insType = ins?.let { listOf(it) }
                )
            )
        }
    }

    /**
     * The value is stored as daysUntilExpiration, a day count, despite the parameter name.
     */
    fun filterDaysUntilExpiration(expirationDate: Int?) {
        _filterState.update { current ->
            current.copy(
                query = current.query.copy(
                    daysUntilExpiration = expirationDate
                )
            )
        }
    }


    /**
     * بازگرداندن لیستی از خطاها یا هشدارهای مربوط به یک فاکتور برای نمایش درخواستی
     */
    fun getInvoiceAggregatedErrorsFlow(invoiceId: String): Flow<Result<List<ErrorWarningItem>>> =
        invoiceRepository.getInvoiceAggregatedErrorsFlow(invoiceId)

    fun retrieveSelectedInvoiceDetail(invoiceId: String) {
        // Cancelling first keeps a slow earlier response from replacing the details of a later
        // selection.
        selectedInvoiceJob?.cancel()
        selectedInvoiceJob = viewModelScope.launch {
            _selectedInvoiceStateFlow.value = Result.Loading
            // ensureActive runs after the call returns, so a job cancelled meanwhile throws
            // instead of writing a stale result.
            _selectedInvoiceStateFlow.value = invoiceRepository.getInvoiceDetails(invoiceId).also { ensureActive() }
        }
    }

    suspend fun canBeUsedAsReferral(taxid: String): Result<CanBeUsedAsReferralResponse> =
        invoiceRepository.canBeUsedAsReferral(taxid)

    /**
     * Fire and forget: the invoice is resubmitted as a cancellation request, and only a successful
     * response reloads the list; on failure nothing in this view model changes.
     */
    fun cancelInvoice(item: DetailedInvoice) {
        viewModelScope.launch {
            val payload = item.toSubmitInvoiceRequestItem(InsType.CANCELLATION.code)
            val response = invoiceRepository.submitGatewayRequest(payload)
            if (response.isSuccess) {
                refresh()
            }
        }
    }



    /**
     * Suspends until the repository emits its first non-null config and returns only that value.
     */
    suspend fun getUserConfig(): Result<UserConfigEntity> {
        return userRepository.getUserConfigLazily().filterNotNull().first()
    }

    /**
     * Same pattern for the account data: waits for the first non-null emission and returns it.
     */
    suspend fun getUserProfile(): Result<AccountWithMeta> {
        return accountRepository.getUserDataLazily().filterNotNull().first()
    }
}
