/*
 * Holds the is_vat_included flag read by Gson; null when absent.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class IsVatIncludedDto(
    @SerializedName("is_vat_included")
    val isVatIncluded: Boolean? = null,
)
