/*
 * Room DAO for the StuffItems table, with observable full, paged and keyword-filtered lists, plus
 * insert, update, delete by id and clearing of the whole table.
 */
package ir.tordarex.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import ir.tordarex.data.model.entity.TspBodyItem
import kotlinx.coroutines.flow.Flow

@Dao
interface StuffItemDao {
    @Query("SELECT * FROM StuffItems ORDER BY id")
    fun getAllStuffItems(): Flow<List<TspBodyItem>>

    /**
     * pageNumber counts from 1: page 3 with 20 per page skips 40 rows and returns rows 41 to 60 in
     * id order.
     */
    @Query("SELECT * FROM StuffItems order by id LIMIT :itemsPerPage OFFSET (:pageNumber - 1) * :itemsPerPage")
    fun getPagedItems(pageNumber: Int, itemsPerPage: Int): Flow<List<TspBodyItem>>

    @Query("SELECT * FROM StuffItems WHERE id = :stuffId")
    suspend fun getStuffItemById(stuffId: Int): TspBodyItem?

    @Insert()
    suspend fun insertStuffItem(stuffItem: TspBodyItem)

    @Insert
    suspend fun insertStuffItem(stuffs: List<TspBodyItem>)

    @Update
    suspend fun updateStuffItem(stuffItem: TspBodyItem)

    @Query("DELETE FROM StuffItems WHERE id = :stuffId")
    suspend fun deleteStuffItem(stuffId: Int)

    @Query("delete from StuffItems")
    suspend fun clearTable()

    /**
     * Matches a substring of the name or of the text form of id, taxStuffId or taxSrtId; a % or _
     * inside keyword works as a LIKE wildcard.
     */
    @Query("""
    SELECT * FROM StuffItems
    WHERE 
        StuffItems.name LIKE '%' || :keyword || '%' 
        OR CAST(StuffItems.id AS TEXT) LIKE '%' || :keyword || '%' 
        OR CAST(StuffItems.taxStuffId AS TEXT) LIKE '%' || :keyword || '%'
        OR CAST(StuffItems.taxSrtId AS TEXT) LIKE '%' || :keyword || '%'
    ORDER BY StuffItems.id
""")
    fun getStuffByKeyword(keyword: String): Flow<List<TspBodyItem>>
}
