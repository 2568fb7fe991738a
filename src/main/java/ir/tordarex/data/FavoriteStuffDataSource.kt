package ir.tordarex.data

import ir.tordarex.data.model.domain.SubmitFavoriteStuff
import ir.tordarex.data.model.dto.FavoriteStuffCategoryDto
import ir.tordarex.data.model.dto.FavoriteStuffDto
import ir.tordarex.data.model.dto.PagedFavoriteStuffDto
import ir.tordarex.data.model.dto.SubmitFavoriteStuffDto
import ir.tordarex.data.model.entity.FavoriteStuffCategoryEntity
import ir.tordarex.data.model.entity.FavoriteStuffEntity
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta

/**
 * Data source interface for all favorite stuff actions
 */
interface FavoriteStuffDataSource {

    /**
     * Local mirrors Remote but returns entities, except getPayerFavoriteStuffs, which returns the
     * paged DTO on both sides.
     */
    interface Local {
        suspend fun getPayerFavoriteStuffs(
            pageNumber: Int,
            pageSize: Int,
            sstid: String?,
            sstt: String?
        ): Result<PagedFavoriteStuffDto>

        /**
         * The id is passed apart from the stuff; Local returns an entity and Remote a DTO.
         */
        suspend fun updateFavoriteStuff(
            stuffId: String,
            stuffWithMeta: FavoriteStuffWithMeta
        ): Result<FavoriteStuffEntity>

        /**
         * Local takes category entities and Remote category DTOs; both return the stored stuff.
         */
        suspend fun submitFavoriteStuff(
            stuff: SubmitFavoriteStuff,
            categories: List<FavoriteStuffCategoryEntity>
        ): Result<FavoriteStuffEntity>

        /**
         * A Boolean inside Result, reported separately from the call itself failing.
         */
        suspend fun deleteFavoriteStuff(
            id: String
        ): Result<Boolean>

        /**
         * Takes only a keyword, with no page parameters, and returns a plain list.
         */
        suspend fun getPagedFavoritesByKeyword(
            keyword: String
        ): Result<List<FavoriteStuffEntity>>
    }
    
    interface Remote {
        /**
         * Gets SST for a tax ID (fiscal ID) and tax type (indid).
         *
         * @param pageNumber page number
         * @param pageSize page size
         * @param sstid Tax ID (fiscalId)
         * @param sstt Tax type (indid)
         *
         * @return Result of SST data with paging set
         */
        suspend fun getPayerFavoriteStuffs(
            pageNumber: Int,
            pageSize: Int,
            sstid: String?,
            sstt: String?
        ): Result<PagedFavoriteStuffDto>

        suspend fun submitFavoriteStuff(
            stuff: SubmitFavoriteStuffDto,
            categories: List<FavoriteStuffCategoryDto>
        ): Result<FavoriteStuffDto>

        suspend fun updateFavoriteStuff(
            stuffId: String,
            stuffWithMeta: FavoriteStuffWithMeta
        ): Result<FavoriteStuffDto>

        suspend fun deleteFavoriteStuff(
            id: String
        ): Result<Boolean>

        suspend fun getPagedFavoritesByKeyword(
            keyword: String
        ): Result<List<FavoriteStuffDto>>
    }

}
