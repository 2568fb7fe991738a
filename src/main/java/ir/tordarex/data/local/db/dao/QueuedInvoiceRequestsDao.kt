/*
 * Keeps pending submit-invoice requests in a Room queue table. insertInQueue wraps a request in a
 * new queued entity and inserts it. popItems reads the newest row through the descending
 * single-row query, deletes it and returns it. Entries therefore leave in last-in, first-out
 * order, even though the full listing is oldest first.
 */
package ir.tordarex.data.local.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import ir.tordarex.data.model.entity.QueuedSubmitInvoiceRequestEntity
import ir.tordarex.data.model.entity.SubmitInvoiceRequestEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

@Dao
interface QueuedInvoiceRequestsDao {
    @Query("select * from QueuedSubmitInvoiceRequestsItems ORDER BY id ASC")
    fun getAllQueuedSubmitInvoiceRequest(): Flow<List<QueuedSubmitInvoiceRequestEntity>>

    @Query("select * from QueuedSubmitInvoiceRequestsItems where id = :id")
    fun getQueuedSubmitInvoiceRequest(id : Int): Flow<QueuedSubmitInvoiceRequestEntity?>

    /**
     * Highest id first, at most one row; popItems depends on this ordering to pick the entry it
     * removes.
     */
    @Query("select * from QueuedSubmitInvoiceRequestsItems ORDER BY id DESC LIMIT 1")
    fun getLastQueuedSubmitInvoiceRequest() : Flow<QueuedSubmitInvoiceRequestEntity?>

    @Insert
    suspend fun insertQueuedSubmitInvoiceRequest(queuedSubmitInvoiceRequestEntity: QueuedSubmitInvoiceRequestEntity): Long

    @Update
    suspend fun updateQueuedSubmitInvoiceRequest(queuedSubmitInvoiceRequestEntity: QueuedSubmitInvoiceRequestEntity)

    @Update
    suspend fun updateSubmitInvoiceRequestItems(submitInvoiceRequestEntities: List<SubmitInvoiceRequestEntity>)

    @Delete
    suspend fun deleteQueuedSubmitInvoiceRequest(queuedSubmitInvoiceRequestEntity: QueuedSubmitInvoiceRequestEntity)

    /**
     * Returns the row id that Room reports for the inserted queue entry.
     */
    suspend fun insertInQueue(submitInvoiceRequestItems : SubmitInvoiceRequestEntity) : Long {
        return insertQueuedSubmitInvoiceRequest(QueuedSubmitInvoiceRequestEntity(submitInvoiceItem = submitInvoiceRequestItems))
    }

    suspend fun popItems() : QueuedSubmitInvoiceRequestEntity? {
        // Only the first Flow emission is taken, so this is a one-time snapshot rather than an
        // observer; an empty table gives null and nothing is deleted.
        val queuedItem = getLastQueuedSubmitInvoiceRequest().firstOrNull()
        queuedItem?.let {
            deleteQueuedSubmitInvoiceRequest(it)
            return queuedItem
        }
        return null
    }
}
