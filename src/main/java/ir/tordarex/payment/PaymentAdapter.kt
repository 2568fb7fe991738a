/*
 * Contract for each payment provider: launch the provider's payment screen, turn its result
 * `Intent` into a `PaymentResponse`, and name the provider it serves.
 */
package ir.tordarex.payment

import android.app.Activity
import android.content.Intent
import ir.tordarex.payment.models.PaymentRequest
import ir.tordarex.payment.models.PaymentResponse

interface PaymentAdapter {
    fun startPaymentActivity(activity: Activity, request: PaymentRequest): Boolean
    fun parsePaymentResponse(data: Intent): PaymentResponse?
    fun getPaymentProvider(): PaymentProvider
}
