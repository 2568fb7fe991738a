/*
 * Maps one fiscal id option from JSON: its id, invoice submit type, selection flag and value.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * id is a non-null Long defaulting to -1; the rest default to null.
 */
data class FiscalIdResponseDto(
    @SerializedName("id")
    val id: Long = -1,
    @SerializedName("invoice_submit_type")
    val invoiceSubmitType: String? = null,
    @SerializedName("is_selected")
    val isSelected: Boolean? = null,
    @SerializedName("value")
    val value: String? = null
)
