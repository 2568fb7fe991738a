/*
 * Pairs a favorite entity with its categories and optional stock for list display, and delegates
 * toBei to the entity.
 */
package ir.tordarex.data.model.entity

import ir.tordarex.commons.utils.generateStableId
import ir.tordarex.data.remote.networking.Exclude

data class FavoriteStuffWithMeta(
    val favoriteStuffEntity: FavoriteStuffEntity,
    val categories: List<FavoriteStuffCategoryEntity> = emptyList(),
    val stockEntity: StockEntity? = null
) {
    /**
     * Recomputed on every read by passing this whole wrapper to generateStableId.
     */
    val recyclerListId: Long
        get() = generateStableId(this)

    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it.
     */
    @Exclude
    var backupDiscountValue: Double? = null

    @Exclude
    var deleting: Boolean = false

    fun toBei(): TspBodyItem = favoriteStuffEntity.toBei()
}
