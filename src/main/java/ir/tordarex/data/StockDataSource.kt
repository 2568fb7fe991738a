/*
 * Declares suspend create, read, update and delete operations on stock entities, each wrapping its
 * outcome in a Result.
 */
package ir.tordarex.data

import ir.tordarex.data.model.entity.StockEntity

interface StockDataSource {

    suspend fun getAllStocks(): Result<List<StockEntity>>

    suspend fun findStockById(id: Int): Result<StockEntity>

    /**
     * Takes a nullable id, so implementations decide how a null lookup is answered.
     */
    suspend fun findStockByFavoriteStuffId(favoriteStuffId: Int?): Result<StockEntity>

    suspend fun insertStock(stockEntity: StockEntity): Result<Long>

    suspend fun insertStocks(stockEntities: List<StockEntity>): Result<Unit>

    suspend fun updateStock(stockEntity: StockEntity): Result<Unit>

    suspend fun deleteStock(stockEntity: StockEntity): Result<Unit>

    suspend fun deleteStockById(id: Int): Result<Unit>
}
