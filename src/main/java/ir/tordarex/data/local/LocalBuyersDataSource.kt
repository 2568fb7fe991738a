/*
 * Serves favorite buyers from the local database through one DAO, returning each read and write as
 * a Result so that exceptions come back as Result.Error instead of being thrown. The get and put
 * pair lets a cache layer read and store the whole list through a parameter map. get unpacks that
 * map and delegates to getFavoriteBuyers, whose filter and paging arguments are not used by its
 * query.
 */
package ir.tordarex.data.local

import ir.tordarex.data.BuyersDataSource
import ir.tordarex.data.CacheStore
import ir.tordarex.data.Result
import ir.tordarex.data.exceptions.EmptyEntityException
import ir.tordarex.data.exceptions.EntityNotFoundException
import ir.tordarex.data.local.db.Database
import ir.tordarex.data.local.db.dao.FavoriteBuyerDao
import ir.tordarex.data.model.domain.FavoriteBuyersResponse
import ir.tordarex.data.model.entity.FavoriteBuyerEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class LocalBuyersDataSource @Inject constructor(
    private val database: Database
) : BuyersDataSource, BuyersDataSource.Local, CacheStore.CacheLocalDataSource<List<FavoriteBuyerEntity>> {

    /**
     * The DAO is obtained once, at construction, and every method shares it.
     */
    val dao: FavoriteBuyerDao = database.favoriteBuyerDao()

    suspend fun getFavoriteBuyers(
        bid: String?,
        favName: String?,
        favPhone: String?,
        pageNumber: Int?,
        pageSize: Int?,
        tinb: String?,
        tob: Int?
    ): Result<FavoriteBuyersResponse> {
        return try {
            // Takes the flow's first emission, then reads it a second time for the value. An empty
            // table throws EmptyEntityException, which the catch below turns into Result.Error, so
            // callers never receive an empty list.
            val favoriteBuyers = if (dao.getAllFavoriteBuyers().first().isNotEmpty())
                dao.getAllFavoriteBuyers().first()
            else
                throw EmptyEntityException()
            Result.Success(
                FavoriteBuyersResponse(
                    items = favoriteBuyers
                )
            )
        } catch (e: Exception) {
            Result.Error(exception = e)
        }
    }

    override suspend fun getFavoriteBuyerById(id: String): Result<FavoriteBuyerEntity> {
        return try {
            // Only the first emission is used. A null row becomes EntityNotFoundException, which
            // is returned as Result.Error.
            val favoriteBuyer = dao.getFavoriteBuyerById(id).first()
            if (favoriteBuyer != null)
                Result.Success(favoriteBuyer)
            else
                throw EntityNotFoundException()
        } catch (e: Exception) {
            Result.Error(exception = e)
        }
    }

    override suspend fun submitFavoriteBuyer(favoriteBuyerEntity: FavoriteBuyerEntity): Result<FavoriteBuyerEntity> {
        return try {
            dao.insertFavoriteBuyer(favoriteBuyerEntity)
            Result.Success(favoriteBuyerEntity)
        } catch (e: Exception) {
            Result.Error(exception = e)
        }
    }

    override suspend fun updateFavoriteBuyer(
        id: String,
        favoriteBuyerEntity: FavoriteBuyerEntity
    ): Result<FavoriteBuyerEntity> {
        return try {
            // The id argument is not passed on, so only the entity reaches the DAO.
            dao.updateFavoriteBuyer(favoriteBuyerEntity)
            Result.Success(favoriteBuyerEntity)
        } catch (e: Exception) {
            Result.Error(exception = e)
        }
    }

    override suspend fun deleteFavoriteBuyer(buyerId: String): Result<Unit> {
        return try {
            dao.deleteFavoriteBuyer(buyerId)
            Result.Success.unit()
        } catch (e: Exception) {
            Result.Error(exception = e)
        }
    }

    override suspend fun get(params: Map<String, Any?>): Result<List<FavoriteBuyerEntity>> {
        // Safe casts turn missing keys, or values of another type, into null. For example,
        // pageNumber given as the string "3" yields null.
        val bid = params.get("bid") as? String
        val favName = params.get("favName") as? String
        val favPhone = params.get("favPhone") as? String
        val pageNumber = params.get("pageNumber") as? Int
        val pageSize = params.get("pageSize") as? Int
        val tinb = params.get("tinb") as? String
        val tob = params.get("tob") as? Int
        val response = getFavoriteBuyers(
            bid = bid,
            favName = favName,
            favPhone = favPhone,
            pageNumber = pageNumber,
            pageSize = pageSize,
            tinb = tinb,
            tob = tob
        )
        val data = response.getOrNull()?.items
        // Success needs both a non-error result and non-null items. Otherwise the original
        // exception is passed on, or a generic one if there is none.
        return if (!response.isError && data != null)
            Result.Success(data)
        else
            Result.Error(response.exceptionOrNull() ?: Exception("Something went wrong!"))
    }

    override suspend fun put(
        value: List<FavoriteBuyerEntity>,
        params: Map<String, Any?>
    ) {
        // Unlike the other writes, exceptions here are not caught, and params is unused.
        dao.insertFavoriteBuyer(value)
    }
}
