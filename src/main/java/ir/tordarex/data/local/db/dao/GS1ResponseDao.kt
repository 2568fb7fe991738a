/*
 * Room access to cached GS1 responses in the gs1_responses table. It covers REPLACE inserts,
 * updates and deletes by id, keyword and ref_barcode lookups, and paging sorted by barcode.
 * Several reads are blocking, not suspend.
 */
package ir.tordarex.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ir.tordarex.data.model.entity.GS1ResponseEntity

@Dao
interface GS1ResponseDao {
    /**
     * REPLACE overwrites a stored response that has the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGS1Response(response: GS1ResponseEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGS1Responses(responses: List<GS1ResponseEntity>)

    @Update
    suspend fun updateGS1Response(response: GS1ResponseEntity)

    /**
     * Deletes by id; an id with no row is a no-op.
     */
    @Query("DELETE FROM gs1_responses WHERE id = :responseId")
    suspend fun deleteGS1Response(responseId: Int)

    /**
     * Blocking read of all rows; it runs on the calling thread.
     */
    @Query("SELECT * FROM gs1_responses")
    fun getAllGS1Responses(): List<GS1ResponseEntity>?

    @Query("SELECT * FROM gs1_responses WHERE id = :responseId")
    suspend fun getGS1ResponseById(responseId: Int): GS1ResponseEntity?

    @Query("SELECT * FROM gs1_responses WHERE (item_code LIKE :keyword) OR (pic_url  LIKE :keyword)")
    fun getGS1ResponsesByKeyword(keyword: String): List<GS1ResponseEntity>?

    @Query("SELECT * FROM gs1_responses WHERE ref_barcode=:refBarcode")
    fun getGS1ResponsesByRefBarcode(refBarcode: String): List<GS1ResponseEntity>

    /**
     * Sorted by barcode, and pageNumber starts at 1: page 2 with 50 per page returns rows 51 to
     * 100.
     */
    @Query("SELECT * FROM gs1_responses ORDER BY barcode LIMIT :itemsPerPage OFFSET (:pageNumber-1) * :itemsPerPage")
    fun getPagedResponses(pageNumber: Int, itemsPerPage: Int): List<GS1ResponseEntity>

    /**
     * Removes every cached response.
     */
    @Query("DELETE FROM gs1_responses")
    suspend fun clearTable()
}
