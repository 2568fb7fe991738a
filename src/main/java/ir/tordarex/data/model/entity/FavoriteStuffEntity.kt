/*
 * Stores a favorite stuff record with optional price fields and an optional referenced
 * TspBodyItem, and turns it into a TspBodyItem through toBei. When refStuff exists it is copied,
 * with its own values taking precedence, then this entity's values, then zero. Without refStuff, a
 * fresh zero-amount item is built from this entity's fields. asFavoriteStuffWithMeta wraps the
 * entity for display, optionally keeping another wrapper's stock and categories.
 */
package ir.tordarex.data.model.entity

import ir.tordarex.commons.utils.extensions.primitives.jsonStringOrNull
import ir.tordarex.data.remote.networking.Exclude

/**
 * For example, if refStuff has a null fee and this entity's fee is 5.0, toBei gives fee 5.0; if
 * both are null, it gives 0.0.
 */
data class FavoriteStuffEntity(
    var favSstt: String? = null,
    var favSstid: String? = null,
    var refSstid: String? = null,
    var fee: Double? = null,
    var dis: Double? = null,
    var mu: String? = null,
    var id: Int? = null,
    var refStuff: TspBodyItem? = null,
    var favImage: String? = null,
    var vra: Double? = null,
    val categories: List<Int> = emptyList(),
    @Exclude
    var stockId: Int? = null
) {
    // Prefers the referenced stuff's values and falls back to this entity's own ones
    private fun syncBei(): TspBodyItem = refStuff?.copy(
        am = refStuff?.amOrZero,
        fee = (refStuff?.fee ?: fee) ?: 0.0,
        dis = (refStuff?.dis ?: dis) ?: 0.0,
        mu = refStuff?.mu ?: mu,
        vra = (refStuff?.vra ?: vra) ?: 0.0,
        favoriteStuffId = id
    ) ?: TspBodyItem(
        am = 0.0,
        prdis = 0.0,
        adis = 0.0,
        vam = 0.0,
        tsstam = 0.0,
        fee = fee ?: 0.0,
        dis = dis ?: 0.0,
        mu = mu,
        sstid = this.refStuff?.sstid ?: this.refSstid ?: "",
        sstt = this.favSstt?.jsonStringOrNull() ?: this.refStuff?.sstt ?: "",
        vra = this.vra ?: this.refStuff?.vra ?: 0.0,
        favoriteStuffId = id
    )
    /**
     * Only stockEntity and categories carry over from use; backupDiscountValue and deleting start
     * fresh on the new wrapper.
     */
    fun asFavoriteStuffWithMeta(use: FavoriteStuffWithMeta? = null) = if (use != null) {
        FavoriteStuffWithMeta(favoriteStuffEntity = this, stockEntity = use.stockEntity, categories = use.categories)
    } else {
        FavoriteStuffWithMeta(favoriteStuffEntity = this)
    }

    /**
     * Never returns null: without refStuff a zero-amount item is built from this entity's own
     * fields, and favoriteStuffId is always this entity's id.
     */
    fun toBei(): TspBodyItem = syncBei()

    /**
     * The two favSst column constants equal the property names.
     */
    companion object {
        const val TABLE_NAME = "favorite_stuff"
        const val ROOM_PRIMARY_KEY_COL = "fav_id"
        const val FAVORITE_STUFF_STUFFID_COL = "favSstid"
        const val FAVORITE_STUFF_STUFFNAME_COL = "favSstt"
        const val FAVORITE_STUFF_ITEMTYPE_COL = "type"
    }
}
