/*
 * Carries the result of one payment as an immutable value; only isSuccessful and dateTime lack
 * defaults, so every other field is null unless a caller sets it.
 */
package ir.tordarex.payment.models

/**
 * As a data class, two responses with equal fields compare equal, and copy() makes a new response
 * with single fields changed.
 */
data class PaymentResponse(
    val isSuccessful : Boolean,
    val responseCodeMessage: String? = null,
    val dateTime: Long,

    val paymentAmount: String? = null,
    val paymentId: String? = null,
    val message: String? = null,
    val cardNumber: String? = null,
    val cardBank: String? = null,
    val referenceCode: String? = null,
    val merchantID: String? = null,
    val terminalID: String? = null,
    val stan: String? = null,
    val resultCode: String? = null,
    val responseCode: String? = null,
    val responseTitle: String? = null,
    val phoneNumber: String? = null,
    val serial: String? = null,
    val merchantName: String? = null
)
