/*
 * Holds a VAT-included flag plus nullable header, body, payment and extension lists.
 */
package ir.tordarex.data.model.domain

import ir.tordarex.data.model.entity.TspBodyItem

data class ValidatorRequest(
    val isVatIncluded: Boolean,
    val header:TspHeaderItem?,
    val body:List<TspBodyItem>?,
    val payments:List<TspPaymentItem>?,
    val extension:List<TspExtensionItem>?
)
