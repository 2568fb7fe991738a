/*
 * Named category row that Room stores and Android can parcel; leaving id at 0 lets Room assign the
 * key on insert.
 */
package ir.tordarex.data.model.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity
data class FavoriteStuffCategoryEntity(@PrimaryKey(autoGenerate = true) val id: Int = 0,
                                       val name: String): Parcelable {
    companion object {
        const val TABLE_NAME = "category"
        const val CATEGORY_NAME_COL = "categoryName"
        const val ROOM_PRIMARY_KEY_COL = "category_id"
    }
}
