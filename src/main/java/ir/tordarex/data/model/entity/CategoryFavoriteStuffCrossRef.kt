package ir.tordarex.data.model.entity

import androidx.room.Entity

/**
 * Composite key: each stuff-category pair can be stored only once.
 */
@Entity(primaryKeys = ["stuffId", "categoryId"])
data class CategoryFavoriteStuffCrossRef(val stuffId: Int, val categoryId: Int)
