/*
 * Room DAO for TemporaryInvoice rows that returns plain lists from suspend calls instead of Flows,
 * with paged reads, single and bulk inserts, updates and deletes.
 */
package ir.tordarex.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import ir.tordarex.data.model.entity.TemporaryInvoiceEntity

@Dao
interface TemporaryInvoiceDao {
    @Query("SELECT * FROM TemporaryInvoice ORDER BY id")
    suspend fun getAllTemporaryInvoiceItems(): List<TemporaryInvoiceEntity>

    /**
     * The defaults read page 1 of 20 at offset 0; page 2 gives offset 20, which is rows 21 to 40
     * by id.
     */
    @Query("SELECT * FROM TemporaryInvoice order by id LIMIT :itemsPerPage OFFSET (:pageNumber - 1) * :itemsPerPage")
    suspend fun getPagedItems(pageNumber: Int = 1, itemsPerPage: Int = 20): List<TemporaryInvoiceEntity>

    @Query("SELECT * FROM TemporaryInvoice WHERE id = :temporaryInvoiceId")
    suspend fun getTemporaryInvoiceItemById(temporaryInvoiceId: Int): TemporaryInvoiceEntity?

    @Insert()
    suspend fun insertTemporaryInvoiceItem(temporaryInvoiceEntityItem: TemporaryInvoiceEntity)

    @Insert
    suspend fun insertTemporaryInvoiceItem(temporaryInvoiceEntities: List<TemporaryInvoiceEntity>)

    @Update
    suspend fun updateTemporaryInvoiceItem(temporaryInvoiceEntityItem: TemporaryInvoiceEntity)

    /**
     * Deleting an id that is not present changes nothing.
     */
    @Query("DELETE FROM TemporaryInvoice WHERE id = :temporaryInvoiceId")
    suspend fun deleteTemporaryInvoiceItem(temporaryInvoiceId: Int)

    /**
     * Empties the whole table in one statement.
     */
    @Query("delete from TemporaryInvoice")
    suspend fun clearTable()
}
