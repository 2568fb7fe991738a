/*
 * Wraps the stock DAO so that callers get a Result instead of an exception. Each method makes one
 * DAO call inside try, returns Result.Success with the DAO's value or Unit, and turns any caught
 * Exception into Result.Error. Single-row lookups also return Result.Error, with
 * EntityNotFoundException, when the DAO gives back null. A missing row is therefore reported
 * through the same channel as a failed query. The only state is the DAO reference taken at
 * construction.
 */
package ir.tordarex.data.local

import ir.tordarex.data.Result
import ir.tordarex.data.StockDataSource
import ir.tordarex.data.exceptions.EntityNotFoundException
import ir.tordarex.data.local.db.Database
import ir.tordarex.data.local.db.dao.StockDao
import ir.tordarex.data.model.entity.StockEntity

import javax.inject.Inject

class LocalStockDataSource @Inject constructor(
    database: Database
) : StockDataSource {

    /**
     * Fetched once when the object is built and shared by every method, so all calls go through
     * the same DAO instance.
     */
    private val dao = database.stockDao()

    override suspend fun insertStock(stockEntity: StockEntity) : Result<Long> {
        return try {
            // The Long from the DAO insert is passed through unchanged as the success payload.
            val result = dao.insertStock(stockEntity)
            Result.Success(result)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun insertStocks(stockEntities: List<StockEntity>) : Result<Unit> {
        return try {
            dao.insertStocks(stockEntities)
            Result.Success.unit()
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun getAllStocks(): Result<List<StockEntity>> {
        return try {
            val result = dao.getAllStocks()
            Result.Success(result)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun findStockById(id: Int): Result<StockEntity> {
        return try {
            // A null row becomes an error, not a success with null: if no stock has id 7, the
            // caller gets Result.Error(EntityNotFoundException).
            dao.findStockById(id)?.let {
                Result.Success(it)
            } ?: run {
                Result.Error(EntityNotFoundException())
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * A null favoriteStuffId is passed to the DAO as-is, and the query decides what it matches; if
     * nothing matches, the result is EntityNotFoundException as above.
     */
    override suspend fun findStockByFavoriteStuffId(favoriteStuffId: Int?): Result<StockEntity> {
        return try {
            dao.findStockByFavoriteStuffId(favoriteStuffId)?.let {
                Result.Success(it)
            } ?: run {
                Result.Error(EntityNotFoundException())
            }

        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun updateStock(stockEntity: StockEntity) : Result<Unit> {
        return try {
            dao.updateStock(stockEntity)
            Result.Success.unit()
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun deleteStock(stockEntity: StockEntity) : Result<Unit> {
        return try {
            dao.deleteStock(stockEntity)
            Result.Success.unit()
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * Deletes by key without loading the entity first; the DAO's return value is ignored, so
     * success is reported whether or not a row existed.
     */
    override suspend fun deleteStockById(id: Int) : Result<Unit> {
        return try {
            dao.deleteStockById(id)
            Result.Success.unit()
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
