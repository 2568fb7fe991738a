/*
 * Declares category management for favorite stuff on two sides: a local store that exposes
 * entities, including a flow of all categories, and a remote side that exchanges transfer objects
 * and pages its listings. Both sides share the FavoriteStuffWithMeta type when attaching or
 * detaching a category, and every operation wraps its outcome in Result.
 */
package ir.tordarex.data

import ir.tordarex.data.model.PagedResponse
import ir.tordarex.data.model.dto.CategoryManagementRequestDto
import ir.tordarex.data.model.dto.FavoriteStuffCategoryDto
import ir.tordarex.data.model.dto.PagedFavoriteStuffDto
import ir.tordarex.data.model.entity.FavoriteStuffCategoryEntity
import ir.tordarex.data.model.entity.FavoriteStuffEntity
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta

import kotlinx.coroutines.flow.Flow

/**
 * Data source interface for category management for favorite stuffs.
 */
interface CategoryDataSource {

    interface Local {
        /*
         * Categories Table Actions
         */

        /**
         * Gets all cached categories as a flow.
         */
        fun getCategories(): Flow<Result<List<FavoriteStuffCategoryEntity>>>

        /**
         * Gets a list of categories which are associated to a favorite stuff.
         *
         * @param favoriteStuffEntity The favorite stuff to check for its categories
         *
         * @return A list of categories
         */
        suspend fun getCategoriesByFavoriteStuff(
            favoriteStuffEntity: FavoriteStuffEntity
        ): Result<List<FavoriteStuffCategoryEntity>>

        /**
         * Syncs categories table with the given data.
         *
         * @param categories the data to write on the table
         */
        suspend fun syncCategoriesTable(
            categories: List<FavoriteStuffCategoryEntity>
        ): Result<Unit>

        /**
         * Looks up a single category by its Int id; because the success type is non-null, a
         * missing category can only be reported as a failed Result.
         */
        suspend fun getCategory(categoryId: Int): Result<FavoriteStuffCategoryEntity>

        suspend fun getFavoriteStuffOfCategory(
            category: FavoriteStuffCategoryEntity
        ): Result<List<FavoriteStuffEntity>>

        suspend fun createCategory(category: FavoriteStuffCategoryEntity): Result<FavoriteStuffCategoryEntity>

        suspend fun updateCategory(category: FavoriteStuffCategoryEntity): Result<FavoriteStuffCategoryEntity>

        /**
         * Takes the categories as a list of Int ids rather than entities, and success carries
         * Unit, so the updated links are not returned.
         */
        suspend fun updateFavoriteStuffCategories(
            favoriteStuffEntity: FavoriteStuffEntity,
            categories: List<Int>
        ): Result<Unit>

        suspend fun deleteCategory(categoryId: Int): Result<Unit>

        /**
         * Returns a FavoriteStuffWithMeta, giving callers an item to replace their copy with
         * instead of reloading it.
         */
        suspend fun addCategoryToFavoriteStuff(
            favoriteStuff: FavoriteStuffWithMeta,
            category: FavoriteStuffCategoryEntity
        ): Result<FavoriteStuffWithMeta>

        suspend fun removeCategoryFromFavoriteStuff(
            favoriteStuff: FavoriteStuffWithMeta,
            category: FavoriteStuffCategoryEntity
        ): Result<FavoriteStuffWithMeta>

    }

    /**
     * Remote listings are paged: callers supply pageNumber and pageSize explicitly, with no
     * defaults, unlike the single local flow of all categories.
     */
    interface Remote {

        suspend fun getCategory(categoryId: Int): Result<FavoriteStuffCategoryDto>

        suspend fun getPagedCategories(
            pageNumber: Int,
            pageSize: Int
        ): Result<PagedResponse<FavoriteStuffCategoryDto>>

        /**
         * Takes the category as a transfer object and returns one page of favorite stuff, unlike
         * the local version, which returns a plain list.
         */
        suspend fun getFavoriteStuffOfCategory(
            category: FavoriteStuffCategoryDto,
            pageNumber: Int,
            pageSize: Int
        ): Result<PagedFavoriteStuffDto>

        suspend fun deleteCategory(categoryId: Int): Result<Unit>

        /**
         * Creation and update send a CategoryManagementRequestDto instead of a category object,
         * and the category comes back as a transfer object.
         */
        suspend fun createCategory(
            categoryRequest: CategoryManagementRequestDto
        ): Result<FavoriteStuffCategoryDto>

        suspend fun addCategoryToFavoriteStuff(
            favoriteStuff: FavoriteStuffWithMeta,
            category: FavoriteStuffCategoryDto
        ): Result<FavoriteStuffWithMeta>

        suspend fun removeCategoryFromFavoriteStuff(
            favoriteStuff: FavoriteStuffWithMeta,
            category: FavoriteStuffCategoryDto
        ): Result<FavoriteStuffWithMeta>

        /**
         * The target id is passed separately from the request body.
         */
        suspend fun updateCategory(
            id: Int,
            categoryRequest: CategoryManagementRequestDto
        ): Result<FavoriteStuffCategoryDto>

    }
}
