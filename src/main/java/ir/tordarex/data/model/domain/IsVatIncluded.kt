/*
 * Holds a single non-null Boolean flag, isVatIncluded, as its own type.
 */
package ir.tordarex.data.model.domain

data class IsVatIncluded(
    val isVatIncluded: Boolean
)
