/*
 * Moves favorite-stuff and stuff data between remote and local sources, choosing the path by
 * connectivity. Submit, update and delete go to the server first and change the local store only
 * after the server reports success; offline they return null or false and leave local data alone.
 * Paged, keyword and barcode reads use the remote source when online and the local one otherwise,
 * and keyword and barcode results are also written to the local store. A null onlineChecker counts
 * as offline.
 */
package ir.tordarex.data.repos

import ir.tordarex.data.Result
import ir.tordarex.data.local.LocalFavoriteStuffDataSource
import ir.tordarex.data.local.LocalStuffDataSource
import ir.tordarex.data.model.domain.SubmitFavoriteStuff
import ir.tordarex.data.model.entity.FavoriteStuffCategoryEntity
import ir.tordarex.data.model.entity.FavoriteStuffEntity
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.data.model.entity.StockEntity
import ir.tordarex.data.model.mappers.favoriteStuffCategoryEntityListToDto
import ir.tordarex.data.model.mappers.toDto
import ir.tordarex.data.model.mappers.toEntity
import ir.tordarex.data.model.mappers.toEntityList
import ir.tordarex.data.remote.RemoteFavoriteStuffDataSource
import ir.tordarex.data.remote.RemoteStuffDataSource
import ir.tordarex.data.utlis.onlinechecker.OnlineChecker

import javax.inject.Inject

class StuffRepository @Inject constructor(
    private val onlineChecker: OnlineChecker?,
    val local: LocalFavoriteStuffDataSource,
    val remote: RemoteFavoriteStuffDataSource,
    val localStuff: LocalStuffDataSource,
    val remoteStuff: RemoteStuffDataSource,
) {
    suspend fun submitFavoriteStuff(
        stuff: SubmitFavoriteStuff,
        categories: List<FavoriteStuffCategoryEntity>,
        stockEntity: StockEntity?
    ): FavoriteStuffWithMeta? {
        // A null onlineChecker makes this comparison false, so the call returns null without
        // contacting the server.
        return if (onlineChecker?.isOnline() == true) {
            val result = remote.submitFavoriteStuff(stuff.toDto(), categories.favoriteStuffCategoryEntityListToDto())
            if (result.isSuccess) {
                // A successful result with a null payload also yields null and stores nothing. The
                // stored row is built from the entity the server returned, plus the caller's
                // categories and stock.
                result.getOrNull()?.let {
                    val favoriteStuff = FavoriteStuffWithMeta(
                        it.toEntity(),
                        categories,
                        stockEntity
                    )
                    local.addFavoriteStuffWithMeta(favoriteStuff)
                    favoriteStuff
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    suspend fun updateFavoriteStuff(stuff: FavoriteStuffWithMeta): FavoriteStuffWithMeta? {
        return if (onlineChecker?.isOnline() == true) {
            // The local copy is replaced only after the server succeeds, and the caller's own
            // object is returned as-is rather than anything the server sent back.
            val result = remote.updateFavoriteStuff(stuff.favoriteStuffEntity.id.toString(), stuff)
            if (result.isSuccess) {
                local.addFavoriteStuffWithMeta(stuff)
                stuff
            } else {
                null
            }
        } else {
            null
        }
    }

    suspend fun deleteFavoriteStuff(id: String): Boolean {
        return if (onlineChecker?.isOnline() == true) {
            // The local copy goes only when the server confirmed the delete.
            val deleted = remote.deleteFavoriteStuff(id).getOrNull() == true
            if (deleted) local.deleteFavoriteStuff(id)
            // A remote failure and a false server answer are both reported as not deleted.
            deleted
        } else {
            false
        }
    }

    suspend fun getPagedStuff(page: Int, itemsPerPage: Int): Result<List<FavoriteStuffEntity>> {
        val stuffs = if (onlineChecker?.isOnline() == true) {
            // Online page results are returned without being written to the local store, unlike
            // keyword and barcode lookups.
            remoteStuff.getPagedStuff(page, itemsPerPage).getOrNull()?.map { it.toEntity().asFavoriteStuff() }
        } else {
            localStuff.getPagedStuff(page, itemsPerPage).getOrNull()?.map { it.asFavoriteStuff() }
        }
        // Either a failed source or a null payload becomes an Error wrapping a
        // NullPointerException; an empty list is still a Success.
        return stuffs?.let {
            Result.Success(it)
        } ?: Result.Error(NullPointerException("Data was null!"))
    }

    suspend fun getPagedStuffByKeyword(keyword: String): Result<List<FavoriteStuffEntity>> {
        val data = if (onlineChecker?.isOnline() == true) {
            remoteStuff.getPagedStuffByKeyword(keyword).getOrNull()?.let {
                    // The fetched items are written to the local store first, and the same remote
                    // list is then mapped for the caller.
                    localStuff.updateNewItems(it.toEntityList())
                    it.map { it1 -> it1.toEntity().asFavoriteStuff() }
                }
        } else {
            localStuff.getPagedStuffByKeyword(keyword).getOrNull()?.map { it.asFavoriteStuff() }
        }
        return data?.let {
            Result.Success(it)
        } ?: Result.Error(NullPointerException("Data was null!"))
    }

    suspend fun getPagedStuffByBarcode(code: String): Result<List<FavoriteStuffEntity>> {
        val data = if (onlineChecker?.isOnline() == true) {
            remoteStuff.getPagedStuffByGS1(code).getOrNull()?.let {
                    // The barcode is passed into both mappings, so stored and returned entities
                    // are built with the code that was searched.
                    localStuff.updateGS1Items(it.toEntityList(code))
                    it.map { it1 -> it1.toEntity(code).asFavoriteStuff() }
                }
        } else {
            localStuff.getPagedStuffByGS1(code).getOrNull()?.map { it.asFavoriteStuff() }
        }
        return data?.let {
            Result.Success(it)
        } ?: Result.Error(NullPointerException("Data was null!"))
    }

    suspend fun getAggregatedStuffsByKeyword(keyword: String): List<FavoriteStuffWithMeta> {
        // This goes to the remote source whatever the connectivity, and a failure or null payload
        // gives an empty list rather than an error.
        return remoteStuff.getStuffsByKeyword(keyword).getOrNull()?.let {
            val favs = it.favStuffs?.map { it1 ->
                it1.toEntity().asFavoriteStuffWithMeta()
            } ?: emptyList()
            val refs = it.refStuffs?.map { it1 ->
                it1.toEntity().asFavoriteStuff().asFavoriteStuffWithMeta()
            } ?: emptyList()
            // Favorite items come first, then reference items; a null group adds nothing.
            buildList {
                addAll(favs)
                addAll(refs)
            }
        } ?: emptyList()
    }
}
