/*
 * Adapts the drafted-invoice DAO to the DraftedInvoicesDataSource contract, so every method hands
 * back a Result. Single inserts and pops wrap the DAO's return value in Result.Success directly.
 * Other writes run the DAO call inside a suspend lambda passed to asUnitResult. Reads return the
 * DAO's flows converted with asResult.
 */
package ir.tordarex.data.local

import ir.tordarex.data.DraftedInvoicesDataSource
import ir.tordarex.data.Result
import ir.tordarex.data.asResult
import ir.tordarex.data.asUnitResult
import ir.tordarex.data.local.db.Database
import ir.tordarex.data.local.db.dao.DraftedInvoiceRequestsDao
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class LocalDraftedInvoicesDataSource @Inject constructor(database: Database) :
    DraftedInvoicesDataSource {
    /**
     * The DAO is fetched once at construction and shared by every method.
     */
    private val dao = database.draftedInvoiceRequestsDao()

    /**
     * An exception thrown by insertInDrafts is not turned into a Result here; it reaches the
     * caller.
     */
    override suspend fun addToDraftedSubmitInvoice(invoiceRequestItems: DraftableSubmitInvoiceEntity) =
        Result.Success(dao.insertInDrafts(invoiceRequestItems))

    /**
     * Wrapping the call in a suspend lambda lets asUnitResult run it and report its outcome as a
     * Result.
     */
    override suspend fun addToDraftedSubmitInvoice(submitInvoiceRequestItems: List<DraftableSubmitInvoiceEntity>) =
        suspend {
            dao.insertSubmitInvoiceRequestItems(submitInvoiceRequestItems)
        }.asUnitResult()

    override suspend fun popDraftedSubmitInvoice(): Result<DraftableSubmitInvoiceEntity?> {
        // A null from popItems is still reported as Success, so callers must check the payload
        // themselves.
        val item = dao.popItems ()
        return Result.Success(
           item
        )
    }

    override fun getPinnedDraftedSubmitInvoiceRequest(): Flow<Result<List<DraftableSubmitInvoiceEntity>>> =
        dao.getPinnedDraftedSubmitInvoiceRequest().asResult()

    override fun getUnpinnedDraftedSubmitInvoiceRequest(): Flow<Result<List<DraftableSubmitInvoiceEntity>>> =
        dao.getUnpinnedDraftedSubmitInvoiceRequest().asResult()

    /**
     * No null check is applied here, unlike getLastDraftedSubmitInvoiceRequest, so the payload
     * type stays nullable.
     */
    override fun getDraftedSubmitInvoiceRequest(id: Int): Flow<Result<DraftableSubmitInvoiceEntity?>> =
        dao.getDraftedSubmitInvoiceRequestById(id).asResult()

    override fun getLastDraftedSubmitInvoiceRequest(): Flow<Result<DraftableSubmitInvoiceEntity>> {
        // A missing draft is reported as an error instead of a successful null
        return dao.getLastDraftedSubmitInvoiceRequest().asResult().map {
            // An emitted Success(null) becomes Error(NullPointerException()), while
            // Success(entity) and any Error pass through unchanged; the cast only narrows the type
            // parameter and is unchecked at runtime.
            if (it is Result.Success && it.data == null) Result.Error(
                NullPointerException()
            ) else it as Result<DraftableSubmitInvoiceEntity>
        }
    }

    override suspend fun updateDraftedSubmitInvoiceRequest(draftedDraftedSubmitInvoiceRequest: DraftableSubmitInvoiceEntity) =
        suspend {
            dao.updateDraftedSubmitInvoiceRequest(draftedDraftedSubmitInvoiceRequest)
        }.asUnitResult()

    override suspend fun updateDraftedSubmitInvoiceRequestItems(submitInvoiceRequestItems: List<DraftableSubmitInvoiceEntity>) =
        suspend { dao.updateSubmitInvoiceRequestItems(submitInvoiceRequestItems) }.asUnitResult()

    override suspend fun deleteDraftedSubmitInvoiceRequest(draftedDraftableSubmitInvoiceEntity: DraftableSubmitInvoiceEntity) =
        suspend {
            dao.deleteDraftedSubmitInvoiceRequest(draftedDraftableSubmitInvoiceEntity)
        }.asUnitResult()

    /**
     * No pinned or unpinned filter is applied here; the DAO flow is passed through asResult
     * unchanged.
     */
    override fun getAllDraftedSubmitInvoiceRequestItemsInDraft(): Flow<Result<List<DraftableSubmitInvoiceEntity>>> =
        dao.getAllSubmitInvoiceRequestItemsInDraft().asResult()


}
