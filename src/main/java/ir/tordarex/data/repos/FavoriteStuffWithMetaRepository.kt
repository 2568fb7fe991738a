/*
 * Combines remote favorite-stuff and category sources with local storage, and serves as the remote
 * side of a CacheStore built over the local source. fetch loads all favorites remotely while
 * paging every category in parallel, waits for both, then reads each favorite back through the
 * local source. The three getters expose the cache as flows under different strategies, and the
 * category grouping builds on the lazy one. getPayerFavoriteStuffs passes a remote page through
 * and records each item's categories locally.
 */
package ir.tordarex.data.repos

import ir.tordarex.data.CacheStore
import ir.tordarex.data.Result
import ir.tordarex.data.local.LocalCategoryDataSource
import ir.tordarex.data.local.LocalFavoriteStuffDataSource
import ir.tordarex.data.map
import ir.tordarex.data.model.domain.PagedFavoriteStuff
import ir.tordarex.data.model.entity.CategoryWithFavoriteStuffWithMeta
import ir.tordarex.data.model.entity.FavoriteStuffCategoryEntity
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.data.model.mappers.favoriteStuffCategoryDtoListToEntity
import ir.tordarex.data.model.mappers.toDomain
import ir.tordarex.data.model.mappers.toEntity
import ir.tordarex.data.remote.RemoteCategoryDataSource
import ir.tordarex.data.remote.RemoteFavoriteStuffDataSource

import javax.inject.Inject
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FavoriteStuffWithMetaRepository @Inject constructor(
    val local: LocalFavoriteStuffDataSource,
    val remote: RemoteFavoriteStuffDataSource,
    private val localCategoryDataSource: LocalCategoryDataSource,
    private val remoteCategoryDataSource: RemoteCategoryDataSource,
) : CacheStore.CacheRemoteDataSource<List<FavoriteStuffWithMeta>> {

    private val cache = CacheStore(this, local)

    override suspend fun fetch(params: Map<String, Any?>): Result<List<FavoriteStuffWithMeta>> {
        // Both child coroutines run in the caller's context, so the favorites request and the
        // category paging proceed concurrently.
        val stuffDeferred = CoroutineScope(coroutineContext).async {
            // Page 1 with a page size of 100000 asks for everything in one request, with both
            // filters left null.
            remote.getPayerFavoriteStuffs(1, 100000, null, null)
        }

        // Fetch every category page and sync them locally; any failure skips the sync
        val categoriesUpdateJob = CoroutineScope(coroutineContext).launch {
            val pageSize = 30
            var currentPage = 1
            var isNotFetched = true
            val dtos = buildList {
                while (isNotFetched) {
                    when (val result = remoteCategoryDataSource.getPagedCategories(currentPage,
                        pageSize)) {
                        is Result.Success -> {
                            addAll(result.data.items)
                            // Paging continues while the pages fetched so far hold fewer items
                            // than the reported count; with count 65 and size 30, page 1 gives
                            // 30<65, page 2 gives 60<65, page 3 gives 90<65 false, so three pages
                            // are read.
                            isNotFetched = currentPage * pageSize < result.data.count
                            currentPage += 1
                        }

                        is Result.Error, Result.Loading -> {
                            // Loading is handled the same as Error, and pages already collected
                            // are dropped.
                            return@launch
                        }
                    }
                }
            }

            localCategoryDataSource.syncCategoriesTable(dtos.favoriteStuffCategoryDtoListToEntity())
        }

        val stuffDataResult = stuffDeferred.await()
        // Joining before the lookups below means the category sync has finished, or been
        // abandoned, when each favorite is read locally.
        categoriesUpdateJob.join()
        // A failed or item-less remote result becomes a generic Error, even if the category sync
        // succeeded.
        return (stuffDataResult.map { it.toDomain() }.getOrNull()?.items?.map {
            local.getFavoriteStuffWithMeta(it)
        }?.let {
            Result.Success(it)
        } ?: Result.Error(Exception("Something went wrong!")))
    }

    fun getFavoriteStuffReadThrough() = cache.getAsFlow(CacheStore.Strategy.READ_THROUGH)

    fun getFavoriteStuffLocalOnly() = cache.getAsFlow(CacheStore.Strategy.READ_BACK)

    fun getFavoriteStuffLazily() = cache.getAsFlow(CacheStore.Strategy.READ_LAZILY)

    fun getCategorizeStuffCacheAside(): Flow<Result<List<CategoryWithFavoriteStuffWithMeta>>> {
        return try {
            getFavoriteStuffLazily().map { favoriteStuffWithMetas ->
                val catWithItemsMap =
                    linkedMapOf<String, CategoryWithFavoriteStuffWithMeta>()
                // Holds favorites with no categories under a placeholder category with id -1.
                val uncategorized = CategoryWithFavoriteStuffWithMeta(
                    FavoriteStuffCategoryEntity(-1, ""),
                    mutableListOf()
                )
                if(favoriteStuffWithMetas.isError || favoriteStuffWithMetas.getOrNull() == null) {
                    // This is emitted while the flow is being collected, so the collector receives
                    // it as a Result.Error.
                    return@map Result.Error(
                        favoriteStuffWithMetas.exceptionOrNull() ?: Exception("Something went wrong")
                    )
                }
                val favs = favoriteStuffWithMetas.getOrNull()!!
                favs.forEach { item ->
                    if (item.categories.isEmpty()) {
                        uncategorized.favoriteStuff.add(item)
                        return@forEach
                    }
                    item.categories.forEach { category ->
                        val catWithItems = catWithItemsMap.getOrPut(category.name) {
                            CategoryWithFavoriteStuffWithMeta(category, mutableListOf())
                        }
                        catWithItems.favoriteStuff.add(item)
                    }
                }
                // The linked map keeps groups in order of first appearance; the uncategorized
                // group is appended last and only when it has items.
                val groupedItems = catWithItemsMap.values.toMutableList()
                if (uncategorized.favoriteStuff.isNotEmpty()) {
                    groupedItems.add(uncategorized)
                }
                Result.Success(groupedItems)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            flow { emit(Result.Error(e)) }
        }
    }

    suspend fun getPayerFavoriteStuffs(
        pageNumber: Int,
        pageSize: Int,
        sstid: String?,
        sstt: String?
    ): Result<PagedFavoriteStuff> =
        remote.getPayerFavoriteStuffs(pageNumber, pageSize, sstid, sstt).also {
            // Each item's categories are written locally before the page is mapped to the domain
            // model; an error result skips this step.
            it.getOrNull()?.items?.forEach {
                localCategoryDataSource.updateFavoriteStuffCategories(it.toEntity(), it.categories)
            }
        }.map { it.toDomain() }
}
