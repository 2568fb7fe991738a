/*
 * Declares favorite-buyer operations twice: the local side works on entity objects and the remote
 * side on transfer objects, each wrapped in Result so outcomes come back as values. Only the
 * remote side offers a filtered, paged listing.
 */
package ir.tordarex.data

import ir.tordarex.data.model.dto.FavoriteBuyerDto
import ir.tordarex.data.model.dto.FavoriteBuyersResponseDto
import ir.tordarex.data.model.entity.FavoriteBuyerEntity

interface BuyersDataSource {
    interface Local {
        suspend fun deleteFavoriteBuyer(
            buyerId: String
        ): Result<Unit>

        suspend fun getFavoriteBuyerById(
            id: String
        ): Result<FavoriteBuyerEntity>

        suspend fun submitFavoriteBuyer(
            favoriteBuyerEntity: FavoriteBuyerEntity
        ): Result<FavoriteBuyerEntity>

        /**
         * Takes the target id separately from the new entity data and hands back an entity in the
         * Result.
         */
        suspend fun updateFavoriteBuyer(
            id: String,
            favoriteBuyerEntity: FavoriteBuyerEntity
        ): Result<FavoriteBuyerEntity>
    }

    interface Remote {

        suspend fun deleteFavoriteBuyer(
            buyerId: String
        ): Result<Unit>

        suspend fun getFavoriteBuyerById(
            id: String
        ): Result<FavoriteBuyerDto>

        /**
         * Every filter and paging argument defaults to null, so callers pass only the criteria
         * they need, and the whole response arrives as one paged transfer object.
         */
        suspend fun getFavoriteBuyers(
            bid: String? = null,
            favName: String? = null,
            favPhone: String? = null,
            pageNumber: Int? = null,
            pageSize: Int? = null,
            tinb: String? = null,
            tob: Int? = null
        ): Result<FavoriteBuyersResponseDto>

        suspend fun submitFavoriteBuyer(
            favoriteBuyerDto: FavoriteBuyerDto
        ): Result<FavoriteBuyerDto>

        suspend fun updateFavoriteBuyer(
            id: String,
            favoriteBuyerDto: FavoriteBuyerDto
        ): Result<FavoriteBuyerDto>

    }
}
