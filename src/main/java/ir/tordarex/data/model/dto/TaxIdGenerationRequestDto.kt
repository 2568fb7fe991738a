/*
 * Pairs a fiscalId with an issuingDateTime held as a Long; both are required and non-null.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class TaxIdGenerationRequestDto(

    @SerializedName("issuingDateTime")
    val issuingDateTime: Long,

    @SerializedName("fiscalId")
    val fiscalId: String
)
