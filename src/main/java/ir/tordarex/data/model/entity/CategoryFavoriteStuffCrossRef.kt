/*
 * Room join table that links favorite stuff to categories; the composite key of both ids stores
 * each pairing once.
 */
package ir.tordarex.data.model.entity

import androidx.room.Entity

@Entity(primaryKeys = ["stuffId", "categoryId"])
data class CategoryFavoriteStuffCrossRef(val stuffId: Int, val categoryId: Int) {
    companion object {
        const val CATEGORY_FAVORITE_STUFF_TABLE = "category_favorite_stuff_cross_ref"
        const val CATEGORY_FAVORITE_STUFF_JOIN_FAVORITE_STUFF_COL = "stuff_id"
    }
}
