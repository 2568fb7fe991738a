/*
 * Room DAO for stock rows in the InvoiceInventoryRecords table, with lookups by id or by
 * favoriteStuffId, single and bulk inserts, updates, and deletion by entity or by bare id.
 */
package ir.tordarex.data.local.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import ir.tordarex.data.model.entity.StockEntity

@Dao
interface StockDao {
    /**
     * A null favoriteStuffId is compared as SQL NULL and matches no row.
     */
    @Query("select * from InvoiceInventoryRecords where favoriteStuffId = :favoriteStuffId" )
    suspend fun findStockByFavoriteStuffId(favoriteStuffId : Int?) : StockEntity?
    @Query("select * from InvoiceInventoryRecords where id = :id" )
    suspend fun findStockById(id : Int) : StockEntity?
    @Query("select * from InvoiceInventoryRecords order by id" )
    suspend fun getAllStocks()  : List<StockEntity>
    @Insert
    suspend fun insertStock( stockEntity: StockEntity) : Long
    @Update
    suspend fun updateStock(stockEntity: StockEntity)
    @Delete
    suspend fun deleteStock( stockEntity: StockEntity)
    /**
     * Needs only the key, while deleteStock matches the row by the entity's primary key.
     */
    @Query("delete from InvoiceInventoryRecords where id = :id" )
    suspend fun deleteStockById(id : Int)

    /**
     * Uses Room's default abort strategy, so a clashing primary key throws.
     */
    @Insert
    suspend fun insertStocks(stockEntities : List<StockEntity>)
}
