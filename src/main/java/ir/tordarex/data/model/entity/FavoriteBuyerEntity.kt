/*
 * Room entity for a saved buyer; every buyer field is nullable and mutable, and favName compares
 * and sorts case-insensitively through NOCASE collation.
 */
package ir.tordarex.data.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ir.tordarex.commons.utils.generateStableId

@Entity
data class FavoriteBuyerEntity(
    @PrimaryKey(autoGenerate = true) val id: Int? = null,
    @ColumnInfo(collate = ColumnInfo.NOCASE) var favName: String? = null,
    var favPhone: String? = null,
    var bpn: String? = null,
    var bbc: String? = null,
    var bpc: String? = null,
    var tob: Int? = null,
    var bid: String? = null,
    var tinb: String? = null
) {
    /**
     * Has no backing field, so it is not a column and generateStableId runs again on each read,
     * giving an id for list items.
     */
    val recyclerListId: Long
        get() = generateStableId()

    companion object {
        const val FAVORITE_BUYERS_TABLE = "favorite_buyer"
        const val ROOM_PRIMARY_KEY_COL = "id"
    }
}
