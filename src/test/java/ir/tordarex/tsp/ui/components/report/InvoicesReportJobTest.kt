/*
 * Robolectric tests that fill a freshly started backend through AppHarness.api(), open the
 * invoices report from the launched app, and act on it the way a user would. The helpers read the
 * report's RecyclerView, the paging adapter's loaded reference ids, the DialogFragments found
 * anywhere in the fragment tree, and the newest popup list. Tests either seed invoices dated
 * relative to a single captured now, or submit them one by one with short sleeps so their order is
 * fixed. They cover date and other filters, sorting, the details sheet with copy, items, print and
 * edit, survival of recreation, and deletion of temporary invoices.
 */
package ir.tordarex.tsp.ui.components.report

import android.app.Activity
import android.content.ClipboardManager
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.xinguodu.ddiinterface.Ddi
import ir.tordarex.data.Result
import ir.tordarex.data.model.dto.SubmitInvoiceRequestDto
import ir.tordarex.data.model.dto.TemporaryInvoiceDto
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.intagrate.enums.IntyType
import ir.tordarex.intagrate.model.Body
import ir.tordarex.intagrate.model.Header
import ir.tordarex.tsp.AppHarness
import ir.tordarex.tsp.R
import ir.tordarex.tsp.domain.invoice.InvoiceStatusManager.StatusTag
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormContainerFragmentArgs
import ir.tordarex.tsp.ui.components.report.details.InvoicesReportPagingDataAdapter
import ir.tordarex.tsp.ui.components.report.filtering.IdFilter
import ir.tordarex.datepickerinput.DatePickerInput
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog

