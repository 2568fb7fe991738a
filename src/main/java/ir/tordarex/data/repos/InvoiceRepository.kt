/*
 * Wraps the remote invoice service, a local temporary-invoice source and a database queue of
 * unsent submissions behind one repository. A submission goes to the remote gateway, and if it
 * fails with a connection or unknown-host error, the same request is stored in the queue. That
 * queue can later be read as a Flow, resubmitted and deleted item by item. Edits and removals of
 * temporary invoices go to the remote side first and reach the local source only after a success.
 * Reads of the temporary-invoice list go through one shared CacheStore.
 */
package ir.tordarex.data.repos

import ir.tordarex.data.CacheStore
import ir.tordarex.data.InvoiceDataSource
import ir.tordarex.data.Result
import ir.tordarex.data.local.LocalTemporaryInvoiceDataSource
import ir.tordarex.data.local.db.Database
import ir.tordarex.data.local.db.dao.QueuedInvoiceRequestsDao
import ir.tordarex.data.map
import ir.tordarex.data.model.domain.CanBeUsedAsReferralResponse
import ir.tordarex.data.model.domain.ComputationalRequest
import ir.tordarex.data.model.domain.ComputationalResponse
import ir.tordarex.data.model.domain.ErrorWarningItem
import ir.tordarex.data.model.domain.InvoiceListResponse
import ir.tordarex.data.model.domain.InvoiceSummaryResponse
import ir.tordarex.data.model.domain.TaxIdGenerationRequest
import ir.tordarex.data.model.domain.ValidatorRequest
import ir.tordarex.data.model.domain.ValidatorResponse
import ir.tordarex.data.model.entity.QueuedSubmitInvoiceRequestEntity
import ir.tordarex.data.model.entity.SubmitInvoiceRequestEntity
import ir.tordarex.data.model.entity.TemporaryInvoiceEntity
import ir.tordarex.data.model.mappers.toDomain
import ir.tordarex.data.model.mappers.toDto
import ir.tordarex.data.model.mappers.toEntity
import ir.tordarex.data.remote.RemoteInvoiceDataSource
import ir.tordarex.data.remote.RemoteTemporaryInvoiceDataSource
import ir.tordarex.data.remote.paging.InvoicesReportPagingSource

import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The database argument is not stored; it is used only to get the queue DAO.
 */
