/*
 * Exposes drafted submit-invoice storage through the DraftedInvoicesDataSource interface by
 * forwarding every call to the local drafted-invoices data source. Arguments and results pass
 * through unchanged. No state, caching or mapping is held here, so ordering, pinning and deletion
 * behaviour come entirely from the local source. The suspend methods return a single Result for
 * one-shot writes and reads. The Flow methods return the local source's streams directly, so
 * collectors see whatever updates it emits.
 */
package ir.tordarex.data.repos

import ir.tordarex.data.DraftedInvoicesDataSource
import ir.tordarex.data.Result
import ir.tordarex.data.local.LocalDraftedInvoicesDataSource
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class DraftsRepository @Inject constructor(
    private val local: LocalDraftedInvoicesDataSource,
) : DraftedInvoicesDataSource {
    /**
     * The single-draft overload returns a Long from the local source. The list overload below
     * returns only Unit, so callers that need values for a batch insert must read them back.
     */
    override suspend fun addToDraftedSubmitInvoice(invoiceRequestItems: DraftableSubmitInvoiceEntity): Result<Long> {
        return local.addToDraftedSubmitInvoice(invoiceRequestItems)
    }

    override suspend fun addToDraftedSubmitInvoice(submitInvoiceRequestItems: List<DraftableSubmitInvoiceEntity>): Result<Unit> {
        return local.addToDraftedSubmitInvoice(submitInvoiceRequestItems)
    }

    /**
     * The result type allows a success holding null, which callers must handle alongside errors.
     */
    override suspend fun popDraftedSubmitInvoice(): Result<DraftableSubmitInvoiceEntity?> {
        return local.popDraftedSubmitInvoice()
    }

    /**
     * Pinned and unpinned drafts are exposed as two separate streams. Splitting them is left to
     * the local source.
     */
    override fun getPinnedDraftedSubmitInvoiceRequest(): Flow<Result<List<DraftableSubmitInvoiceEntity>>> {
        return local.getPinnedDraftedSubmitInvoiceRequest()
    }

    override fun getUnpinnedDraftedSubmitInvoiceRequest(): Flow<Result<List<DraftableSubmitInvoiceEntity>>> {
        return local.getUnpinnedDraftedSubmitInvoiceRequest()
    }

    override fun getDraftedSubmitInvoiceRequest(id: Int): Flow<Result<DraftableSubmitInvoiceEntity?>> {
        return local.getDraftedSubmitInvoiceRequest(id)
    }

    override fun getLastDraftedSubmitInvoiceRequest(): Flow<Result<DraftableSubmitInvoiceEntity?>> {
        return local.getLastDraftedSubmitInvoiceRequest()
    }

    /**
     * Updates one draft. The list method below forwards several drafts in one call.
     */
    override suspend fun updateDraftedSubmitInvoiceRequest(draftedDraftedSubmitInvoiceRequest: DraftableSubmitInvoiceEntity): Result<Unit> {
        return local.updateDraftedSubmitInvoiceRequest(draftedDraftedSubmitInvoiceRequest)
    }

    override suspend fun updateDraftedSubmitInvoiceRequestItems(submitInvoiceRequestItems: List<DraftableSubmitInvoiceEntity>): Result<Unit> {
        return local.updateDraftedSubmitInvoiceRequestItems(submitInvoiceRequestItems)
    }

    override suspend fun deleteDraftedSubmitInvoiceRequest(draftedDraftableSubmitInvoiceEntity: DraftableSubmitInvoiceEntity): Result<Unit> {
        return local.deleteDraftedSubmitInvoiceRequest(draftedDraftableSubmitInvoiceEntity)
    }

    override fun getAllDraftedSubmitInvoiceRequestItemsInDraft(): Flow<Result<List<DraftableSubmitInvoiceEntity>>> {
        return local.getAllDraftedSubmitInvoiceRequestItemsInDraft()
    }


}