/** Issue 13: submitted invoices listed, filtered by date, one's details with items and tax id copied; a temporary invoice opened into the form. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InvoicesReportJobTest {
    /**
     * Milliseconds in one day.
     */
    private val day = 86_400_000L
    /**
     * Read once per test instance; every header date and the picked filter date are offsets from
     * it, so they agree.
     */
    private val now = System.currentTimeMillis()

    /**
     * Each test gets its own backend and a logged-in session.
     */
    @Before fun start() { AppHarness.startBackend(); AppHarness.online(); AppHarness.login() }
    @After fun stop() = AppHarness.stopBackend()

    /**
     * Dates the header daysAgo days before now, for example 10 days gives now - 864,000,000 ms;
     * every total equals bill and tax is zero.
     */
    private fun header(daysAgo: Int, bill: Double) = Header(tins = "10101234567", inty = IntyType.INVOICE_TYPE_2,
        indatim = now - daysAgo * day, inp = InpType.PATTERN_1_SELL, ins = InsType.NORMAL, tprdis = bill, tadis = bill, tvam = 0.0, tbill = bill)

    /**
     * One unit whose fee fills every amount field, with no tax.
     */
    private fun item(name: String, fee: Double) = Body(id = name, sstid = "1234567890123", sstt = name, am = 1.0, fee = fee, prdis = fee, adis = fee, vra = 0.0, vam = 0.0, tsstam = fee)


    /** Submits one invoice through the app's api and returns its reference id. */
    private fun submit(bill: Double, ins: InsType = InsType.NORMAL, sstid: String = "1234567890123", icid: String? = null, taxid: String? = null) = runBlocking {
        Thread.sleep(5) // distinct creation times give a definite order
        // Always dated one day ago; only ins, icid and taxid vary per call.
        val h = header(1, bill).copy(ins = ins, icid = icid, taxid = taxid)
        (AppHarness.api().submitGatewayRequest(SubmitInvoiceRequestDto(listOf(), listOf(item("کالا$bill", bill).copy(sstid = sstid)), null, h)) as Result.Success).data
    }

    /**
     * Submits invoices 10, 2 and 1 days old with bills 10000, 2000 and 1000, plus one temporary
     * invoice dated now with bill 500.
     */
    private fun seed() = runBlocking {
        val api = AppHarness.api()
        listOf(10 to "چای", 2 to "قهوه", 1 to "شکر").forEach { (ago, name) ->
            assertTrue(api.submitGatewayRequest(SubmitInvoiceRequestDto(null, listOf(item(name, 1000.0 * ago)), null, header(ago, 1000.0 * ago))) is Result.Success)
        }
        assertTrue(api.submitTemporaryInvoice(TemporaryInvoiceDto(bei = listOf(item("نان", 500.0)), hei = header(0, 500.0))) is Result.Success)
    }

    /**
     * The cast is unchecked; a nullable T lets callers get null when the view is not there yet.
     */
    @Suppress("UNCHECKED_CAST") private fun <T : View?> Activity.view(id: Int): T = findViewById<View>(id) as T
    /**
     * Null until the list and its adapter exist, which waitFor treats as not yet equal.
     */
    private fun count(a: Activity) = a.view<RecyclerView?>(R.id.recycler_view_invoices_report)?.adapter?.itemCount
    /**
     * Only the children currently attached to the RecyclerView, not every item.
     */
    private fun rows(a: Activity) = a.view<RecyclerView?>(R.id.recycler_view_invoices_report)?.let { r -> (0 until r.childCount).map { r.getChildAt(it) } }.orEmpty()
    /**
     * Every DialogFragment anywhere below the activity's top-level fragments.
     */
    private fun sheet(a: Activity) = (a as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }.filterIsInstance<DialogFragment>()
    /**
     * Reference ids of the items the paging adapter has loaded, in display order; null if the
     * adapter is missing or of another type.
     */
    private fun shown(a: Activity) = (a.view<RecyclerView?>(R.id.recycler_view_invoices_report)?.adapter as? InvoicesReportPagingDataAdapter)?.snapshot()?.items?.map { it.tspReferenceId }
    /**
     * Depth-first search for the first view, this one included, of the given class.
     */
    private fun <T : View> View.find(c: Class<T>): T? = if (c.isInstance(this)) c.cast(this) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(c) } }
    /**
     * Clicks position pos in the ListView of the latest popup window; callers pass enum ordinals,
     * so the popup's rows are assumed to follow enum order.
     */
    private fun pick(pos: Int) = Shadows.shadowOf(AppHarness.app).latestPopupWindow.contentView.find(ListView::class.java)!!.performItemClick(null, pos, 0L)
    private fun openReport(): Activity = AppHarness.launch().also { a ->
        assertTrue(AppHarness.waitFor { a.view<View>(R.id.button_goto_invoices_list) != null })
        // Opens the report from the launched app's main screen.
        a.view<View>(R.id.button_goto_invoices_list).performClick()
        // a start with no draft saved shows no error that would stay over the report
        assertTrue(a.getString(ir.tordarex.data.R.string.generic_exception) !in AppHarness.texts(a.window.decorView))
    }
    /**
     * The fragment followed by all its descendants, parent before children.
     */
    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }

    @Test fun submittedInvoicesFilteredByDateDetailsAndTemporaryInvoiceOpened() {
        seed()
        val a = AppHarness.launch()
        assertTrue(AppHarness.waitFor { a.view<View>(R.id.button_goto_invoices_list) != null })
        a.view<View>(R.id.button_goto_invoices_list).performClick()
        // Only the three submitted invoices count; the temporary one lives on another tab.
        assertTrue(AppHarness.waitFor { count(a) == 3 })

        // date filter from three days ago: the user opens the filters, picks the start date, confirms and closes them
        assertTrue(AppHarness.waitFor { a.view<View>(R.id.button_filter) != null })
        a.view<View>(R.id.button_filter).performClick()
        // The date chip opens a dialog that sheet(a) finds as its only DialogFragment.
        a.view<View>(R.id.chip_date_filter).performClick()
        AppHarness.idle(500)
        val dialog = sheet(a).single().dialog!!
        // Reads the private onDatePicked callback of the start-date input by reflection, so a date
        // is chosen without driving the picker UI.
        val picked = DatePickerInput::class.java.getDeclaredField("onDatePicked").apply { isAccessible = true }
        // Three days ago drops the 10-day invoice and keeps the 2- and 1-day ones, hence the count
        // of 2 below.
        @Suppress("UNCHECKED_CAST") (picked.get(dialog.findViewById(R.id.date_picker_input_start_date)) as (Long?) -> Unit)(now - 3 * day)
        dialog.findViewById<View>(R.id.button_confirm).performClick()
        // Closing the filters applies them.
        a.view<View>(R.id.button_filter).performClick()
        assertTrue(AppHarness.waitFor { count(a) == 2 })
        AppHarness.screenshot(a.window.decorView, File("target/j-report-filtered.png"))

        // Row 0 is the newest, the invoice one day old, so its items tab is expected to show its
        // item name.
        rows(a)[0].findViewById<View>(R.id.card_item_invoice).performClick()
        // Waits until the sheet has loaded text, not just until it exists.
        assertTrue(AppHarness.waitFor { sheet(a).isNotEmpty() && AppHarness.texts(sheet(a)[0].dialog!!.window!!.decorView).isNotEmpty() })
        val sheetView = sheet(a)[0].dialog!!.window!!.decorView
        sheetView.findViewById<View>(R.id.image_view_copy_tax_id).performClick()
        // The copy action's result is read back from the system clipboard.
        val taxId = AppHarness.app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        // The copied id must carry the prefix the backend gives and be the one shown in the sheet.
        assertTrue(taxId.startsWith("A11B22") && taxId in AppHarness.texts(sheetView))
        // Tab 1 of the details holds the invoice's items.
        sheetView.findViewById<TabLayout>(R.id.tabs_invoices_details).getTabAt(1)!!.select()
        assertTrue(AppHarness.waitFor { "شکر" in AppHarness.texts(sheetView) })
        AppHarness.screenshot(sheetView, File("target/j-details.png"))
        sheet(a)[0].dismiss()

        // the temporary invoice opened into the form
        a.view<TabLayout>(R.id.tabs_invoices_management).getTabAt(1)!!.select()
        // One temporary invoice was seeded, so one row is expected.
        assertTrue(AppHarness.waitFor { (a.view<RecyclerView?>(R.id.recycler_temporary_invoices)?.childCount ?: 0) == 1 })
        a.view<RecyclerView>(R.id.recycler_temporary_invoices).getChildAt(0).performClick()
        val nav = Navigation.findNavController(a, R.id.nav_host_fragment)
        // Opening a temporary invoice navigates to the invoice form.
        assertTrue(AppHarness.waitFor { nav.currentDestination?.id == R.id.invoiceFormContainerFragment })
        assertTrue(AppHarness.waitFor { "نان" in AppHarness.texts(a.window.decorView) })
        AppHarness.screenshot(a.window.decorView, File("target/j-form.png"))
    }

    /** Each remaining filter, picked in the filters modal and applied as it closes, narrows the list to the invoices it names; its chip clears it; a sort reorders. */
    @Test fun remainingFiltersNarrowTheListAndSortOrdersIt() {
        // Each invoice differs in one property: icid, taxid, a correction, or a short sstid that
        // the status filter below expects to end in validation failure.
        val small = submit(1000.0, icid = "111")
        val mid = submit(5000.0, taxid = "A11B22TAX0005")
        val big = submit(9000.0, ins = InsType.CORRECTION)
        val bad = submit(3000.0, sstid = "12")
        val ids = listOf(small, mid, big, bad)
        val a = openReport()
        // Newest first, so the reverse of the submission order.
        assertTrue(AppHarness.waitFor { shown(a) == ids.reversed() })
        // Opens the filters, lets choose set one filter, closes to apply, checks the list, then
        // clears that filter's chip and checks the full list is back, so each filter is tested
        // alone.
        fun apply(expected: List<String>, clearChip: Int, choose: () -> Unit) {
            a.view<View>(R.id.button_filter).performClick()
            choose()
            a.view<View>(R.id.button_filter).performClick()
            assertTrue(AppHarness.waitFor { shown(a) == expected })
            a.view<View>(clearChip).performClick()
            assertTrue(AppHarness.waitFor { shown(a) == ids.reversed() })
        }
        // Opens the id chip, picks the id kind by its ordinal, types the value in the newest
        // dialog and confirms.
        fun id(f: IdFilter, value: String) {
            a.view<View>(R.id.chip_ids_filter).performClick(); pick(f.ordinal)
            val d = ShadowDialog.getLatestDialog()
            d.findViewById<EditText>(R.id.edit_text_input).setText(value)
            d.findViewById<View>(R.id.button_confirm).performClick()
        }
        // A bill from 4000 to 10000 keeps 9000 and 5000 and drops 1000 and 3000; newest first
        // gives big, then mid.
        apply(listOf(big, mid), R.id.chip_active_bill_filter) {
            a.view<View>(R.id.chip_bill_filter).performClick()
            AppHarness.idle(300)
            val d = sheet(a).single().dialog!!
            d.findViewById<EditText>(R.id.edit_text_min_bill).setText("4000")
            d.findViewById<EditText>(R.id.edit_text_max_bill).setText("10000")
            d.findViewById<View>(R.id.button_confirm).performClick()
        }
        apply(listOf(bad), R.id.chip_active_status_filter) { a.view<View>(R.id.chip_status_filter).performClick(); pick(StatusTag.VALIDATION_FAILURE.ordinal) }
        apply(listOf(big), R.id.chip_active_ins_filter) { a.view<View>(R.id.chip_ins_filter).performClick(); pick(InsType.CORRECTION.ordinal) }
        apply(listOf(small), R.id.chip_active_ref_id_filter) { id(IdFilter.REFERENCE_ID, small) }
        apply(listOf(mid), R.id.chip_active_tax_id_filter) { id(IdFilter.TAX_ID, "A11B22TAX0005") }
        apply(listOf(small), R.id.chip_active_ic_id_filter) { id(IdFilter.IC_ID, "111") }
        // Sort option 0 is expected to list them in submission order.
        apply(ids, R.id.chip_active_sort) { a.view<View>(R.id.chip_sort).performClick(); pick(0) }
    }

    /** On a device with a printer the details sheet prints the invoice; its edit action opens the invoice form as a correction of that invoice, with its items. */
    @Test fun detailsPrintAndEditOpensTheFormAsCorrection() {
        // Sets the reported manufacturer and model; the docstring calls this a device with a
        // printer.
        ShadowBuild.setManufacturer("XGD"); ShadowBuild.setModel("N5")
        val id = submit(7000.0)
        val a = openReport()
        assertTrue(AppHarness.waitFor { shown(a) == listOf(id) })
        rows(a)[0].findViewById<View>(R.id.card_item_invoice).performClick()
        // Alpha 1 on the edit button is taken as the sign that the sheet has finished loading.
        assertTrue(AppHarness.waitFor { sheet(a).firstOrNull()?.dialog?.findViewById<View>(R.id.button_edit_invoice)?.alpha == 1f })
        val print = sheet(a)[0].dialog!!.findViewById<View>(R.id.button_print_invoice)
        // Baseline, so the check below needs only new printed lines, whatever earlier tests left.
        val printed = Ddi.printedLines.size
        assertTrue(AppHarness.waitFor { print.visibility == View.VISIBLE })
        print.performClick()
        assertTrue(AppHarness.waitFor { Ddi.printedLines.size > printed })
        sheet(a)[0].dialog!!.findViewById<View>(R.id.button_edit_invoice).performClick()
        val nav = Navigation.findNavController(a, R.id.nav_host_fragment)
        assertTrue(AppHarness.waitFor { nav.currentDestination?.id == R.id.invoiceFormContainerFragment })
        // The form's navigation arguments are read from the current back stack entry.
        assertEquals(InsType.CORRECTION, InvoiceFormContainerFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).insType)
        // submit names its item from a fixed prefix and the bill, so 7000.0 appears in it.
        assertTrue(AppHarness.waitFor { "کالا7000.0" in AppHarness.texts(a.window.decorView) })
    }

    /** Recreated with a filter dialog or an invoice's details open, the report closes them and keeps working: its filters open, a temporary invoice opens into the form. */
    @Test fun recreatedReportClosesItsDialogsAndKeepsWorking() {
        val id = submit(7000.0)
        // A temporary invoice is needed for the checks at the end.
        runBlocking { AppHarness.api().submitTemporaryInvoice(TemporaryInvoiceDto(bei = listOf(item("نان", 500.0)), hei = header(0, 500.0))) }
        var a = openReport()
        assertTrue(AppHarness.waitFor { shown(a) == listOf(id) })
        a.view<View>(R.id.button_filter).performClick()
        // The bill dialog is already open when the loop starts.
        a.view<View>(R.id.chip_bill_filter).performClick()
        AppHarness.idle(300)
        // The first action does nothing because the bill dialog is open; the second opens the
        // details sheet; the lambda reads var a, so it uses the recreated activity.
        for (open in listOf({ }, { rows(a)[0].findViewById<View>(R.id.card_item_invoice).performClick() })) {
            open()
            assertTrue(AppHarness.waitFor { sheet(a).isNotEmpty() })
            // a is replaced so every later helper reads the new activity.
            a = AppHarness.recreate()
            assertTrue(AppHarness.waitFor { shown(a) == listOf(id) } && sheet(a).isEmpty())
        }
        a.view<View>(R.id.button_filter).performClick()
        // The filters must still open after two recreations.
        assertTrue(a.view<View>(R.id.top_modal_view_filters).isShown)
        a.view<TabLayout>(R.id.tabs_invoices_management).getTabAt(1)!!.select()
        assertTrue(AppHarness.waitFor { (a.view<RecyclerView?>(R.id.recycler_temporary_invoices)?.childCount ?: 0) == 1 })
        // Recreated while on the temporary tab, which is expected to come back with its row.
        a = AppHarness.recreate()
        assertTrue(AppHarness.waitFor { (a.view<RecyclerView?>(R.id.recycler_temporary_invoices)?.childCount ?: 0) == 1 })
        a.view<RecyclerView>(R.id.recycler_temporary_invoices).getChildAt(0).performClick()
        assertTrue(AppHarness.waitFor { Navigation.findNavController(a, R.id.nav_host_fragment).currentDestination?.id == R.id.invoiceFormContainerFragment })
    }

    /** Deleting a temporary invoice, confirmed, removes it from the backend and the list. */
    @Test fun temporaryInvoiceDeleted() {
        // Two temporary invoices, with bills 500 and 700.
        runBlocking { listOf(500.0, 700.0).forEach { assertTrue(AppHarness.api().submitTemporaryInvoice(TemporaryInvoiceDto(bei = listOf(item("نان", it)), hei = header(0, it))) is Result.Success) } }
        val a = openReport()
        assertTrue(AppHarness.waitFor { a.view<TabLayout?>(R.id.tabs_invoices_management) != null })
        a.view<TabLayout>(R.id.tabs_invoices_management).getTabAt(1)!!.select()
        // A lambda, so each call looks the list up again after it changes.
        val list = { a.view<RecyclerView?>(R.id.recycler_temporary_invoices) }
        assertTrue(AppHarness.waitFor { list()?.childCount == 2 })
        // The removed row's texts, so the check below can tell the remaining row apart.
        val gone = AppHarness.texts(list()!!.getChildAt(0))
        list()!!.getChildAt(0).findViewById<View>(R.id.button_remove_temporary_invoice).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppHarness.waitFor { list()?.childCount == 1 && AppHarness.texts(list()!!.getChildAt(0)) != gone })
        // The backend must also hold only one temporary invoice.
        assertEquals(1, runBlocking { (AppHarness.api().getTemporaryInvoices() as Result.Success).data.items?.size })
    }
}
