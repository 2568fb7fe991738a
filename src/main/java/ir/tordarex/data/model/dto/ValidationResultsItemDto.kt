/*
 * One validation result keyed by taxId, where JSON validationResultItems is read into errorsItem;
 * missing keys leave fields null.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class ValidationResultsItemDto(
    @SerializedName("taxId")
    val taxId: String? = null,
    @SerializedName("validationResultItems")
    val errorsItem: List<ErrorWarningItemDto>? = null,
    @SerializedName("validationStatus")
    val validationStatus: Int? = null
)
