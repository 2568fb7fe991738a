/*
 * Validation response holding an overall status string and per-item results, both null when their
 * JSON keys are absent.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class ValidatorResponseDto(
    @SerializedName("validationResults")
    val validationResults: List<ValidationResultsItemDto>? = null,
    @SerializedName("status")
    val status: String? = null
)
