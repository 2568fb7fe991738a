/*
 * Row of table stock holding a count for the item in favoriteStuffId; callers supply stockId,
 * since it is not generated.
 */
package ir.tordarex.data.model.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "stock",
    indices = [
        Index(value = ["favoriteStuffId"]),
        Index(value = ["favoriteStuffId"])
    ]
)
data class StockEntity(
    @PrimaryKey(autoGenerate = false)
    val stockId: Int = 0,
    var stockCount: Int? = null,
    var favoriteStuffId: Int? = null
)
