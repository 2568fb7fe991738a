/*
 * Room query result that pairs one category with the favorite stuff filed under it through the
 * cross-ref table.
 */
package ir.tordarex.data.model.entity

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Room matches the category id to the cross-ref categoryId, then the cross-ref stuffId to
 * favoriteStuffId, and fills each item from the listed columns only.
 */
data class CategoryWithFavoriteStuffWithMeta(
    @Embedded
    val category: FavoriteStuffCategoryEntity,

    @Relation(
        entity = FavoriteStuffEntity::class,
        parentColumn = "id",
        entityColumn = "favoriteStuffId",
        projection = ["id", "name", "taxId", "localId", "countryCode",
            "optionalMeasureUnitId", "alphanumericCode"],
        associateBy = Junction(CategoryFavoriteStuffCrossRef::class,
            parentColumn = "categoryId", entityColumn = "stuffId"))
    val favoriteStuff: MutableList<FavoriteStuffWithMeta>
)
