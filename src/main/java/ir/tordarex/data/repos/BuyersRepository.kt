/*
 * Serves favorite-buyer data by combining a remote and a local source. Paged lists are read
 * through a cache built over both sources, while single-buyer reads, submits and updates go to the
 * remote source only when the online checker reports a connection. Deletion runs on remote, then
 * local, and economic-code inquiries go to remote only.
 */
package ir.tordarex.data.repos

import android.accounts.NetworkErrorException

import ir.tordarex.data.BuyersDataSource
import ir.tordarex.data.CacheStore
import ir.tordarex.data.Result
import ir.tordarex.data.local.LocalBuyersDataSource
import ir.tordarex.data.map
import ir.tordarex.data.model.domain.BuyerInquiry
import ir.tordarex.data.model.entity.FavoriteBuyerEntity
import ir.tordarex.data.model.mappers.toDomain
import ir.tordarex.data.model.mappers.toDto
import ir.tordarex.data.model.mappers.toEntity
import ir.tordarex.data.remote.RemoteBuyersDataSource
import ir.tordarex.data.utlis.onlinechecker.OnlineChecker

import kotlinx.coroutines.flow.Flow

import javax.inject.Inject

class BuyersRepository @Inject constructor(
    private val onlineChecker: OnlineChecker?,
    val local: LocalBuyersDataSource,
    val remote: RemoteBuyersDataSource
) : BuyersDataSource.Local {

    /**
     * One cache instance holds both sources and is reused by every lazy list request.
     */
    private val buyerCache = CacheStore<List<FavoriteBuyerEntity>>(remote, local)

    fun getFavoriteBuyersLazily(
        bid: String? = null,
        favName: String? = null,
        favPhone: String? = null,
        pageNumber: Int? = null,
        pageSize: Int? = null,
        tinb: String? = null,
        tob: Int? = null
    ): Flow<Result<List<FavoriteBuyerEntity>>?> = buyerCache.getAsFlow(
        CacheStore.Strategy.READ_LAZILY, mapOf(
            "bid" to bid,
            "favName" to favName,
            "favPhone" to favPhone,
            "pageNumber" to pageNumber,
            "pageSize" to pageSize,
            "tinb" to tinb,
            "tob" to tob
        )
    )

    override suspend fun getFavoriteBuyerById(id: String): Result<FavoriteBuyerEntity> {
        // A null onlineChecker makes this comparison false, so the repository then acts as offline
        // and never calls the remote source.
        return when (onlineChecker?.isOnline() == true) {
            true -> remote.getFavoriteBuyerById(id)
                .map { it.toEntity() }

            // The offline error is returned as a Result value rather than thrown.
            false -> Result.Error(NetworkErrorException("You are offline!"))
        }
    }

    override suspend fun submitFavoriteBuyer(favoriteBuyerEntity: FavoriteBuyerEntity): Result<FavoriteBuyerEntity> {
        return when (onlineChecker?.isOnline() == true) {
            true -> remote.submitFavoriteBuyer(favoriteBuyerEntity.toDto())
                .map { it.toEntity() }

            false -> Result.Error(NetworkErrorException("You are offline!"))
        }
    }

    override suspend fun updateFavoriteBuyer(
        id: String,
        favoriteBuyerEntity: FavoriteBuyerEntity
    ): Result<FavoriteBuyerEntity> {
        return when (onlineChecker?.isOnline() == true) {
            true -> remote.updateFavoriteBuyer(id, favoriteBuyerEntity.toDto())
                .map { it.toEntity() }

            false -> Result.Error(NetworkErrorException("You are offline!"))
        }
    }

    override suspend fun deleteFavoriteBuyer(buyerId: String): Result<Unit> {
        // perform remote deletion first, if success perform local deletion
        if (!remote.deleteFavoriteBuyer(buyerId).isSuccess) {
            // The remote error detail is replaced by a generic message, and the local row is left
            // in place.
            return Result.Error(Exception("Something went wrong!"))
        }
        // This line runs only after the remote call reports success.
        local.deleteFavoriteBuyer(buyerId)

        return Result.Success.unit()
    }

    suspend fun inquiryBuyerInfo(economicCode: String): Result<BuyerInquiry?> =
        remote.inquiryBuyerInfo(economicCode).map {
            // If mapping yields null, the result is Success(null); otherwise the requested
            // economic code is written onto the returned object.
            it.toDomain()?.apply {
                this.economicCode = economicCode
            }
        }

}
