/*
 * Carries a payment request that Gson serializes under the SerializedName keys, with every field
 * held as a string.
 */
package ir.tordarex.payment.models.novin

import com.google.gson.annotations.SerializedName

/**
 * Header, ECR type and transaction type have defaults; the other six fields must be passed.
 */
data class NovinPaymentRequest(
    @SerializedName("AndroidPosMessageHeader")
    val androidPosMessageHeader: String = "@@PNA@@",

    @SerializedName("ECRType")
    val ecrType: String = "1",

    // Amount in string format
    @SerializedName("Amount")
    val amount: String,

    @SerializedName("TransactionType")
    val transactionType: String = "00",

    @SerializedName("BillNo")
    val billNo: String,

    @SerializedName("AdditionalData")
    val additionalData: String,

    @SerializedName("OriginalAmount")
    val originalAmount: String,

    @SerializedName("SwipeCardTimeout")
    val swipeCardTimeout: String,

    @SerializedName("ReceiptType")
    val receiptType: String,
)