class InvoiceRepository @Inject constructor(
    private val localTemporaryInvoiceDataSource: LocalTemporaryInvoiceDataSource,
    private val remoteTemporaryInvoiceDataSource: RemoteTemporaryInvoiceDataSource,
    private val remoteInvoiceDataSource: RemoteInvoiceDataSource,
    database: Database
) :
    InvoiceDataSource.Local {
    /**
     * One store over the remote and local temporary sources, shared by the three getAsFlow readers
     * at the end, which differ only in strategy.
     */
    private val temporaryInvoicesCacheStore: CacheStore<List<TemporaryInvoiceEntity>> =
        CacheStore(remoteTemporaryInvoiceDataSource, localTemporaryInvoiceDataSource)
    /**
     * The DAO is looked up once, at construction.
     */
    private val queuedInvoiceRequestsDao: QueuedInvoiceRequestsDao = database.queuedInvoiceRequestsDao()

    /**
     * The remote result is returned unchanged, whether or not the request was queued; failures
     * other than the two network exceptions are not queued.
     */
    override suspend fun submitGatewayRequest(invoiceRequestItems: SubmitInvoiceRequestEntity): Result<String> =
        remoteInvoiceDataSource.submitGatewayRequest(invoiceRequestItems.toDto()).also {
            // A request that found no connection waits in the queue for InvoicesNetworkWorker.
            val e = it.exceptionOrNull()
            // Because also runs inside the suspend call, the insert finishes before the caller
            // gets the result.
            if (e is ConnectException || e is UnknownHostException) addToSubmitInvoiceQueue(invoiceRequestItems)
        }

    // Add the request to the local submit queue.
    suspend fun addToSubmitInvoiceQueue(invoiceRequestItems: SubmitInvoiceRequestEntity) =
        queuedInvoiceRequestsDao.insertInQueue(invoiceRequestItems)

    /**
     * The item passed in is expected to be an entity emitted by getQueuedInvoiceRequests.
     */
    suspend fun deleteSavedInvoiceFromQueue(item: QueuedSubmitInvoiceRequestEntity) =
        queuedInvoiceRequestsDao.deleteQueuedSubmitInvoiceRequest(item)

    // Submit the saved invoice(payload) again.
    suspend fun resubmitInvoice(item: SubmitInvoiceRequestEntity): Result<Boolean> = try {
        // Any non-Success result makes the cast throw, and the catch turns that into an Error. A
        // returned empty string gives Success(false). Unlike submitGatewayRequest, a connection
        // failure here is not queued again.
        Result.Success(
            (remoteInvoiceDataSource
                .submitGatewayRequest(
                    item.toDto()
                ) as Result.Success<String>).data.isNotEmpty()
        )
    } catch (e: Exception) {
        Result.Error(e, null)
    }

    override suspend fun getPagedInvoicesSummary(
        pageCursor: String?,
        query: InvoicesReportPagingSource.InvoicesReportSearchQuery
    ): Result<InvoiceSummaryResponse> =
        remoteInvoiceDataSource.getPagedInvoicesSummary(pageCursor, query)
            .map { it.toDomain() }

    override suspend fun getInvoiceDetails(invoiceId: String?): Result<InvoiceListResponse> =
        remoteInvoiceDataSource.getInvoiceDetails(invoiceId).map { it.toDomain() }

    /**
     * Example: items [IntaError with a, b; RuleEngineError with c] become [a, b, c'], where c' is
     * a copy of c flagged as a rule-engine error. Only the first item of each type is read, other
     * types are dropped, and a null response gives an empty list.
     */
    override suspend fun getInvoiceAggregatedErrors(invoiceId: String): Result<List<ErrorWarningItem>> = try {
        val remoteResult = remoteInvoiceDataSource.getInvoiceAggregatedErrors(invoiceId)
            .map { it.toDomain() }
        // Rethrowing the remote failure sends it to the catch, so the caller gets Result.Error
        // with only that exception.
        remoteResult.exceptionOrNull()?.let { throw it }
        val res = remoteResult.getOrNull()
        // errorType is matched exactly, including case.
        val intaErrors = res?.items?.firstOrNull { it.errorType == "IntaError" }?.errors ?: listOf()
        val ruleEngineErrors = res?.items?.firstOrNull {
            it.errorType == "RuleEngineError"
        }?.errors?.map { it.copy(isRulesEngineError = true) } ?: listOf()
        // Inta errors always come before rule-engine errors, and only the rule-engine ones carry
        // isRulesEngineError = true.
        Result.Success(intaErrors + ruleEngineErrors)
    } catch (e: Exception) {
        Result.Error(e)
    }

    /**
     * The flow is cold, so each collection emits Loading and then makes a new remote call.
     */
    fun getInvoiceAggregatedErrorsFlow(invoiceId: String): Flow<Result<List<ErrorWarningItem>>> = flow {
        emit(Result.Loading)
        emit(getInvoiceAggregatedErrors(invoiceId))
    }

    /**
     * The try only covers getting the Flow; errors raised later, while it is collected, reach the
     * collector instead.
     */
    fun getQueuedInvoiceRequests(): Result<Flow<List<QueuedSubmitInvoiceRequestEntity>>> = try {
        Result.Success(queuedInvoiceRequestsDao.getAllQueuedSubmitInvoiceRequest())
    } catch (e: Exception) {
        Result.Error(e, null)
    }

    /**
     * Returns the validation response mapped to the domain type, while validateInvoice below
     * returns the raw string from the service.
     */
    suspend fun validateInvoiceSync(request: ValidatorRequest): Result<ValidatorResponse> =
        remoteInvoiceDataSource.validateInvoiceSync(request.toDto()).map { it.toDomain() }

    suspend fun validateInvoice(request: ValidatorRequest): Result<String> =
        remoteInvoiceDataSource.validateInvoice(request.toDto())

    suspend fun canBeUsedAsReferral(taxId: String): Result<CanBeUsedAsReferralResponse> =
        remoteInvoiceDataSource.canBeUsedAsReferral(taxId).map { it.toDomain() }

    /**
     * A null remote payload stays null through the mapping.
     */
    suspend fun computeFields(request: ComputationalRequest): Result<ComputationalResponse?> =
        remoteInvoiceDataSource
            .computeFields(request.toDto()).map { it?.toDomain() }

    suspend fun generateTaxId(taxIdGenerationRequest: TaxIdGenerationRequest): Result<String> =
        remoteInvoiceDataSource.generateTaxId(taxIdGenerationRequest.toDto())


    suspend fun submitTemporaryInvoice(item: TemporaryInvoiceEntity): Result<Boolean> =
        remoteTemporaryInvoiceDataSource.submitTemporaryInvoice(item.toDto())

    suspend fun updateTemporaryInvoice(item: TemporaryInvoiceEntity): Result<Boolean> =
        remoteTemporaryInvoiceDataSource
            .updateTemporaryInvoice(item.toDto()).also { res ->
                if (res.isSuccess) {
                    // The local copy changes only after the remote update succeeds, so a failed
                    // call leaves it as it was.
                    localTemporaryInvoiceDataSource.updateTemporaryInvoice(item)
                }
            }

    suspend fun removeTemporaryInvoice(id: Int): Result<Boolean> =
        remoteTemporaryInvoiceDataSource
            .removeTemporaryInvoice(id)
            .also { res ->
                if (res.isSuccess) {
                    // Same order as the update: the local row is removed only after the remote
                    // removal succeeds.
                    localTemporaryInvoiceDataSource.removeTemporaryInvoice(id)
                }
            }

    /**
     * Reads a page straight from the remote source, bypassing the cache store and the local copy.
     */
    suspend fun getTemporaryInvoices(
        page: Int,
        pageSize: Int
    ): Result<List<TemporaryInvoiceEntity>> =
        remoteTemporaryInvoiceDataSource.getPagedTemporaryInvoices(page, pageSize)
            .map { it.map { tempInvoice -> tempInvoice.toEntity() } }

    suspend fun getTemporaryInvoiceById(id: Int): Result<TemporaryInvoiceEntity> =
        remoteTemporaryInvoiceDataSource.getTemporaryInvoice(id)
            .map { it.toEntity() }

    /**
     * Each call builds a new flow from the shared store; these three methods differ only in the
     * strategy passed.
     */
    fun getFreshTemporaryInvoice(): Flow<Result<List<TemporaryInvoiceEntity>>> =
        temporaryInvoicesCacheStore.getAsFlow(CacheStore.Strategy.READ_THROUGH)

    fun getCachedTemporaryInvoice(): Flow<Result<List<TemporaryInvoiceEntity>>> =
        temporaryInvoicesCacheStore.getAsFlow(CacheStore.Strategy.READ_BACK)

    fun getTemporaryInvoiceLazily(): Flow<Result<List<TemporaryInvoiceEntity>>> =
        temporaryInvoicesCacheStore.getAsFlow(CacheStore.Strategy.READ_LAZILY)
}
