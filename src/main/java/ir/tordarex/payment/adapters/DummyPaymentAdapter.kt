/*
 * Simulates a provider without leaving the app. `startPaymentActivity` decides approval from the
 * amount, packs the outcome into an `Intent`, and after a delay on the main thread invokes the
 * activity's `onActivityResult` by reflection with DUMMY's request code. That drives the normal
 * result path, as long as the activity forwards to `PaymentService`; `parsePaymentResponse` then
 * reads the extras back.
 */
package ir.tordarex.payment.adapters

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Handler
import android.os.Looper
import ir.tordarex.payment.PaymentAdapter
import ir.tordarex.payment.PaymentProvider
import ir.tordarex.payment.models.PaymentRequest
import ir.tordarex.payment.models.PaymentResponse
import ir.tordarex.payment.models.damavand.ISO8583ResponseCode
import java.lang.reflect.Method

// PaymentAdapter that simulates payment provider's interactions.
class DummyPaymentAdapter : PaymentAdapter {

    override fun startPaymentActivity(activity: Activity, request: PaymentRequest): Boolean {
        // A non-numeric amount starts nothing. For example, "9999" is declined with code 05 and
        // "10000" is approved with code 00.
        val amount = request.amount.toDoubleOrNull() ?: return false
        val responseCode = when {
            amount < 10000 -> "05" // Declined
            else -> "00" // Approved
        }

        val fakeData = Intent()
        fakeData.putExtra(EXTRA_AMOUNT, request.amount)
        fakeData.putExtra(EXTRA_RESPONSE_CODE, responseCode)
        // `RESULT_OK` is stored as an Int extra and reported back as `resultCode`.
        fakeData.putExtra(EXTRA_RESULT_CODE, RESULT_OK)

        val mainLooper = Handler(Looper.getMainLooper())
        mainLooper.postDelayed({
            try {
                // simulate the activity receiving the real response and returning the data in onActivityResult
                val onActivityResultMethod: Method =
                    Activity::class.java.getDeclaredMethod(
                        "onActivityResult",
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Intent::class.java
                    )
                onActivityResultMethod.setAccessible(true)
                // `Method.invoke` dispatches virtually, so the activity's own override runs. Any
                // failure is rethrown as a `RuntimeException` on the main thread.
                onActivityResultMethod.invoke(activity, getPaymentProvider().intentRequestCode, RESULT_OK, fakeData)
            } catch (exception: Exception) {
                throw RuntimeException("Failed to dispatch delayed fake activity result", exception)
            }
        }, CALLBACK_DELAY_MS)

        // Always reports a started payment; the result arrives later, asynchronously.
        return true
    }

    override fun parsePaymentResponse(data: Intent): PaymentResponse? {
        // Missing extras fall back to amount "0" and code "05"; a present but non-numeric code
        // makes `toInt` throw.
        val amount = data.getStringExtra(EXTRA_AMOUNT) ?: "0"
        val responseCode = data.getStringExtra(EXTRA_RESPONSE_CODE) ?: "05"
        val responseCint = responseCode.toInt()
        val resultCode = data.getIntExtra(EXTRA_RESULT_CODE, -1)

        return PaymentResponse(
            isSuccessful = responseCode == "00",
            responseTitle = if (responseCode == "00") "Approved" else "Declined",
            responseCodeMessage = ISO8583ResponseCode.fromCode(responseCint),
            paymentAmount = amount,
            dateTime = System.currentTimeMillis(),
            referenceCode = "fake-" + System.currentTimeMillis(),
            message = ISO8583ResponseCode.fromCode(responseCint),
            resultCode = "$resultCode",
            responseCode = responseCode,
        )
    }

    override fun getPaymentProvider() = PaymentProvider.DUMMY

    private companion object {
        private const val EXTRA_AMOUNT = "EXTRA_AMOUNT"
        private const val EXTRA_RESPONSE_CODE = "EXTRA_RESPONSE_CODE"
        private const val EXTRA_RESULT_CODE = "EXTRA_RESULT_CODE"

        /**
         * Delay in milliseconds before the fake result is delivered to the activity.
         */
        private const val CALLBACK_DELAY_MS = 500L
    }
}
