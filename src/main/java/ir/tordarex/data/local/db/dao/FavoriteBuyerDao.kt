/*
 * Room access to favorite buyers. Both inserts use IGNORE, so a row whose key already exists stays
 * as it was, and changes must go through updateFavoriteBuyer. Reads are either a live Flow of all
 * rows, a single row by key, or one page.
 */
package ir.tordarex.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ir.tordarex.data.model.entity.FavoriteBuyerEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteBuyerDao {

    @Query("SELECT * FROM ${FavoriteBuyerEntity.FAVORITE_BUYERS_TABLE}")
    fun getAllFavoriteBuyers(): Flow<List<FavoriteBuyerEntity>>

    /**
     * With IGNORE, a conflicting buyer is skipped while the rest of the list is still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFavoriteBuyer(buyers: List<FavoriteBuyerEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFavoriteBuyer(buyerItem: FavoriteBuyerEntity)

    @Update
    suspend fun updateFavoriteBuyer(buyerItem: FavoriteBuyerEntity)

    @Query("DELETE FROM ${FavoriteBuyerEntity.FAVORITE_BUYERS_TABLE} WHERE ${FavoriteBuyerEntity.ROOM_PRIMARY_KEY_COL}=:buyerId")
    suspend fun deleteFavoriteBuyer(buyerId: String)

    @Query("SELECT * FROM ${FavoriteBuyerEntity.FAVORITE_BUYERS_TABLE} WHERE ${FavoriteBuyerEntity.ROOM_PRIMARY_KEY_COL}=:buyerId LIMIT 1")
    fun getFavoriteBuyerById(buyerId: String): Flow<FavoriteBuyerEntity?>

    /**
     * pageNumber starts at 1: page 3 with 20 per page gives OFFSET 40, so rows 41 to 60. There is
     * no ORDER BY, so rows come in SQLite's scan order.
     */
    @Query("SELECT * FROM ${FavoriteBuyerEntity.FAVORITE_BUYERS_TABLE} LIMIT :itemsPerPage OFFSET (:pageNumber-1) * :itemsPerPage")
    fun getPayerFavoriteItems(pageNumber: Int, itemsPerPage: Int): Flow<List<FavoriteBuyerEntity?>>

    /**
     * Neither this query nor getPayerFavoriteItems filters by payer, so both return the same page
     * of all rows.
     */
    @Query("SELECT * FROM ${FavoriteBuyerEntity.FAVORITE_BUYERS_TABLE} LIMIT :itemsPerPage OFFSET (:pageNumber-1) * :itemsPerPage")
    fun getPagedItems(pageNumber: Int, itemsPerPage: Int): Flow<List<FavoriteBuyerEntity?>>

    @Query("DELETE FROM ${FavoriteBuyerEntity.FAVORITE_BUYERS_TABLE}")
    suspend fun clearTable()
}
