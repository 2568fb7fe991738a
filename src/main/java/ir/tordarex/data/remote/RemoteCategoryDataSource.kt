/*
 * Carries out remote category operations by passing each call to the injected ApiService and
 * returning its Result. Paging, lookup and create pass straight through, so any exception they
 * throw reaches the caller. Delete, update, assignment and per-category listing catch exceptions
 * and return them as Result.Error. Assigning or removing a category returns, on success, a local
 * copy of the favorite stuff with its category list changed, so the caller does not have to fetch
 * it again.
 */
package ir.tordarex.data.remote

import ir.tordarex.data.CategoryDataSource
import ir.tordarex.data.Result
import ir.tordarex.data.model.PagedResponse
import ir.tordarex.data.model.dto.CategoryAssignmentRequestDto
import ir.tordarex.data.model.dto.CategoryManagementRequestDto
import ir.tordarex.data.model.dto.FavoriteStuffCategoryDto
import ir.tordarex.data.model.dto.PagedFavoriteStuffDto
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.data.model.mappers.toEntity
import ir.tordarex.data.remote.networking.ApiService
import javax.inject.Inject

class RemoteCategoryDataSource @Inject constructor(
    private val api: ApiService
) : CategoryDataSource.Remote {


    override suspend fun getPagedCategories(
        pageNumber: Int,
        pageSize: Int
    ): Result<PagedResponse<FavoriteStuffCategoryDto>> {
        // No try/catch here, so a thrown exception reaches the caller instead of becoming
        // Result.Error.
        return api.getPagedCategories(
            pageNumber = pageNumber, pageSize = pageSize
        )
    }

    override suspend fun getCategory(categoryId: Int): Result<FavoriteStuffCategoryDto> {
        return api.getCategoryInfo(categoryId)
    }

    override suspend fun createCategory(categoryRequest: CategoryManagementRequestDto): Result<FavoriteStuffCategoryDto> {
        return api.createCategory(categoryRequest)
    }

    override suspend fun deleteCategory(categoryId: Int): Result<Unit> {
        return try {
            // The API's return value is ignored; the call counts as a success only when it returns
            // without throwing.
            api.deleteCategory(categoryId)
            Result.Success.unit()
        }catch (ex: Exception){
            Result.Error(ex)
        }
    }

    override suspend fun updateCategory(
        id: Int,
        categoryRequest: CategoryManagementRequestDto
    ): Result<FavoriteStuffCategoryDto> {
        return try {
           api.updateCategory(id, categoryRequest)
        }catch (ex: Exception){
            Result.Error(ex)
        }
    }

    override suspend fun addCategoryToFavoriteStuff(
        favoriteStuff: FavoriteStuffWithMeta,
        category: FavoriteStuffCategoryDto
    ): Result<FavoriteStuffWithMeta> {
        return when(
            val assignCategoryResult = try {
                api.addCategoryToFavoriteStuff(
                    favoriteStuffId = favoriteStuff.favoriteStuffEntity.id ?: return Result.Error(NullPointerException()),
                    request = CategoryAssignmentRequestDto(id = category.id!!)
                )
            }catch (ex: Exception){
                Result.Error(ex)
            }
        ){
            is Result.Success -> {
                Result.Success(
                    favoriteStuff.copy(
                        categories = buildList {
                            // The category is appended without a duplicate check, so adding one
                            // that is already present lists it twice in the returned copy.
                            addAll(favoriteStuff.categories)
                            add(category.toEntity())
                        }
                    )
                )
            }
            is Result.Error -> assignCategoryResult
            // A Loading result from the API is reported as an error, so callers only ever see
            // Success or Error.
            Result.Loading -> Result.Error(IllegalStateException())
        }
    }

    override suspend fun removeCategoryFromFavoriteStuff(
        favoriteStuff: FavoriteStuffWithMeta,
        category: FavoriteStuffCategoryDto
    ): Result<FavoriteStuffWithMeta> {
        return when(
            val assignCategoryResult = try {
                api.removeCategoryFromFavoriteStuff(
                    favoriteStuffId = favoriteStuff.favoriteStuffEntity.id ?: return Result.Error(NullPointerException()),
                    request = CategoryAssignmentRequestDto(id = category.id!!)
                )
            }catch (ex: Exception){
                Result.Error(ex)
            }
        ){
            is Result.Success -> {
                Result.Success(
                    data = favoriteStuff.copy(
                        categories = favoriteStuff.categories.filterNot {
                            // Drops every entry with a matching id: with category ids [1, 3, 1],
                            // removing 1 leaves [3].
                            it.id == category.id
                        }
                    )
                )
            }
            is Result.Error -> assignCategoryResult
            Result.Loading -> Result.Error(IllegalStateException())
        }
    }

    override suspend fun getFavoriteStuffOfCategory(
        category: FavoriteStuffCategoryDto,
        pageNumber: Int,
        pageSize: Int
    ): Result<PagedFavoriteStuffDto> {
        return try {
            // Because `!!` runs inside the try, a category without an id yields Result.Error
            // rather than a crash.
            api.getPagedFavoriteStuffByCategoryId(
                categoryId = category.id!!,
                pageNumber = pageNumber, pageSize = pageSize
            )
        }catch (ex: Exception) {
            Result.Error(ex)
        }
    }
}
