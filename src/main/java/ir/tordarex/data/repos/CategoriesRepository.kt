/*
 * Keeps a local category store in step with a paged remote category source, and serves reads from
 * local storage. refresh pulls every remote page into one list, maps it to entities and hands it
 * to the local data source in one sync call. A Loading or Error result on any page stops the loop
 * and is returned before local storage is touched. createCategory goes to the remote source first
 * and mirrors the created category locally only on success. Reads go straight to the local data
 * source.
 */
package ir.tordarex.data.repos

import ir.tordarex.data.Result
import ir.tordarex.data.local.LocalCategoryDataSource
import ir.tordarex.data.map
import ir.tordarex.data.model.dto.CategoryManagementRequestDto
import ir.tordarex.data.model.dto.FavoriteStuffCategoryDto
import ir.tordarex.data.model.entity.FavoriteStuffCategoryEntity
import ir.tordarex.data.model.entity.FavoriteStuffEntity
import ir.tordarex.data.model.mappers.favoriteStuffCategoryDtoListToEntity
import ir.tordarex.data.model.mappers.toEntity
import ir.tordarex.data.remote.RemoteCategoryDataSource

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class CategoriesRepository @Inject constructor(
    private val categoryLocal: LocalCategoryDataSource,
    private val categoryRemote: RemoteCategoryDataSource,
) {

    /**
     * The loop continues while the reported total exceeds the rows requested so far. With a page
     * size of 30 and a count of 65, page 1 (65 > 30) and page 2 (65 > 60) continue, and page 3 (65
     * > 90) stops, so three requests are made.
     */
    suspend fun refresh(): Result<Unit> {
        val pageSize = 30
        var pageNumber = 1
        var isMorePageAvailable: Boolean
        val pagedData = mutableListOf<FavoriteStuffCategoryDto>()

        do {
            val result = categoryRemote.getPagedCategories(pageNumber, pageSize)
            isMorePageAvailable = when (result) {
                is Result.Success -> {
                    pagedData.addAll(result.data.items)
                    result.data.count > (pageNumber * pageSize)
                }

                is Result.Loading -> {
                    // A Loading result from a one-shot call is treated as a failure, so the whole
                    // refresh is abandoned with nothing written locally.
                    return Result.Error(IllegalStateException()).asUnitResult()
                }

                is Result.Error -> return result.asUnitResult()
            }
            pageNumber += 1
        } while (isMorePageAvailable)

        // Entities are mapped and synced only after all pages have been collected, so one sync
        // call receives the full category list.
        val entities = pagedData.favoriteStuffCategoryDtoListToEntity()
        return categoryLocal.syncCategoriesTable(entities)
    }

    fun getAllCategories(): Flow<Result<List<FavoriteStuffCategoryEntity>>> {
        return categoryLocal.getCategories()
    }

    suspend fun createCategory(category: FavoriteStuffCategoryEntity): Result<FavoriteStuffCategoryEntity> {
        // Only the name of the given entity is sent to the remote source; its other fields are not
        // used.
        val result = categoryRemote.createCategory(CategoryManagementRequestDto(category.name))
        // The remote result is returned; the local insert only mirrors it
        if (result is Result.Success)
            result.data.toEntity().let { categoryLocal.createCategory(it) }

        // The caller receives the server's returned category converted to an entity, not the
        // entity that was passed in.
        return result.map { it.toEntity() }
    }


    suspend fun getCategoriesByFavoriteStuff(favoriteStuffEntity: FavoriteStuffEntity): Result<List<FavoriteStuffCategoryEntity>> {
        return categoryLocal.getCategoriesByFavoriteStuff(favoriteStuffEntity)
    }
}
