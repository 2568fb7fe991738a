package ir.tordarex.tsp.ui.components.report

import android.app.Activity
import android.content.ClipboardManager
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import ir.tordarex.data.Result
import ir.tordarex.data.local.preference.AppPreference
import ir.tordarex.data.model.dto.SubmitInvoiceRequestDto
import ir.tordarex.data.model.dto.TemporaryInvoiceDto
import ir.tordarex.data.remote.networking.ApiConfig
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.intagrate.enums.IntyType
import ir.tordarex.intagrate.model.Body
import ir.tordarex.intagrate.model.Header
import ir.tordarex.tsp.AppHarness
import ir.tordarex.tsp.R
import ir.tordarex.datepickerinput.DatePickerInput
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Issue 13: submitted invoices listed, filtered by date, one's details with items and tax id copied; a temporary invoice opened into the form. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InvoicesReportJobTest {
    private val day = 86_400_000L
    private val now = System.currentTimeMillis()

    @Before fun start() { AppHarness.startBackend(); AppHarness.online(); AppHarness.login() }
    @After fun stop() = AppHarness.stopBackend()

    private fun header(daysAgo: Int, bill: Double) = Header(tins = "10101234567", inty = IntyType.INVOICE_TYPE_2,
        indatim = now - daysAgo * day, inp = InpType.PATTERN_1_SELL, ins = InsType.NORMAL, tprdis = bill, tadis = bill, tvam = 0.0, tbill = bill)

    private fun item(name: String, fee: Double) = Body(id = name, sstid = "1234567890123", sstt = name, am = 1.0, fee = fee, prdis = fee, adis = fee, vra = 0.0, vam = 0.0, tsstam = fee)

    private fun seed() = runBlocking {
        val api = ApiConfig.getApiService(AppPreference(AppHarness.app), Authenticator.NONE)
        listOf(10 to "چای", 2 to "قهوه", 1 to "شکر").forEach { (ago, name) ->
            assertTrue(api.submitGatewayRequest(SubmitInvoiceRequestDto(null, listOf(item(name, 1000.0 * ago)), null, header(ago, 1000.0 * ago))) is Result.Success)
        }
        assertTrue(api.submitTemporaryInvoice(TemporaryInvoiceDto(bei = listOf(item("نان", 500.0)), hei = header(0, 500.0))) is Result.Success)
    }

    @Suppress("UNCHECKED_CAST") private fun <T : View?> Activity.view(id: Int): T = findViewById<View>(id) as T
    private fun count(a: Activity) = a.view<RecyclerView?>(R.id.recycler_view_invoices_report)?.adapter?.itemCount
    private fun rows(a: Activity) = a.view<RecyclerView?>(R.id.recycler_view_invoices_report)?.let { r -> (0 until r.childCount).map { r.getChildAt(it) } }.orEmpty()
    private fun sheet(a: Activity) = (a as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }.filterIsInstance<DialogFragment>()
    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }

    @Test fun submittedInvoicesFilteredByDateDetailsAndTemporaryInvoiceOpened() {
        seed()
        val a = AppHarness.launch()
        assertTrue(AppHarness.waitFor { a.view<View>(R.id.button_goto_invoices_list) != null })
        a.view<View>(R.id.button_goto_invoices_list).performClick()
        assertTrue(AppHarness.waitFor { count(a) == 3 })

        // date filter from three days ago: the user opens the filters, picks the start date, confirms and closes them
        assertTrue(AppHarness.waitFor { a.view<View>(R.id.button_filter) != null })
        a.view<View>(R.id.button_filter).performClick()
        a.view<View>(R.id.chip_date_filter).performClick()
        AppHarness.idle(500)
        val dialog = sheet(a).single().dialog!!
        val picked = DatePickerInput::class.java.getDeclaredField("onDatePicked").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST") (picked.get(dialog.findViewById(R.id.date_picker_input_start_date)) as (Long?) -> Unit)(now - 3 * day)
        dialog.findViewById<View>(R.id.button_confirm).performClick()
        a.view<View>(R.id.button_filter).performClick()
        assertTrue(AppHarness.waitFor { count(a) == 2 })
        AppHarness.screenshot(a.window.decorView, File("target/j-report-filtered.png"))

        rows(a)[0].findViewById<View>(R.id.card_item_invoice).performClick()
        assertTrue(AppHarness.waitFor { sheet(a).isNotEmpty() && AppHarness.texts(sheet(a)[0].dialog!!.window!!.decorView).isNotEmpty() })
        val sheetView = sheet(a)[0].dialog!!.window!!.decorView
        sheetView.findViewById<View>(R.id.image_view_copy_tax_id).performClick()
        val taxId = AppHarness.app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(taxId.startsWith("A11B22") && taxId in AppHarness.texts(sheetView))
        sheetView.findViewById<TabLayout>(R.id.tabs_invoices_details).getTabAt(1)!!.select()
        assertTrue(AppHarness.waitFor { "شکر" in AppHarness.texts(sheetView) })
        AppHarness.screenshot(sheetView, File("target/j-details.png"))
        sheet(a)[0].dismiss()

        // the temporary invoice opened into the form
        a.view<TabLayout>(R.id.tabs_invoices_management).getTabAt(1)!!.select()
        assertTrue(AppHarness.waitFor { (a.view<RecyclerView?>(R.id.recycler_temporary_invoices)?.childCount ?: 0) == 1 })
        a.view<RecyclerView>(R.id.recycler_temporary_invoices).getChildAt(0).performClick()
        val nav = Navigation.findNavController(a, R.id.nav_host_fragment)
        assertTrue(AppHarness.waitFor { nav.currentDestination?.id == R.id.invoiceFormContainerFragment })
        assertTrue(AppHarness.waitFor { "نان" in AppHarness.texts(a.window.decorView) })
        AppHarness.screenshot(a.window.decorView, File("target/j-form.png"))
    }
}
