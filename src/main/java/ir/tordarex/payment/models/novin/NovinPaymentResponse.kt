/*
 * Models a payment response that Gson maps from the SerializedName keys, every value as a string.
 */
package ir.tordarex.payment.models.novin

import com.google.gson.annotations.SerializedName

/**
 * Status is the only field without a default; every other field is nullable and defaults to null.
 */
data class NovinPaymentResponse(
    @SerializedName("Status")
    val status: String,

    @SerializedName("TerminalID")
    val terminalID: String? = null,

    @SerializedName("STAN")
    val stan: String? = null,

    @SerializedName("RRN")
    val retrievalReferenceNumber: String? = null,

    @SerializedName("ResponseCode")
    val responseCode: String? = null,

    @SerializedName("CustomerCardNO")
    val customerCardNO: String? = null,

    @SerializedName("TransactionDateTime")
    val transactionDateTime: String? = null,

    @SerializedName("Description")
    val description: String? = null,
)
