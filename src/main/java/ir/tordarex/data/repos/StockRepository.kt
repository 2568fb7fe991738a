/*
 * Implements StockDataSource over the local stock data source alone: every insert, query, update
 * and delete is forwarded with the same arguments and its Result returned unchanged, so errors and
 * failed lookups reach callers exactly as the local layer reports them.
 */
package ir.tordarex.data.repos

import ir.tordarex.data.Result
import ir.tordarex.data.StockDataSource
import ir.tordarex.data.local.LocalStockDataSource
import ir.tordarex.data.model.entity.StockEntity

import javax.inject.Inject

class StockRepository @Inject constructor(
	private val local: LocalStockDataSource,
) : StockDataSource {

	override suspend fun insertStock(stockEntity: StockEntity): Result<Long> {
		return local.insertStock(stockEntity)
	}

	override suspend fun insertStocks(stockEntities: List<StockEntity>): Result<Unit> {
		return local.insertStocks(stockEntities)
	}

	override suspend fun getAllStocks(): Result<List<StockEntity>> {
		return local.getAllStocks()
	}

	override suspend fun findStockById(id: Int): Result<StockEntity> {
		return local.findStockById(id)
	}

	/**
	 * A null favoriteStuffId is passed through untouched, and the local source decides what it
	 * matches.
	 */
	override suspend fun findStockByFavoriteStuffId(favoriteStuffId: Int?): Result<StockEntity> {
		return local.findStockByFavoriteStuffId(favoriteStuffId)
	}

	override suspend fun updateStock(stockEntity: StockEntity): Result<Unit> {
		return local.updateStock(stockEntity)
	}

	override suspend fun deleteStock(stockEntity: StockEntity): Result<Unit> {
		return local.deleteStock(stockEntity)
	}

	override suspend fun deleteStockById(id: Int): Result<Unit> {
		return local.deleteStockById(id)
	}
}
