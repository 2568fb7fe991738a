package ir.tordarex.payment.models

/**
 * Only isSuccessful and dateTime are always set; every other field may be null, and paymentAmount
 * is text.
 */
data class PaymentResponse(
    val isSuccessful : Boolean,
    val responseCodeMessage: String?,
    val dateTime: Long,

    val paymentAmount: String?,
    val paymentId: String?,
    val message: String?,
    val cardNumber: String?,
    val cardBank: String?,
    val referenceCode: String?,
    val merchantID: String?,
    val terminalID: String?,
    val stan: String?,
    val resultCode: String?,
    val responseCode: String?,
    val responseTitle: String?,
    val phoneNumber: String?,
    val serial: String?,
    val merchantName: String?
)
