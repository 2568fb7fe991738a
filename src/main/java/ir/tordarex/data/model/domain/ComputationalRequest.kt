/*
 * Pairs an optional TspHeaderItem with an optional list of TspBodyItem entries.
 */
package ir.tordarex.data.model.domain

import ir.tordarex.data.model.entity.TspBodyItem

data class ComputationalRequest(
    val header: TspHeaderItem?,
    val body: List<TspBodyItem>?
)
