/*
 * Seeds two drafts into the app's database through the data source that saves them, then launches
 * the app and works through the drafts screen. The helpers walk the window's view tree for the
 * single visible drafts list, because each tab holds its own list. The test checks, in order: list
 * order, that reopening leaves one page per tab, pinning, deleting with confirmation, and opening
 * a draft into the form.
 */
package ir.tordarex.tsp.ui.components.drafts

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import ir.tordarex.data.local.LocalDraftedInvoicesDataSource
import ir.tordarex.data.model.domain.DetailedInvoice
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
import ir.tordarex.data.model.mappers.toDomain
import ir.tordarex.data.model.mappers.toEntity
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.intagrate.enums.IntyType
import ir.tordarex.intagrate.model.Body
import ir.tordarex.intagrate.model.Header
import ir.tordarex.tsp.AppHarness
import ir.tordarex.tsp.R
import ir.tordarex.tsp.di.DatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Issue 14: drafts saved as the form saves them are listed; one pinned, one deleted, one opened into the form. */
@RunWith(RobolectricTestRunner::class)
class DraftsJobTest {
    @Before fun start() { AppHarness.startBackend(); AppHarness.online(); AppHarness.login() }
    @After fun stop() = AppHarness.stopBackend()

    /**
     * Builds a draft with one good whose prices all equal fee, so the total shown for the draft
     * carries that fee. dontAskAgain is set on each draft.
     */
    private fun draft(name: String, fee: Double) = DraftableSubmitInvoiceEntity(dontAskAgain = true, detailedInvoice = DetailedInvoice(
        bei = listOf(Body(id = name, sstid = "1234567890123", sstt = name, am = 1.0, fee = fee).toEntity()),
        hei = Header(tins = "10101234567", inty = IntyType.INVOICE_TYPE_2, indatim = System.currentTimeMillis(), inp = InpType.PATTERN_1_SELL,
            ins = InsType.NORMAL, tprdis = fee, tadis = fee, tvam = 0.0, tbill = fee).toDomain()))

    /**
     * A view that is not shown prunes its whole subtree, so lists on hidden tab pages are never
     * counted.
     */
    private fun shownLists(v: View): List<RecyclerView> = when {
        !v.isShown -> emptyList()
        v is RecyclerView && v.id == R.id.recycler_invoice_drafts -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { shownLists(v.getChildAt(it)) }
        else -> emptyList()
    }
    /**
     * singleOrNull yields no rows when zero or several drafts lists are visible. Waits therefore
     * keep polling until exactly one list is shown.
     */
    private fun rows(root: View) = shownLists(root).singleOrNull()?.let { r -> (0 until r.childCount).map { r.getChildAt(it) } }.orEmpty()
    /**
     * Collects a fragment and all of its descendants, parents first.
     */
    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
    /**
     * Returns the texts of the visible rows in list order, so indexOf compares row positions.
     */
    private fun titles(root: View) = rows(root).flatMap { AppHarness.texts(it) }

    @Test fun draftsListedPinnedDeletedAndOpened() {
        runBlocking {
            // Builds the database through DatabaseModule with the app context. The calls are
            // suspend, hence runBlocking.
            val drafts = LocalDraftedInvoicesDataSource(DatabaseModule().run { provideDatabase(AppHarness.app, provideAutoMigrationSpec()) })
            // The 100 draft is added before the 200 one.
            drafts.addToDraftedSubmitInvoice(draft("چای", 100.0)); drafts.addToDraftedSubmitInvoice(draft("قهوه", 200.0))
        }
        val a = AppHarness.launch()
        assertTrue(AppHarness.waitFor { a.findViewById<View>(R.id.button_goto_drafted_invoices_management) != null })
        a.findViewById<View>(R.id.button_goto_drafted_invoices_management).performClick()
        val root = a.window.decorView
        assertTrue(AppHarness.waitFor { rows(root).size == 2 })
        // The later-added 200 draft is expected above the 100 draft.
        assertTrue(titles(root).indexOf("مبلغ کل: ۲۰۰ ریال") < titles(root).indexOf("مبلغ کل: ۱۰۰ ریال"))

        // leaving the drafts and opening them again leaves one page of each tab
        a.onBackPressed(); AppHarness.idle()
        a.findViewById<View>(R.id.button_goto_drafted_invoices_management).performClick()
        assertTrue(AppHarness.waitFor { rows(root).size == 2 })
        // Counts DraftedInvoicesAllFragment across the whole fragment tree. Exactly one means
        // reopening left no earlier page behind.
        assertEquals(1, (a as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }.count { it is DraftedInvoicesAllFragment })

        // Row 0 is the 200 draft, so only it is expected on the pinned tab at index 1.
        rows(root)[0].findViewById<View>(R.id.button_pin_draft).performClick()
        a.findViewById<TabLayout>(R.id.tab_layout_drafts).getTabAt(1)!!.select()
        assertTrue(AppHarness.waitFor { rows(root).size == 1 })
        assertTrue("مبلغ کل: ۲۰۰ ریال" in titles(root))
        a.findViewById<TabLayout>(R.id.tab_layout_drafts).getTabAt(0)!!.select()
        assertTrue(AppHarness.waitFor { rows(root).size == 2 })

        // Row 1 here is the 100 draft, as the check after the deletion confirms. The pause lets
        // the confirmation dialog appear.
        rows(root)[1].findViewById<View>(R.id.button_delete_draft).performClick()
        AppHarness.idle(500)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppHarness.waitFor { rows(root).size == 1 })
        assertTrue("مبلغ کل: ۱۰۰ ریال" !in titles(root))

        // The remaining row is the 200 draft, and opening it should show its good in the form.
        rows(root)[0].performClick()
        val nav = Navigation.findNavController(a, R.id.nav_host_fragment)
        assertTrue(AppHarness.waitFor { nav.currentDestination?.id == R.id.invoiceFormContainerFragment })
        assertTrue(AppHarness.waitFor { "قهوه" in AppHarness.texts(root) })
    }
}
