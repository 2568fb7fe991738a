/*
 * Groups the two lists a stuff search returns: favorite entities and reference items.
 */
package ir.tordarex.data.model.domain

import ir.tordarex.data.model.entity.FavoriteStuffEntity
import ir.tordarex.data.model.entity.TspBodyItem

data class SearchStuffResponse(
    val favStuffs: List<FavoriteStuffEntity>,
    val refStuffs: List<TspBodyItem>
)
