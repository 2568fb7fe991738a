/*
 * Declares storage for drafted invoice submissions: reads return flows of Result values that
 * callers collect, while writes are suspending calls that each return one Result.
 */
package ir.tordarex.data

import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity

import kotlinx.coroutines.flow.Flow

interface DraftedInvoicesDataSource {
    /**
     * The entity inside is nullable, so a missing draft can arrive as a successful null rather
     * than as a failure.
     */
    fun getDraftedSubmitInvoiceRequest(
        id: Int
    ): Flow<Result<DraftableSubmitInvoiceEntity?>>

    fun getAllDraftedSubmitInvoiceRequestItemsInDraft()
            : Flow<Result<List<DraftableSubmitInvoiceEntity>>>

    fun getPinnedDraftedSubmitInvoiceRequest()
            : Flow<Result<List<DraftableSubmitInvoiceEntity>>>

    fun getUnpinnedDraftedSubmitInvoiceRequest()
            : Flow<Result<List<DraftableSubmitInvoiceEntity>>>

    fun getLastDraftedSubmitInvoiceRequest():
            Flow<Result<DraftableSubmitInvoiceEntity?>>

    /**
     * Inserting one draft yields a Long in the Result, while the list overload below yields only
     * Unit.
     */
    suspend fun addToDraftedSubmitInvoice(
        invoiceRequestItems: DraftableSubmitInvoiceEntity
    ): Result<Long>

    suspend fun addToDraftedSubmitInvoice(
        submitInvoiceRequestItems: List<DraftableSubmitInvoiceEntity>
    ): Result<Unit>

    suspend fun updateDraftedSubmitInvoiceRequest(
        draftedDraftedSubmitInvoiceRequest: DraftableSubmitInvoiceEntity
    ): Result<Unit>

    suspend fun updateDraftedSubmitInvoiceRequestItems(
        submitInvoiceRequestItems: List<DraftableSubmitInvoiceEntity>
    ): Result<Unit>

    /**
     * The success value is nullable, so this call can succeed without returning a draft.
     */
    suspend fun popDraftedSubmitInvoice(): Result<DraftableSubmitInvoiceEntity?>

    suspend fun deleteDraftedSubmitInvoiceRequest(
        draftedDraftableSubmitInvoiceEntity: DraftableSubmitInvoiceEntity
    ): Result<Unit>
}
