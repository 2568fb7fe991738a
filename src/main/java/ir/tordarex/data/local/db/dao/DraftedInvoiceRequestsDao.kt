/*
 * Room access to drafted invoice requests in the draftable_submit_invoices table. Flow queries
 * re-emit when the table changes, and the list queries sort oldest timestamp first. popItems reads
 * the newest draft and then deletes it.
 */
package ir.tordarex.data.local.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

@Dao
interface DraftedInvoiceRequestsDao {

    @Query("SELECT * FROM draftable_submit_invoices ORDER BY timestamp")
    fun getAllSubmitInvoiceRequestItemsInDraft(): Flow<List<DraftableSubmitInvoiceEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubmitInvoiceRequestItems(submitInvoiceRequestItems: List<DraftableSubmitInvoiceEntity>)

    @Update
    suspend fun updateSubmitInvoiceRequestItems(submitInvoiceRequestItems: List<DraftableSubmitInvoiceEntity>)

    /**
     * pin is stored as an integer, so pin=1 and pin=0 split rows into pinned and unpinned drafts.
     */
    @Query("SELECT * FROM draftable_submit_invoices WHERE pin=1 ORDER BY timestamp")
    fun getPinnedDraftedSubmitInvoiceRequest(): Flow<List<DraftableSubmitInvoiceEntity>>

    @Query("SELECT * FROM draftable_submit_invoices WHERE pin=0 ORDER BY timestamp")
    fun getUnpinnedDraftedSubmitInvoiceRequest(): Flow<List<DraftableSubmitInvoiceEntity>>

    @Query("SELECT * FROM draftable_submit_invoices WHERE id=:id")
    fun getDraftedSubmitInvoiceRequestById(id: Int): Flow<DraftableSubmitInvoiceEntity>

    /**
     * Descending timestamp with LIMIT 1 yields the newest draft, or null when the table is empty.
     */
    @Query("SELECT * FROM draftable_submit_invoices ORDER BY timestamp DESC LIMIT 1")
    fun getLastDraftedSubmitInvoiceRequest(): Flow<DraftableSubmitInvoiceEntity?>

    /**
     * REPLACE removes any row with the same key before inserting; the returned Long is the new row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDraftedSubmitInvoiceRequest(draftedSubmitInvoiceRequest: DraftableSubmitInvoiceEntity): Long

    suspend fun insertInDrafts(draftedSubmitInvoiceRequest: DraftableSubmitInvoiceEntity): Long =
        insertDraftedSubmitInvoiceRequest(draftedSubmitInvoiceRequest)

    @Update
    suspend fun updateDraftedSubmitInvoiceRequest(draftedSubmitInvoiceRequest: DraftableSubmitInvoiceEntity)

    @Delete
    suspend fun deleteDraftedSubmitInvoiceRequest(draftedSubmitInvoiceRequest: DraftableSubmitInvoiceEntity)

    /**
     * Pops the last drafted submit invoice request: deletes it from the database and returns it.
     * @return the removed [DraftableSubmitInvoiceEntity], or null if there are no drafts
     */
    suspend fun popItems(): DraftableSubmitInvoiceEntity? = getLastDraftedSubmitInvoiceRequest().firstOrNull()?.apply {
        // firstOrNull takes one emission and stops collecting, so the delete runs once on that
        // row.
        deleteDraftedSubmitInvoiceRequest(this)
    }
}
