/*
 * Room cache of Forminator data, keyed by document type and page; a REPLACE insert overwrites the
 * cached row for a key.
 */
package ir.tordarex.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ir.tordarex.data.model.entity.ForminatorCacheEntity

@Dao
interface ForminatorCacheDao {
    /**
     * Both filters fix the row, so at most one entry returns; null means nothing is cached for
     * that type and page.
     */
    @Query("SELECT * FROM ${ForminatorCacheEntity.FORMINATOR_CACHE_TABLE} WHERE ${ForminatorCacheEntity.FORMINATOR_CACHE_DOCUMENT_TYPE_COL}=:inty  AND ${ForminatorCacheEntity.FORMINATOR_CACHE_PAGE_COL}=:inp ORDER BY ${ForminatorCacheEntity.FORMINATOR_CACHE_PAGE_COL} LIMIT 1")
    suspend fun getForminatorCache(inty: Int, inp: Int): ForminatorCacheEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertForminatorCache(forminatorCacheEntity: ForminatorCacheEntity)
}
