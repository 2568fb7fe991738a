/*
 * Keeps favorite stuff rows in a Room database, together with their categories (linked through a
 * cross-ref table) and their stock. Reads build a FavoriteStuffWithMeta for each stored entity by
 * looking up its stock and categories inside a transaction. Writes insert the entity first, then
 * insert or update its stock, then rebuild its category links. As a cache-store local source, get
 * returns every row with its meta, and put replaces the table's contents in one transaction. The
 * Result-returning methods turn thrown exceptions into Result.Error instead of rethrowing them.
 */
package ir.tordarex.data.local

import androidx.room.withTransaction

import ir.tordarex.data.CacheStore
import ir.tordarex.data.FavoriteStuffDataSource
import ir.tordarex.data.Result
import ir.tordarex.data.local.db.Database
import ir.tordarex.data.model.domain.SubmitFavoriteStuff
import ir.tordarex.data.model.dto.PagedFavoriteStuffDto
import ir.tordarex.data.model.entity.CategoryFavoriteStuffCrossRef
import ir.tordarex.data.model.entity.FavoriteStuffCategoryEntity
import ir.tordarex.data.model.entity.FavoriteStuffEntity
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.data.model.mappers.toDto

import javax.inject.Inject

import kotlinx.coroutines.flow.first

class LocalFavoriteStuffDataSource @Inject constructor(
    private val database: Database,
) : FavoriteStuffDataSource.Local,CacheStore.CacheLocalDataSource<List<FavoriteStuffWithMeta>> {
    private val favoriteStuffDao = database.favoriteStuffDao()
    internal val categoryDao = database.categoryDao()
    internal val stockDao = database.stockDao()
    suspend fun getFavoriteStuffWithMeta(
        favoriteStuffEntities: List<FavoriteStuffEntity>,
    ): List<FavoriteStuffWithMeta> =
        favoriteStuffEntities.map { getFavoriteStuffWithMeta(it) }

    /**
     * A missing row makes the !! throw NullPointerException, and this overload does not catch it.
     */
    suspend fun getFavoriteStuffWithMeta(favoriteStuffId: Int): FavoriteStuffWithMeta =
        database.withTransaction {
            val favoriteStuffById = favoriteStuffDao.getFavoriteStuffById(favoriteStuffId)
            getFavoriteStuffWithMeta(favoriteStuffById!!)
        }

    /**
     * Any exception becomes Result.Error, including one thrown while building a single row's meta.
     * The per-row withTransaction calls run inside this outer transaction.
     */
    suspend fun getFavoriteStuffWithMeta(): Result<List<FavoriteStuffWithMeta>> = try {
        database.withTransaction {
            val result = Result.Success(
                favoriteStuffDao.getAllFavoriteStuffs().map { getFavoriteStuffWithMeta(it) }
            )
            result
        }
    } catch (e: java.lang.Exception) {
        Result.Error(e)
    }


    suspend fun addFavoriteStuffWithMeta(favoriteStuff: FavoriteStuffWithMeta) {
        insertFavoriteStuffList(listOf(favoriteStuff))
    }

    suspend fun getFavoriteStuffWithMeta(
        favoriteStuffEntity: FavoriteStuffEntity,
    ): FavoriteStuffWithMeta = database.withTransaction {
        val id = favoriteStuffEntity.id
        // Stock is looked up only when the entity has an id, while categories are queried with 0
        // when the id is null.
        val stock = id?.let { stockDao.findStockByFavoriteStuffId(id) }

        val categories = categoryDao.getCategoriesByStuffId(id ?: 0)
        return@withTransaction FavoriteStuffWithMeta(
            favoriteStuffEntity = favoriteStuffEntity,
            categories = categories,
            stockEntity = stock
        )
    }

    /**
     * This method opens no transaction of its own, so a failure partway leaves earlier items
     * written unless the caller wraps it, as put does.
     */
    suspend fun insertFavoriteStuffList(
        favoriteStuffList: List<FavoriteStuffWithMeta>,
    ) {
        for (favoriteStuffFull in favoriteStuffList) {
            val favoriteStuff = favoriteStuffFull.favoriteStuffEntity
            val categories = favoriteStuffFull.categories
            val stock = favoriteStuffFull.stockEntity

            // The row id returned by the insert links the stock and the cross refs. For example, a
            // returned 7L makes favoriteStuffId 7.
            val favoriteStuffId = favoriteStuffDao.insertFavoriteStuff(favoriteStuff).toInt()

            // Insert or update stock
            if (stock != null) {
                // A stored stock (its id set) is updated in place, as inserting it again fails; the
                // stuff row is rewritten only when its stockId differs from the stock's id.
                val stockId = if (stock.stockId != 0) stock.stockId.also { stockDao.updateStock(stock) } else stockDao.insertStock(stock).toInt()
                // For example, if the entity has stockId null or 3 and the stock's id resolves to
                // 5, the row is rewritten with id 7 and stockId 5. If both are already 5, no
                // update is made.
                if (favoriteStuff.stockId == null || favoriteStuff.stockId != stockId) {
                    val updatedFavoriteStuff = favoriteStuff.copy(id = favoriteStuffId, stockId = stockId)
                    favoriteStuffDao.updateFavoriteStuff(updatedFavoriteStuff)
                }
            }

            // Delete existing category cross refs
            categoryDao.deleteAllCrossRefsByStuffId(favoriteStuffId)

            // Insert categories and cross refs
            for (category in categories) {
                // Categories are matched by name, so a name that is already stored reuses that
                // row's id. A new name is inserted, and its returned row id is used.
                val existingCategory = categoryDao.findFavoriteStuffCategoryByName(category.name)
                val categoryId =
                    existingCategory?.id ?: categoryDao.insertFavoriteStuffCategory(category)
                        .toInt()

                val crossRef = CategoryFavoriteStuffCrossRef(favoriteStuffId, categoryId)
                categoryDao.insertCategoryFavoriteStuffCrossRef(crossRef)
            }
        }
    }

    /**
     * Only maps the submitted fields, by position, into a new entity. Nothing is written to the
     * database here.
     */
    override suspend fun submitFavoriteStuff(
        stuff: SubmitFavoriteStuff,
        categories: List<FavoriteStuffCategoryEntity>,
    ): Result<FavoriteStuffEntity> = try {
        Result.Success(
            FavoriteStuffEntity(
                stuff.favSstt,
                stuff.favSstid,
                stuff.refStuffSstid,
                stuff.fee,
                stuff.dis,
                stuff.mu,
                stuff.id,
                stuff.refStuff,
            )
        )
    } catch (ex: Exception) {
        ex.printStackTrace()
        Result.Error(ex)
    }

    override suspend fun deleteFavoriteStuff(id: String): Result<Boolean> = try {
        // A non-numeric id makes toInt throw NumberFormatException, which the catch returns as
        // Result.Error.
        favoriteStuffDao.deleteFavoriteStuff(id.toInt())
        Result.Success(true)
    } catch (e: Exception) {
        Result.Error(e)
    }

    override suspend fun updateFavoriteStuff(
        stuffId: String,
        stuffWithMeta: FavoriteStuffWithMeta,
    ): Result<FavoriteStuffEntity> = try {
        // A null entity id throws inside the transaction, so the entity update rolls back and the
        // caller gets Result.Error. Unlike insertFavoriteStuffList, categories are linked by their
        // own id, without a lookup by name.
        database.withTransaction {
            favoriteStuffDao.updateFavoriteStuff(stuffWithMeta.favoriteStuffEntity)
            // Delete old category cross refs
            categoryDao.deleteAllCrossRefsByStuffId(stuffWithMeta.favoriteStuffEntity.id ?: throw NullPointerException())

            // Insert new category cross refs
            categoryDao.insertCategoryFavoriteStuffCrossRef(
                stuffWithMeta.categories.map {
                    CategoryFavoriteStuffCrossRef(
                        stuffWithMeta.favoriteStuffEntity.id ?: throw NullPointerException(),
                        it.id
                    )
                }
            )
            Result.Success(stuffWithMeta.favoriteStuffEntity)
        }
    } catch (e: Exception) {
        Result.Error(e)
    }


    override suspend fun getPayerFavoriteStuffs(
        pageNumber: Int,
        pageSize: Int,
        sstid: String?,
        sstt: String?
    ): Result<PagedFavoriteStuffDto> = try {
        // Only the first emission of the DAO's flow is taken. The call therefore returns a single
        // snapshot rather than observing later changes.
        val data =
            favoriteStuffDao.getPayerFavoriteItems(pageNumber, pageSize).first()
        // count is the number of items in this page, not the total number of stored rows.
        val size = data.size
        val favoriteStuff = data.map {
            it.toDto()
        }
        val pagedFavoriteStuff = PagedFavoriteStuffDto(
            pageNumber = pageNumber,
            count = size,
            pageSize = pageSize,
            items = favoriteStuff
        )
        Result.Success(pagedFavoriteStuff)
    } catch (e: Exception) {
        Result.Error(e)
    }

    override suspend fun getPagedFavoritesByKeyword(keyword: String): Result<List<FavoriteStuffEntity>> =
        try {
            // Like the paged read, this takes one snapshot from the flow.
            val favoriteStuff = favoriteStuffDao.getFavoriteByKeyword(keyword).first()
            Result.Success(favoriteStuff)
        } catch (e: Exception) {
            Result.Error(e)
        }

    override suspend fun get(params: Map<String, Any?>): Result<List<FavoriteStuffWithMeta>> {
       // Serves the cache read by returning every stored row with its meta.
       return getFavoriteStuffWithMeta()
    }

    override suspend fun put(value: List<FavoriteStuffWithMeta>, params: Map<String, Any?>) {
        // Clearing, reinserting and linking run in one transaction, so a failure keeps the
        // previous cache contents.
        database.withTransaction {
            favoriteStuffDao.clearTable()
            insertFavoriteStuffList(value)
            // Extra cross refs are built from the ids listed in each entity's own categories
            // field, keyed by the entity's original id. Entities without an id add none.
            val categoryCrossRefs = value.flatMap { favoriteStuffWithMeta ->
                favoriteStuffWithMeta.favoriteStuffEntity.id?.let { id ->
                    favoriteStuffWithMeta.favoriteStuffEntity.categories.map { category ->
                        CategoryFavoriteStuffCrossRef(
                            id,
                            category
                        )
                    }
                } ?: emptyList()
            }
            categoryDao.insertCategoryFavoriteStuffCrossRef(categoryCrossRefs)
        }
    }

}
