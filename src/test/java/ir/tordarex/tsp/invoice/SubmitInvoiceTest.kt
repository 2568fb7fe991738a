package ir.tordarex.tsp.invoice

import android.app.Activity
import android.content.DialogInterface
import android.net.ConnectivityManager
import androidx.activity.ComponentActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.view.View
import androidx.appcompat.app.AlertDialog
import ir.tordarex.data.model.entity.ForminatorCacheEntity
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import ir.tordarex.data.model.dto.TaxIdGenerationRequestDto
import ir.tordarex.data.remote.workers.InvoicesNetworkWorker
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import android.widget.EditText
import android.widget.TextView
import ir.tordarex.tsp.AppHarness
import ir.tordarex.tsp.BaseApplication
import ir.tordarex.tsp.R
import ir.tordarex.tsp.di.DatabaseModule
import ir.tordarex.tsp.invoice.InvoiceFlow.click
import ir.tordarex.tsp.invoice.InvoiceFlow.field
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer

/** Issue 10: primary info, buyer by inquiry, cash payment, submission to the backend, receipt. */
@RunWith(RobolectricTestRunner::class)
class SubmitInvoiceTest {
    @Before fun start() { InvoiceFlow.start(); InvoiceFlow.favourite() }
    @After fun stop() = AppHarness.stopBackend()

    @Test
    fun invoiceWithInquiredBuyerPaidInCashIsSubmittedAndReceiptShowsTaxIdAndTotal() {
        val a = InvoiceFlow.openCart()
        InvoiceFlow.fillCart(a)
        buyerByInquiry(a)
        InvoiceFlow.submitPaidInCash(a)
        assertTrue(a.findViewById<TextView>(R.id.text_view_invoice_tax_id).text.startsWith("A11B22"))
        assertEquals("۱۳۰٬۰۰۰ ریال", a.findViewById<TextView>(R.id.text_view_total_bill).text.toString())
    }

    /** Issue 23: a type 1 invoice of 130,000 paid 100,000 in cash and 30,000 on credit is stored as paid. */
    @Test
    fun mixedSettlementIsStoredWithItsCashAndCredit() {
        InvoiceFlow.config { it.copy(defaultInty = 1) }
        val a = InvoiceFlow.openCart()
        InvoiceFlow.fillCart(a)
        buyerByInquiry(a)
        a.findViewById<View>(R.id.button_next).click()
        a.findViewById<EditText>(R.id.edit_text_physical_pay_value).setText("100000")
        a.findViewById<EditText>(R.id.edit_text_insp_value).setText("30000")
        a.findViewById<View>(R.id.button_next).click()
        assertTrue(AppHarness.waitFor { a.findViewById<View>(R.id.text_view_invoice_tax_id)?.isShown == true })
        val taxId = a.findViewById<TextView>(R.id.text_view_invoice_tax_id).text.toString()
        val hei = runBlocking { AppHarness.api().getInvoiceBaseDetails(taxId = taxId).getOrNull()!!.items!!.single().hei!! }
        assertEquals(100000.0 to 30000.0, hei.cap to hei.insp)
    }

    /** Issue 32: with a cached form that has no buyer stage, the buyer dialog of a type 1 invoice opens and saves. */
    @Test
    fun buyerDialogOfAFormWithoutBuyerStageSaves() {
        InvoiceFlow.config { it.copy(defaultInty = 1) }
        val form = runBlocking { AppHarness.api().getInvoiceForm(1, 1).getOrNull()!! }
        val db = DatabaseModule().run { provideDatabase(AppHarness.app, provideAutoMigrationSpec()) }
        runBlocking { db.forminatorCacheDao().insertForminatorCache(ForminatorCacheEntity(1, 1, form.copy(version = 2, buyerInfo = null))) }
        db.close()
        val a = InvoiceFlow.openCart()
        InvoiceFlow.fillCart(a)
        a.findViewById<View>(R.id.edit_text_buyer).click()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit_text_buyer_name).setText("علی")
        dialog.findViewById<View>(R.id.button_save).click()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun serverValidationErrorIsListed() {
        val a = InvoiceFlow.openCart()
        val details = InvoiceFlow.searchAndAdd(a, "نان")
        details.field("مقدار").setText("2")
        details.findViewById<View>(R.id.button_submit).click()
        repeat(3) { a.findViewById<View>(R.id.button_next).click() }
        val errors = with(InvoiceFlow) { ShadowDialog.getLatestDialog().texts() }
        assertTrue(errors.toString(), "صورتحساب قلم کالا ندارد" in errors)
    }

    @Test
    fun invoiceNotSentIsSavedAsTemporary() {
        InvoiceFlow.config { it.apply { configMeta!!.sendToIntaApproval = true } }
        val a = InvoiceFlow.openCart()
        InvoiceFlow.fillCart(a)
        a.findViewById<View>(R.id.button_next).click()
        a.findViewById<View>(R.id.button_fill_total_as_physical_pay).click()
        a.findViewById<View>(R.id.button_next).click()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppHarness.idle(2000)
        val temps = runBlocking { AppHarness.api().getTemporaryInvoices().getOrNull()!!.items!! }
        assertEquals(1, temps.size)
    }

