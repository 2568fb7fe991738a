/*
 * Room access to favorite stuff rows. It offers single and batch writes, lookups by key, a LIKE
 * keyword search, and paged reads. Some reads are suspend or Flow functions; the others are plain
 * blocking calls that run on the caller's thread.
 */
package ir.tordarex.data.local.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ir.tordarex.data.model.entity.FavoriteStuffEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteStuffDao {
    /**
     * REPLACE overwrites rows with the same key across the whole list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavoriteStuff(stuffs: List<FavoriteStuffEntity>)

    /**
     * Both inserts replace a row of the same key (an edit rewrites it); its cross refs go with the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavoriteStuff(stuffItem: FavoriteStuffEntity): Long

    @Update
    suspend fun updateFavoriteStuff(stuffItem: FavoriteStuffEntity)

    /**
     * The statement names only the stuff table; category links are cleared by
     * FavoriteStuffCategoryDao.deleteAllCrossRefsByStuffId.
     */
    @Query("DELETE FROM ${FavoriteStuffEntity.TABLE_NAME} WHERE ${FavoriteStuffEntity.ROOM_PRIMARY_KEY_COL}=:stuffId")
    suspend fun deleteFavoriteStuff(stuffId: Int)

    /**
     * Entity-based delete; Room matches the row by the entity's primary key.
     */
    @Delete
    suspend fun deleteFavoriteStuff(favoriteStuffEntity: FavoriteStuffEntity)

    /**
     * Not suspend, so the query blocks the calling thread; Room rejects that on the main thread
     * unless main-thread queries are allowed.
     */
    @Query("SELECT * FROM ${FavoriteStuffEntity.TABLE_NAME} WHERE ${FavoriteStuffEntity.ROOM_PRIMARY_KEY_COL}=:stuffId LIMIT 1")
    fun getFavoriteStuffById(stuffId: Int): FavoriteStuffEntity?

    @Query("SELECT * FROM ${FavoriteStuffEntity.TABLE_NAME} WHERE ${FavoriteStuffEntity.ROOM_PRIMARY_KEY_COL}=:id")
    suspend fun findFavoriteStuffById(id: Int): FavoriteStuffEntity?

    @Query("SELECT * FROM ${FavoriteStuffEntity.TABLE_NAME} WHERE (${FavoriteStuffEntity.FAVORITE_STUFF_STUFFID_COL} LIKE :keyword) OR (${FavoriteStuffEntity.FAVORITE_STUFF_STUFFNAME_COL} LIKE :keyword)")
    fun getFavoriteByKeyword(keyword: String): Flow<List<FavoriteStuffEntity>>

    /**
     * Also blocking; returns an empty list when the table has no rows.
     */
    @Query("SELECT * FROM ${FavoriteStuffEntity.TABLE_NAME}")
    fun getAllFavoriteStuffs(): List<FavoriteStuffEntity>

    /**
     * Ordered by item type; pageNumber starts at 1, so page 2 with 10 per page returns rows 11 to
     * 20.
     */
    @Query("SELECT * FROM ${FavoriteStuffEntity.TABLE_NAME} ORDER BY ${FavoriteStuffEntity.FAVORITE_STUFF_ITEMTYPE_COL} LIMIT :itemsPerPage OFFSET (:pageNumber-1) * :itemsPerPage")
    fun getPagedItems(pageNumber: Int, itemsPerPage: Int): Flow<List<FavoriteStuffEntity?>>

    /**
     * Same paging, but with no ORDER BY, so rows come in SQLite's scan order.
     */
    @Query("SELECT * FROM ${FavoriteStuffEntity.TABLE_NAME} LIMIT :itemsPerPage OFFSET (:pageNumber-1) * :itemsPerPage")
    fun getPayerFavoriteItems(pageNumber: Int, itemsPerPage: Int): Flow<List<FavoriteStuffEntity>>

    /**
     * The result is sorted by key, not by input order, and missing ids are skipped: [5, 2, 9] with
     * no row 9 returns rows 2 and 5.
     */
    @Query("SELECT * FROM ${FavoriteStuffEntity.TABLE_NAME} WHERE ${FavoriteStuffEntity.ROOM_PRIMARY_KEY_COL} IN (:stuffIds) ORDER BY ${FavoriteStuffEntity.ROOM_PRIMARY_KEY_COL}")
    suspend fun getFavoriteStuffByIds(stuffIds: List<Int>): List<FavoriteStuffEntity>

    /**
     * Removes every favorite stuff row.
     */
    @Query("DELETE FROM ${FavoriteStuffEntity.TABLE_NAME}")
    suspend fun clearTable()
}
