/*
 * Room access to favorite stuff categories and their many-to-many link to favorite stuff. A
 * cross-ref table pairs a category key with a stuff key. The join queries read through it in
 * either direction: stuff for a category, or categories for a stuff item. Category rows use IGNORE
 * on insert, so existing ones are kept. Link rows use REPLACE, so writing the same pair again only
 * rewrites it. Removing stuff from a category is done through the link-deleting methods, which
 * leave both entity rows in place.
 */
package ir.tordarex.data.local.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import ir.tordarex.data.model.entity.CategoryFavoriteStuffCrossRef
import ir.tordarex.data.model.entity.FavoriteStuffCategoryEntity
import ir.tordarex.data.model.entity.FavoriteStuffEntity
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteStuffCategoryDao {
    /**
     * IGNORE skips categories whose key conflicts and inserts the rest.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCategories(categories: List<FavoriteStuffCategoryEntity>)

    @Query("DELETE FROM ${FavoriteStuffCategoryEntity.TABLE_NAME}")
    suspend fun clearCategories()

    /**
     * Sorted by category name for display order.
     */
    @Query("SELECT * FROM ${FavoriteStuffCategoryEntity.TABLE_NAME} ORDER BY ${FavoriteStuffCategoryEntity.CATEGORY_NAME_COL}")
    fun getAllCategories(): Flow<List<FavoriteStuffCategoryEntity>>

    /**
     * Room returns -1 when IGNORE skips the row; otherwise it returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFavoriteStuffCategory(category: FavoriteStuffCategoryEntity): Long

    @Update
    suspend fun updateFavoriteStuffCategory(category: FavoriteStuffCategoryEntity)

    @Delete
    suspend fun deleteFavoriteStuffCategory(category: FavoriteStuffCategoryEntity)

    /**
     * Deletes by key; an id with no row is a no-op.
     */
    @Query("DELETE FROM ${FavoriteStuffCategoryEntity.TABLE_NAME} WHERE ${FavoriteStuffCategoryEntity.ROOM_PRIMARY_KEY_COL}=:id")
    suspend fun deleteFavoriteStuffCategoryById(id: Int)


    /**
     * LIMIT 1 returns at most one row; null means no category has this key.
     */
    @Query("SELECT * FROM ${FavoriteStuffCategoryEntity.TABLE_NAME} WHERE ${FavoriteStuffCategoryEntity.ROOM_PRIMARY_KEY_COL}=:id LIMIT 1")
    suspend fun findFavoriteStuffCategoryById(id: Int): FavoriteStuffCategoryEntity?

    @Query("SELECT * FROM ${FavoriteStuffCategoryEntity.TABLE_NAME} WHERE ${FavoriteStuffCategoryEntity.CATEGORY_NAME_COL}=:name LIMIT 1")
    suspend fun findFavoriteStuffCategoryByName(name: String): FavoriteStuffCategoryEntity?

    @Transaction
    @Query("SELECT * FROM ${FavoriteStuffEntity.TABLE_NAME} WHERE ${FavoriteStuffEntity.ROOM_PRIMARY_KEY_COL}=:favoriteStuffId LIMIT 1")
    suspend fun getFavoriteStuff(favoriteStuffId: Int): FavoriteStuffWithMeta?

    @Transaction
    @Query("SELECT ${FavoriteStuffEntity.TABLE_NAME}.* FROM ${FavoriteStuffEntity.TABLE_NAME} INNER JOIN ${CategoryFavoriteStuffCrossRef.CATEGORY_FAVORITE_STUFF_TABLE} ON ${FavoriteStuffEntity.TABLE_NAME}.${FavoriteStuffEntity.ROOM_PRIMARY_KEY_COL}=${CategoryFavoriteStuffCrossRef.CATEGORY_FAVORITE_STUFF_TABLE}.${CategoryFavoriteStuffCrossRef.CATEGORY_FAVORITE_STUFF_JOIN_FAVORITE_STUFF_COL} WHERE ${CategoryFavoriteStuffCrossRef.CATEGORY_FAVORITE_STUFF_TABLE}.${FavoriteStuffCategoryEntity.ROOM_PRIMARY_KEY_COL}=:categoryId")
    suspend fun getFavoriteStuffByCategoryId(categoryId: Int): List<FavoriteStuffEntity>

    /**
     * REPLACE lets the same category–stuff pair be written again without a conflict error.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategoryFavoriteStuffCrossRef(crossRefs: List<CategoryFavoriteStuffCrossRef>)

    /**
     * Single-pair form of the link insert, also with REPLACE.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategoryFavoriteStuffCrossRef(crossRef: CategoryFavoriteStuffCrossRef)

    /**
     * Removes only the link for this category and stuff pair; both entity rows stay.
     */
    @Query("DELETE FROM ${CategoryFavoriteStuffCrossRef.CATEGORY_FAVORITE_STUFF_TABLE} WHERE ${FavoriteStuffCategoryEntity.ROOM_PRIMARY_KEY_COL}=:categoryId AND ${FavoriteStuffEntity.ROOM_PRIMARY_KEY_COL}=:favoriteStuffId")
    suspend fun deleteCategoryFavoriteStuffCrossRefById(categoryId: Int, favoriteStuffId: Int)

    /**
     * Returns the link for this pair, or null when the stuff is not in that category.
     */
    @Transaction
    @Query("SELECT * FROM ${CategoryFavoriteStuffCrossRef.CATEGORY_FAVORITE_STUFF_TABLE} WHERE ${FavoriteStuffCategoryEntity.ROOM_PRIMARY_KEY_COL}=:categoryId AND ${FavoriteStuffEntity.ROOM_PRIMARY_KEY_COL}=:favoriteStuffId")
    suspend fun findCategoryFavoriteStuffCrossRef(categoryId: Int, favoriteStuffId: Int): CategoryFavoriteStuffCrossRef?

    @Transaction
    @Query("SELECT ${FavoriteStuffCategoryEntity.TABLE_NAME}.* FROM ${FavoriteStuffCategoryEntity.TABLE_NAME} INNER JOIN ${CategoryFavoriteStuffCrossRef.CATEGORY_FAVORITE_STUFF_TABLE} ON ${FavoriteStuffCategoryEntity.TABLE_NAME}.${FavoriteStuffCategoryEntity.ROOM_PRIMARY_KEY_COL}=${CategoryFavoriteStuffCrossRef.CATEGORY_FAVORITE_STUFF_TABLE}.${FavoriteStuffCategoryEntity.ROOM_PRIMARY_KEY_COL} WHERE ${CategoryFavoriteStuffCrossRef.CATEGORY_FAVORITE_STUFF_TABLE}.${CategoryFavoriteStuffCrossRef.CATEGORY_FAVORITE_STUFF_JOIN_FAVORITE_STUFF_COL}=:stuffId")
    suspend fun getCategoriesByStuffId(stuffId: Int): List<FavoriteStuffCategoryEntity>

    @Transaction
    @Delete
    suspend fun deleteCategoryFavoriteStuffCrossRef(crossRef: CategoryFavoriteStuffCrossRef)

    /**
     * Clears every category link of one stuff item, for example before the item is deleted or its
     * categories are rewritten.
     */
    @Transaction
    @Query("DELETE FROM ${CategoryFavoriteStuffCrossRef.CATEGORY_FAVORITE_STUFF_TABLE} WHERE ${CategoryFavoriteStuffCrossRef.CATEGORY_FAVORITE_STUFF_JOIN_FAVORITE_STUFF_COL}=:stuffId")
    suspend fun deleteAllCrossRefsByStuffId(stuffId: Int)
}
