/*
 * Unlike ComputationalRequest, the TspBodyItem list here is non-null, while the header may still
 * be null.
 */
package ir.tordarex.data.model.domain

import ir.tordarex.data.model.entity.TspBodyItem

data class ComputationalResponse(
    val header: TspHeaderItem?,
    val body: List<TspBodyItem>
)
