/*
 * Stores categories of favorite stuff, and their many-to-many links to favorite stuff, in a local
 * Room database, and wraps each outcome in Result. Every suspend method catches any Exception,
 * prints its stack trace and returns Result.Error instead of throwing. getCategories instead
 * exposes the DAO's Flow mapped through asResult. Work that changes several rows, or that writes
 * links and then rereads the stuff, runs inside database.withTransaction so it commits or rolls
 * back as one unit. The DAO is fetched once from the injected database and shared by all methods.
 */
package ir.tordarex.data.local

import androidx.room.withTransaction
import ir.tordarex.data.CategoryDataSource
import ir.tordarex.data.Result
import ir.tordarex.data.asResult
import ir.tordarex.data.local.db.Database
import ir.tordarex.data.local.db.dao.FavoriteStuffCategoryDao
import ir.tordarex.data.model.entity.CategoryFavoriteStuffCrossRef
import ir.tordarex.data.model.entity.FavoriteStuffCategoryEntity
import ir.tordarex.data.model.entity.FavoriteStuffEntity
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import java.util.NoSuchElementException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class LocalCategoryDataSource @Inject constructor(private val database: Database) :
    CategoryDataSource.Local {

    private val dao: FavoriteStuffCategoryDao = database.categoryDao()

    override suspend fun syncCategoriesTable(categories: List<FavoriteStuffCategoryEntity>): Result<Unit> {
        return try {
            // Clearing and reinserting share one transaction, so if the insert fails the clear is
            // rolled back and the previous categories remain.
            database.withTransaction {
                dao.clearCategories()
                dao.insertCategories(categories = categories)
            }
            Result.Success.unit()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(e)
        }
    }


    override fun getCategories(): Flow<Result<List<FavoriteStuffCategoryEntity>>> {
        return dao.getAllCategories().asResult()
    }

    override suspend fun getCategoriesByFavoriteStuff(favoriteStuffEntity: FavoriteStuffEntity): Result<List<FavoriteStuffCategoryEntity>> {
        return try {
            // The !! on the id and on the DAO result turn a missing id or unknown stuff into a
            // NullPointerException, which the catch returns as Result.Error.
            val favoriteStuffWithMeta = dao.getFavoriteStuff(favoriteStuffId = favoriteStuffEntity.id!!)
            Result.Success(favoriteStuffWithMeta!!.categories)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(e)
        }
    }

    override suspend fun getCategory(categoryId: Int): Result<FavoriteStuffCategoryEntity> {
        return try {
            // A missing row gives Result.Error holding a NoSuchElementException, while a DAO
            // failure gives Result.Error holding that failure.
            dao.findFavoriteStuffCategoryById(categoryId)?.let { Result.Success(it) }
                ?: Result.Error(NoSuchElementException())
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(e)
        }
    }

    override suspend fun createCategory(category: FavoriteStuffCategoryEntity): Result<FavoriteStuffCategoryEntity> {
        return try {
            // The DAO's Long result is used as the new row id, narrowed with toInt. For example,
            // an insert returning 7 yields category.copy(id = 7).
            val categoryId = dao.insertFavoriteStuffCategory(category).toInt()
            Result.Success(category.copy(id = categoryId))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(e)
        }
    }

    override suspend fun deleteCategory(categoryId: Int): Result<Unit> {
        return try {
            dao.deleteFavoriteStuffCategoryById(categoryId)
            Result.Success.unit()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(e)
        }
    }

    override suspend fun updateCategory(category: FavoriteStuffCategoryEntity): Result<FavoriteStuffCategoryEntity> {
        return try {
            dao.updateFavoriteStuffCategory(category)
            // Returns the argument as passed, not a reread row.
            Result.Success(category)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(e)
        }
    }

    override suspend fun addCategoryToFavoriteStuff(
        favoriteStuff: FavoriteStuffWithMeta,
        category: FavoriteStuffCategoryEntity
    ): Result<FavoriteStuffWithMeta> {
        return try {
            // The link insert and the reread share a transaction, so the returned
            // FavoriteStuffWithMeta includes the new link. A null reread throws inside the block,
            // which rolls back the insert and ends up as Result.Error.
            database.withTransaction {
                val favoriteStuffId = favoriteStuff.favoriteStuffEntity.id!!
                dao.insertCategoryFavoriteStuffCrossRef(
                    CategoryFavoriteStuffCrossRef(
                        stuffId = favoriteStuffId,
                        categoryId = category.id
                    )
                )
                val newFavoriteStuff = dao.getFavoriteStuff(favoriteStuffId = favoriteStuffId)
                Result.Success(newFavoriteStuff!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(e)
        }
    }

    override suspend fun removeCategoryFromFavoriteStuff(
        favoriteStuff: FavoriteStuffWithMeta,
        category: FavoriteStuffCategoryEntity
    ): Result<FavoriteStuffWithMeta> {
        return try {
            // Same pattern as adding: the removal and the reread commit or roll back together.
            database.withTransaction {
                val favoriteStuffId = favoriteStuff.favoriteStuffEntity.id!!
                dao.deleteCategoryFavoriteStuffCrossRef(
                    CategoryFavoriteStuffCrossRef(
                        stuffId = favoriteStuffId,
                        categoryId = category.id
                    )
                )
                val newFavoriteStuff = dao.getFavoriteStuff(favoriteStuffId = favoriteStuffId)
                Result.Success(newFavoriteStuff!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(e)
        }
    }

    override suspend fun updateFavoriteStuffCategories(
        favoriteStuffEntity: FavoriteStuffEntity,
        categories: List<Int>
    ): Result<Unit> {
        try {
            val favoriteStuffId = favoriteStuffEntity.id!!
            // Replaces the whole set: it deletes every link for this stuff, then inserts one link
            // per id in categories. An empty list leaves the stuff with no categories, and any
            // failure restores the previous set.
            return database.withTransaction {
                // Remove all the relations of this FavoriteStuff with Categories
                dao.deleteAllCrossRefsByStuffId(stuffId = favoriteStuffId)
                // Insert the given categories for this FavoriteStuff
                dao.insertCategoryFavoriteStuffCrossRef(categories.map {
                    CategoryFavoriteStuffCrossRef(
                        stuffId = favoriteStuffId,
                        categoryId = it
                    )
                })

                Result.Success.unit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.Error(e)
        }
    }

    override suspend fun getFavoriteStuffOfCategory(category: FavoriteStuffCategoryEntity): Result<List<FavoriteStuffEntity>> {
        return try {
            // Only category.id is used to look up the linked stuff.
            Result.Success(dao.getFavoriteStuffByCategoryId(categoryId = category.id))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(e)
        }
    }
}
