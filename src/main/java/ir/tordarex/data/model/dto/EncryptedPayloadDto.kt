/*
 * Wraps one encrypted string, so nesting it in DetailedInvoiceDto reads
 * {"encryptedPayload":{"encryptedPayload":"..."}}.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class EncryptedPayloadDto(
    @SerializedName("encryptedPayload") val encryptedPayload: String? = null
)
