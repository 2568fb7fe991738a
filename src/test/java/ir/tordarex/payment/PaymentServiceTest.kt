package ir.tordarex.payment

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import androidx.fragment.app.FragmentActivity
import ir.tordarex.payment.models.PaymentRequest
import ir.tordarex.payment.models.PaymentResponse
import ir.tordarex.payment.models.damavand.ISO8583ResponseCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentServiceTest {
    // Hands every result to the service, as MainActivity does.
    class Host : FragmentActivity() {
        val service = PaymentService()
        @Deprecated("")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            service.onActivityResult(requestCode, resultCode, data)
        }
    }

    private val ref = "123456789012"

    private fun damvandStyleReply(code: String) = Intent()
        .putExtra("txResponseCode", code).putExtra("paymentAmount", "25000").putExtra("referenceCode", ref)
        .putExtra("paymentId", "12345").putExtra("dateTime", "1403/01/01-12:00:00")

    // The terminal app: an installed package whose activity answers the adapter's intent with reply.
    private fun pay(pkg: String, activity: String, filter: IntentFilter?, reply: Intent): PaymentResponse? {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg })
        val component = ComponentName(pkg, activity)
        pm.addActivityIfNotPresent(component)
        filter?.let { pm.addIntentFilterForActivity(component, it) }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        var response: PaymentResponse? = null
        try {
            assertTrue(host.service.startPayment(host, PaymentRequest("25000", billId = "12345")) { response = it })
            val started = shadowOf(host).nextStartedActivityForResult
            assertEquals(pkg, started.intent.`package` ?: started.intent.component?.packageName)
            shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, reply)
        } finally {
            pm.deletePackage(pkg)
        }
        return response
    }

    @Test
    fun eachTerminalAppsReplyReachesTheCallback() {
        val launcher = IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val terminals = listOf(
            Triple("ir.co.pna.pos", "ir.co.pna.pos.view.cart.IAPCActivity", Intent().putExtra("Result",
                """{"Status":"OK","ResponseCode":"00","RRN":"$ref","TerminalID":"T1"}""")),
            Triple("ir.omidpayment.fourmainactions", "ir.omidpayment.fourmainactions.MainActivity", Intent().putExtra(
                "PaymentData", """{"result":0,"totalAmount":"25000","rrn":"$ref","purchaseId":"12345"}""")),
            Triple("ir.taltalix.smartpayment", "ir.taltalix.smartpayment.Main", damvandStyleReply("00")),
            Triple("ir.ikccc.posterminal", "ir.ikccc.posterminal.Main", damvandStyleReply("00")),
        )
        for ((pkg, activity, reply) in terminals) {
            val filter = when (pkg) {
                "ir.co.pna.pos" -> IntentFilter(activity).apply { addCategory(Intent.CATEGORY_DEFAULT) }
                "ir.omidpayment.fourmainactions" -> null
                else -> launcher
            }
            val response = pay(pkg, activity, filter, reply)!!
            assertTrue(pkg, response.isSuccessful)
            assertEquals(pkg, "25000", response.paymentAmount)
            assertEquals(pkg, ref, response.referenceCode)
        }
    }

    @Test
    fun declinedCardIsNotSuccessfulAndCarriesTheMappedMessage() {
        val launcher = IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
        val response = pay("ir.taltalix.smartpayment", "ir.taltalix.smartpayment.Main", launcher, damvandStyleReply("51"))!!
        assertEquals(false, response.isSuccessful)
        assertEquals(ISO8583ResponseCode.INSUFFICIENT_FUNDS.description, response.responseCodeMessage)
    }
}
