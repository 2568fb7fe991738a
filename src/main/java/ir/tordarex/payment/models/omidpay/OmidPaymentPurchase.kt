package ir.tordarex.payment.models.omidpay

import com.google.gson.annotations.SerializedName

/**
 * Represents the result of an Omid payment purchase transaction.
 *
 * @property applicationId Application ID of the transaction.
 * @property result Response code of the transaction.
 * @property message Response message describing the transaction result.
 * @property totalAmount Total amount of the transaction.
 * @property purchaseId ID of the purchase.
 * @property terminalId Terminal ID where the transaction was performed.
 * @property merchantName Name of the merchant where the transaction was done.
 * @property transactionType Type of the transaction.
 * @property rrn Retrieval Reference Number (RRN) of the transaction.
 * @property stan System Trace Audit Number (STAN) of the transaction.
 * @property dateTime Date and time of the transaction.
 * @property bankName Name of the bank of the card.
 * @property cardNumber Card number used in the transaction.
 * @property shareAccountList List of share accounts with their share percentages.
 */
data class OmidPaymentPurchase(

    @SerializedName("appVersion")
    val appVersion: String? = null,

    @SerializedName("amount")
    val amount: String? = null,

    @SerializedName("clientRequestId")
    val clientRequestId: String? = null,

    @SerializedName("applicationId")
    val applicationId: String? = null,

    @SerializedName("result")
    val result: Int? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("totalAmount")
    val totalAmount: String? = null,

    @SerializedName("purchaseId")
    val purchaseId: String? = null,

    @SerializedName("terminalId")
    val terminalId: String? = null,

    @SerializedName("merchantName")
    val merchantName: String? = null,

    @SerializedName("transactionType")
    val transactionType: TransactionTypeIntent? = null,

    @SerializedName("rrn")
    val rrn: String? = null,

    @SerializedName("stan")
    val stan: String? = null,

    @SerializedName("dateTime")
    val dateTime: String? = null,

    @SerializedName("bankName")
    val bankName: String? = null,

    @SerializedName("cardNumber")
    val cardNumber: String? = null,

    @SerializedName("shareAccountList")
    val shareAccountList: List<ShareAccount>? = null
)
