/*
 * Forwards favourite-buyer operations and economic-code inquiries to the API, and exposes the
 * favourite-buyer list to the cache layer. fetch reads filter values out of a loosely typed params
 * map, loads the list through getFavoriteBuyers and maps the returned items to entities. The other
 * methods return the API result as is, except delete, which reduces the response to a Unit result.
 */
package ir.tordarex.data.remote

import ir.tordarex.data.BuyersDataSource
import ir.tordarex.data.CacheStore
import ir.tordarex.data.Result
import ir.tordarex.data.model.dto.BuyerInquiryResponseDto
import ir.tordarex.data.model.dto.FavoriteBuyerDto
import ir.tordarex.data.model.dto.FavoriteBuyersResponseDto
import ir.tordarex.data.model.entity.FavoriteBuyerEntity
import ir.tordarex.data.model.mappers.toEntityList
import ir.tordarex.data.remote.networking.ApiService

import javax.inject.Inject

/**
 * Remote data source for buyers.
 */
class RemoteBuyersDataSource @Inject constructor(
    private val api: ApiService
) : BuyersDataSource.Remote, CacheStore.CacheRemoteDataSource<List<FavoriteBuyerEntity>> {

    override suspend fun getFavoriteBuyers(
        bid: String?,
        favName: String?,
        favPhone: String?,
        pageNumber: Int?,
        pageSize: Int?,
        tinb: String?,
        tob: Int?
    ): Result<FavoriteBuyersResponseDto> {
        // Only the page number is forwarded; the page size is fixed and the filters use the API defaults
        return api.getFavoriteBuyers(
            pageNumber = pageNumber,
            pageSize = 10000
        )
    }

    override suspend fun getFavoriteBuyerById(
        id: String
    ): Result<FavoriteBuyerDto> {
        return api.getFavoriteBuyerById(id)
    }

    override suspend fun submitFavoriteBuyer(
        favoriteBuyerDto: FavoriteBuyerDto
    ): Result<FavoriteBuyerDto> {
        return api.submitFavoriteBuyer(favoriteBuyerDto)
    }

    override suspend fun updateFavoriteBuyer(
        id: String,
        favoriteBuyerDto: FavoriteBuyerDto
    ): Result<FavoriteBuyerDto> {
        return api.updateFavoriteBuyer(id, favoriteBuyerDto)
    }

    override suspend fun deleteFavoriteBuyer(
        buyerId: String
    ): Result<Unit> {
        val response = api.deleteFavoriteBuyer(buyerId)
        // The response body is dropped, so only success or failure is passed on.
        if (response.isSuccess) {
            return Result.Success.unit()
        }
        // Falls back to a generic exception when the failed response holds none.
        return Result.Error(response.exceptionOrNull() ?: Exception("Something went wrong!"))
    }

    suspend fun inquiryBuyerInfo(
        economicCode: String
    ): Result<BuyerInquiryResponseDto> {
        return api.inquiryBuyerInfo(economicCode)
    }

    override suspend fun fetch(
        params: Map<String, Any?>
    ): Result<List<FavoriteBuyerEntity>> {
        // Each value is read with a safe cast, so a missing key or a value of the wrong type
        // becomes null instead of throwing. For example, pageNumber given as the string "2"
        // becomes null.
        val result = getFavoriteBuyers(
            bid = params["bid"] as? String,
            favName = params["favName"] as? String,
            favPhone = params["favPhone"] as? String,
            pageNumber = params["pageNumber"] as? Int,
            pageSize = params["pageSize"] as? Int,
            tinb = params["tinb"] as? String,
            tob = params["tob"] as? Int
        )
        // A successful response whose items is null falls through to the error branch. An empty
        // items list still succeeds, with an empty entity list.
        if (result.isSuccess && result.getOrNull() != null && result.getOrNull()!!.items != null) {
            return Result.Success(result.getOrNull()!!.items!!.toEntityList())
        }
        return Result.Error(result.exceptionOrNull() ?: Exception("Something went wrong"))
    }
}
