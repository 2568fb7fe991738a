/*
 * Checks an amount against a fixed minimum and builds a payment request whose amount is written
 * with toPlainString.
 */
package ir.tordarex.tsp.domain.payment

import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.payment.models.PaymentRequest

object PaymentUseCase {
    const val MINIMUM_EPAY_AMOUNT = 10000

    const val PAYMENT_LOG_TAG = "Payment Log"

    /**
     * The bound is inclusive: 10000.0 is valid, while 9999.99 is not.
     */
    fun isPaymentAmountValid(amount: Double) = amount >= MINIMUM_EPAY_AMOUNT

    fun makePaymentRequest(
        amount: Double,
        userId: String? = null,
    ): PaymentRequest {
        return PaymentRequest(amount.toPlainString(), null, "12345")
    }
}
