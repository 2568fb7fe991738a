/*
 * Checks that a card payment through each supported terminal app ends with the invoice paid and
 * sent to the backend once. For each entry in terminals, the test installs the package in
 * Robolectric's package manager and drives home, cart and the payment step through InvoiceFlow.
 * Some terminals first get a declined or cancelled reply, and then every terminal gets its success
 * reply to the activity the app started. Payment state is read from InvoiceFormViewModel of the
 * first fragment under the navigation host, and the stored invoice is read back from the backend
 * by its tax id.
 */
package ir.tordarex.tsp.invoice

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import ir.tordarex.data.model.domain.PaymentType
import ir.tordarex.tsp.AppHarness
import ir.tordarex.tsp.R
import ir.tordarex.tsp.invoice.InvoiceFlow.click
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 11: a card payment started from the payment step on each terminal app pays the invoice. */
@RunWith(RobolectricTestRunner::class)
class CardPaymentTest {
    @Before fun start() { InvoiceFlow.start(); InvoiceFlow.favourite() }
    @After fun stop() = AppHarness.stopBackend()

    private val ref = "123456789012"
    private val launcher = IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }

    /**
     * Builds the extras one family of terminal apps returns: response code, amount, reference,
     * terminal id and date-time. The amount 130000 matches the cart from fillCart, which is 2 ×
     * 50,000 plus 30,000.
     */
    private fun damvandStyle(code: String) = Intent().putExtra("txResponseCode", code).putExtra("paymentAmount", "130000")
        .putExtra("referenceCode", ref).putExtra("terminalID", "T1").putExtra("dateTime", "1403/01/01-12:00:00")

    /**
     * Reaches the form's view model through the first child fragment of nav_host_fragment. It
     * throws if either is missing, so call it only while the invoice form is on screen.
     */
    private fun vm(a: Activity) = ViewModelProvider((a as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0])[InvoiceFormViewModel::class.java]

    /** The terminal app answers the activity the adapter started; DUMMY answers by itself. */
    private fun answer(a: Activity, reply: Intent?) {
        // With no reply there is no started activity to wait for, and returning here keeps the
        // wait below from failing.
        if (reply == null) return
        // The app starts the terminal activity asynchronously, so the test waits until Robolectric
        // has recorded a started-for-result activity.
        assertTrue(AppHarness.waitFor { shadowOf(a).peekNextStartedActivityForResult() != null })
        // Consumes that recorded intent and delivers RESULT_OK with the reply. A cancel is
        // modelled as RESULT_OK with an empty intent.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, reply)
        AppHarness.idle(1000)
    }

    @Test
    fun eachTerminalPaysTheInvoiceAndADeclinedOrCancelledCardLeavesItUnpaid() {
        val pm = shadowOf(AppHarness.app.packageManager)
        val api = AppHarness.api()
        // Each triple is the package, the activity class (null for the built-in dummy) and the
        // success reply. Every reply carries ref so the stored trn can be matched against it.
        val terminals = listOf(
            Triple("dummy", null, null),
            Triple("ir.co.pna.pos", "ir.co.pna.pos.view.cart.IAPCActivity", Intent().putExtra("Result",
                """{"Status":"OK","ResponseCode":"00","RRN":"$ref","TerminalID":"T1"}""")),
            Triple("ir.taltalix.smartpayment", "ir.taltalix.smartpayment.Main", damvandStyle("00")),
            Triple("ir.omidpayment.fourmainactions", "ir.omidpayment.fourmainactions.MainActivity", Intent().putExtra(
                "PaymentData", """{"result":0,"totalAmount":"130000","rrn":"$ref","terminalId":"T1"}""")),
            Triple("ir.ikccc.posterminal", "ir.ikccc.posterminal.Main", damvandStyle("00")),
        )
        for ((pkg, activity, reply) in terminals) {
            pm.installPackage(PackageInfo().apply { packageName = pkg })
            activity?.let {
                val component = ComponentName(pkg, it)
                pm.addActivityIfNotPresent(component)
                // Each package is made resolvable in its own way. One gets an intent filter whose
                // action is its own class name, one gets only its component registered with no
                // filter, and the rest are found as launchers.
                when (pkg) {
                    "ir.co.pna.pos" -> pm.addIntentFilterForActivity(component, IntentFilter(it).apply { addCategory(Intent.CATEGORY_DEFAULT) })
                    "ir.omidpayment.fourmainactions" -> {}
                    else -> pm.addIntentFilterForActivity(component, launcher)
                }
            }
            val a = InvoiceFlow.openCart()
            InvoiceFlow.fillCart(a)
            // After this click the payment step is shown, and the Next clicks below start the card
            // payment from it.
            a.findViewById<View>(R.id.button_next).click()
            // A declined card, or a reply with no result at all (the user cancelled at the terminal), leaves it unpaid.
            val unpaid = when (pkg) {
                "ir.taltalix.smartpayment" -> damvandStyle("51")
                "ir.co.pna.pos", "ir.omidpayment.fourmainactions" -> Intent()
                else -> null
            }
            // Only three terminals get an unpaid round: one with a declined code and two with an
            // empty reply. The others go straight to the paid round.
            if (unpaid != null) {
                a.findViewById<View>(R.id.button_next).click()
                answer(a, unpaid)
                assertTrue(a.getString(R.string.epay_error_occured) in InvoiceFlow.texts(a))
                // A failed attempt must leave payedAmount at 0 and add no payment entry, otherwise
                // the paid round below would count the payment twice.
                assertEquals(0.0, vm(a).cartHeiStateFlow.value.payedAmount, 0.0)
                assertTrue(vm(a).cartPeiListStateFlow.value.isEmpty())
            }
            a.findViewById<View>(R.id.button_next).click()
            answer(a, reply)
            // The tax id view appears only once the invoice is submitted. pkg is passed as the
            // assertion message so a failure names the terminal.
            assertTrue(pkg, AppHarness.waitFor { a.findViewById<View>(R.id.text_view_invoice_tax_id)?.isShown == true })
            // single throws if more than one POS entry exists, so an entry left over from the
            // unpaid round fails here.
            val pos = vm(a).cartPeiListStateFlow.value.single { it.type == PaymentType.POS }
            assertEquals(pkg, 130000.0, vm(a).cartHeiStateFlow.value.payedAmount, 0.0)
            // The dummy terminal's trn begins with fake-, while the others carry ref taken from
            // their reply.
            assertTrue(pkg, pos.trn!!.startsWith(if (reply == null) "fake-" else ref))
            val taxId = a.findViewById<TextView>(R.id.text_view_invoice_tax_id).text.toString()
            // Exactly one backend item must match the tax id, and its pei list is the payment list
            // that was sent.
            val sent = runBlocking { api.getInvoiceBaseDetails(taxId = taxId).getOrNull()!!.items!!.single().pei!! }
            assertEquals(pkg, listOf(pos.trn to 130000.0), sent.map { it.trn to it.pv })
            // Removing the package makes the next terminal the only one installed.
            pm.deletePackage(pkg)
        }
    }
}
