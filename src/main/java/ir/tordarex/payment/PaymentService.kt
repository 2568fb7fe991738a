/*
 * Runs one payment at a time. `startPayment` picks a provider (either given or the first installed
 * one), stores its adapter and callback, and launches the provider screen. `onActivityResult` must
 * be forwarded by the hosting activity; it clears that state and hands the parsed response to the
 * callback. Both methods lock on the service instance, and the stored adapter acts as the busy
 * flag.
 */
package ir.tordarex.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import ir.tordarex.payment.adapters.DamvandPaymentAdapter
import ir.tordarex.payment.adapters.DummyPaymentAdapter
import ir.tordarex.payment.adapters.IrankishPaymentAdapter
import ir.tordarex.payment.adapters.NovinPaymentAdapter
import ir.tordarex.payment.adapters.OmidPaymentAdapter
import ir.tordarex.payment.models.PaymentRequest
import ir.tordarex.payment.models.PaymentResponse

class PaymentService {

    /**
     * A provider absent from this map makes `startPayment` return false even when it is installed.
     */
    private val adapterMap = mapOf<PaymentProvider, PaymentAdapter>(
        PaymentProvider.DUMMY to DummyPaymentAdapter(),
        PaymentProvider.NOVIN to NovinPaymentAdapter(),
        PaymentProvider.DAMVAND to DamvandPaymentAdapter(),
        PaymentProvider.OMID to OmidPaymentAdapter(),
        PaymentProvider.IRANKISH to IrankishPaymentAdapter(),
    )

    /**
     * Non-null only while a payment is pending; it is always set and cleared together with
     * `paymentResultCallback`.
     */
    private var ongoingPaymentAdapter: PaymentAdapter? = null
    private var paymentResultCallback: ((PaymentResponse?) -> Unit)? = null

    fun startPayment(
        activity: Activity,
        request: PaymentRequest,
        paymentProvider: PaymentProvider? = null,
        callback: ((PaymentResponse?) -> Unit),
    ): Boolean =
        synchronized(this) {
            // A call made while another payment is pending returns false and leaves the stored
            // callback untouched.
            if (ongoingPaymentAdapter == null) {
                // An explicit provider skips detection; with no provider given and none installed,
                // nothing starts.
                val validPaymentProvider = paymentProvider
                    ?: getAvailablePaymentProvider(activity)
                    ?: return false

                val adapter = adapterMap[validPaymentProvider] ?: return false

                // State is stored before launching, and it is reset if the adapter reports that it
                // could not start, so later calls are not blocked.
                ongoingPaymentAdapter = adapter
                paymentResultCallback = callback
                return adapter.startPaymentActivity(activity, request).also { didStart ->
                    if (didStart.not()) {
                        ongoingPaymentAdapter = null
                        paymentResultCallback = null
                    }
                }
            } else {
                return false
            }
        }

    /**
     * The pending state is cleared before any check, so a result with a non-matching request code
     * still ends the pending payment without invoking the callback.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        synchronized(this) {
            val adapter = ongoingPaymentAdapter
            val callback = paymentResultCallback
            ongoingPaymentAdapter = null
            paymentResultCallback = null
            if (adapter == null || callback == null) {
                return
            }

            if (requestCode != adapter.getPaymentProvider().intentRequestCode) {
                return
            }

            if (data == null) {
                callback.invoke(null)
                return
            }

            val parsedResponse = adapter.parsePaymentResponse(data)
            callback.invoke(parsedResponse)
        }
    }

    /**
     * Returns the first enum entry, in declaration order, that has any package `getPackageInfo`
     * resolves; a lookup that throws counts as not installed.
     */
    private fun getAvailablePaymentProvider(context: Context) =
        PaymentProvider.entries.find { paymentProviderItem: PaymentProvider ->
            paymentProviderItem.packageNames.any { packageName ->
                try {
                    context.packageManager.getPackageInfo(packageName, 0)
                } catch (_: Exception) {
                    null
                } != null
            }
        }
}
