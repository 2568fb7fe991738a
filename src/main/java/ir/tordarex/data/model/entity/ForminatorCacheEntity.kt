/*
 * Caches a Forminator form keyed by inty and inp, whose column-name constants equal those property
 * names.
 */
package ir.tordarex.data.model.entity

import ir.tordarex.data.forminator.model.Forminator

data class ForminatorCacheEntity(
    val inty: Int,
    val inp: Int,
    val form: Forminator,
) {
    companion object {
        const val FORMINATOR_CACHE_TABLE = "forminator_cache"
        const val FORMINATOR_CACHE_DOCUMENT_TYPE_COL = "inty"
        const val FORMINATOR_CACHE_PAGE_COL = "inp"
    }
}