    @Test
    fun cartLeftOpenIsListedAsDraft() {
        val a = InvoiceFlow.openCart()
        InvoiceFlow.scan(a, "6260000000024")
        assertTrue(InvoiceFlow.texts(a).toString(), "۳۰٬۰۰۰ ریال" in InvoiceFlow.texts(a)) // the favourite's unit price
        InvoiceFlow.fillCart(a)
        (a as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        AppHarness.idle(1500)
        a.findViewById<View>(R.id.button_goto_drafted_invoices_management).click()
        assertTrue(InvoiceFlow.texts(a).toString(), AppHarness.waitFor { "صورتحساب با تعداد 4.0" in InvoiceFlow.texts(a) })
        assertTrue("مبلغ کل: ۱۶۰٬۰۰۰ ریال" in InvoiceFlow.texts(a))
    }

    /** Issue 23: retried from the receipt, a sale whose send was queued for the worker reaches the backend once. */
    @Test
    fun submissionOfflineIsRetriedFromTheReceipt() {
        val a = submissionCutOffAfterItsTaxId()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_retry_job).click()
        assertTrue(AppHarness.waitFor { a.findViewById<View>(R.id.text_view_invoice_tax_id)?.isShown == true })
        assertEquals(1, invoicesOnceTheWorkerRan())
    }

    @Test
    fun submissionCutOffAfterItsTaxIdAndCancelledIsSentOnceByTheWorker() {
        submissionCutOffAfterItsTaxId()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_cancel_job).click()
        assertEquals(1, invoicesOnceTheWorkerRan())
    }

    /**
     * Offline at the send: the retry dialog. Back online, the retry gets its tax id, then the connection drops before the
     * send (queued for the worker; the retry dialog again) and comes back (the backend restarted, logged in again).
     */
    private fun submissionCutOffAfterItsTaxId(): Activity {
        val a = InvoiceFlow.openCart()
        InvoiceFlow.fillCart(a)
        a.findViewById<View>(R.id.button_next).click()
        a.findViewById<View>(R.id.button_fill_total_as_physical_pay).click()
        val connectivity = AppHarness.app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        a.findViewById<View>(R.id.button_next).click()
        val retry = ShadowDialog.getLatestDialog()
        assertTrue(a.getString(R.string.a_problem_with_connection_occurred) in with(InvoiceFlow) { retry.texts() })
        AppHarness.online()
        // The backend holds the tax id request while the retry runs, answers it once released, and stops before the app
        // (its main looper idle meanwhile) sends the invoice.
        synchronized(BackendServer::class.java) { retry.findViewById<View>(R.id.button_retry_job).click() }
        Thread.sleep(1000)
        AppHarness.stopBackend()
        AppHarness.idle(1500)
        assertTrue(ShadowDialog.getLatestDialog() != retry)
        AppHarness.startBackend()
        AppHarness.login()
        // The restarted backend numbers its tax ids from 1 again: one taken here keeps the next apart from the queued one.
        runBlocking { AppHarness.api().generateTaxId(TaxIdGenerationRequestDto(System.currentTimeMillis(), "A11B22")) }
        return a
    }

    /** The queued invoices' worker, as the app's worker factory makes it, runs; the count of invoices at the backend after it. */
    private fun invoicesOnceTheWorkerRan(): Int {
        val factory = (AppHarness.app as BaseApplication).workerFactory
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Runnable::run, Dispatchers.Default, WorkManagerTaskExecutor(Runnable::run), factory,
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
        factory.createWorker(AppHarness.app, InvoicesNetworkWorker::class.java.name, params)!!.startWork().get()
        return runBlocking { AppHarness.api().getInvoiceBaseDetails().getOrNull()!!.items!!.size }
    }


    /** The buyer is found by inquiry of its economic code, saved as a favourite, and chosen for the invoice. */
    private fun buyerByInquiry(a: Activity) {
        a.findViewById<View>(R.id.edit_text_buyer).click()
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<View>(R.id.button_add_new_buyer).click()
        val add = ShadowDialog.getLatestDialog()
        add.findViewById<EditText>(R.id.parametric_input_tob).setText(a.getString(R.string.corpration))
        add.findViewById<EditText>(R.id.edit_text_tinb_inquiry).setText("10101234567")
        add.findViewById<View>(R.id.button_inquiry).click()
        add.findViewById<View>(R.id.button_confirm_tinb).click()
        add.findViewById<EditText>(R.id.edit_text_buyer_phone).setText("09121234567")
        add.findViewById<View>(R.id.button_submit_fav_buyer).click()
        form.findViewById<View>(R.id.button_save).click()
        assertEquals("شرکت نمونه", a.findViewById<EditText>(R.id.edit_text_buyer).text.toString())
    }
}
