/*
 * A fiscal id option. The id defaults to -1, and userSelected is the only mutable field.
 */
package ir.tordarex.data.model.domain

data class FiscalIdResponse(
    val id: Long = -1,
    val invoiceSubmitType: String? = null,
    val isSelected: Boolean?  = null,
    val value: String? = null,
    var userSelected : Boolean = false
)
