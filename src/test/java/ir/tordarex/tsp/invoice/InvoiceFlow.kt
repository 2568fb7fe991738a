/*
 * Drives the app's invoice screens as a user would, shared by the invoice tests. start must run
 * first in setup: it brings up the backend, marks the device online and logs in, after which
 * config and favourite call that backend directly through AppHarness.api(). openCart, fillCart and
 * submitPaidInCash are called in that order on the same activity, each waiting until the next
 * screen's key view is shown; searchAndAdd and scan are the steps fillCart uses. Every click idles
 * the main looper afterwards so the UI has settled before the next lookup.
 */
package ir.tordarex.tsp.invoice

import android.app.Activity
import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import ir.tordarex.data.model.dto.UserConfigDto
import ir.tordarex.tsp.AppHarness
import ir.tordarex.tsp.R
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog

/** A new invoice driven from home as a user does, shared by the invoice-form tests. */
object InvoiceFlow {
    /** Starts the backend, online, logged in. */
    fun start() {
        AppHarness.startBackend()
        AppHarness.online()
        AppHarness.login()
    }

    /** The user's config at the backend, read, changed by [change] and saved back. */
    fun config(change: (UserConfigDto) -> UserConfigDto) = runBlocking {
        val api = AppHarness.api()
        // The config read must be present, since !! throws otherwise. The changed copy is sent
        // whole, so any field change leaves alone is written back as it was read.
        api.updateUserConfig(change(api.getUserConfig().getOrNull()!!))
    }

    /** A favourite good with the milk's barcode, saved as the favourites screen does. */
    fun favourite() = runBlocking {
        // Each value is sent as a text/plain part. The barcode 6260000000024 is the one that scan
        // and fillCart type, and 30000 is the unit price the cart then shows for it.
        fun t(v: String) = v.toRequestBody("text/plain".toMediaType())
        AppHarness.api().submitFavoriteStuff(
            t("2710000144830"), t("شیر"), t("شیر"), t("6260000000024"), t("30000"), null, emptyList(), null, null
        )
    }

    /**
     * Lists a view and all its descendants depth-first, each view before its children; a plain
     * View yields only itself.
     */
    fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    fun texts(a: Activity) = AppHarness.texts(a.window.decorView)

    fun Dialog.texts() = AppHarness.texts(window!!.decorView)

    /**
     * Returns the first EditText whose hint starts with the given text, so a prefix of the label
     * is enough. It throws if no field matches.
     */
    fun Dialog.field(hint: String) = views(window!!.decorView).filterIsInstance<EditText>()
        .first { it.hint?.startsWith(hint) == true }

    /**
     * Idles 1.5 s of main looper time after the click so that work and dialogs the click started
     * have run. It returns performClick's result.
     */
    fun View.click() = performClick().also { AppHarness.idle(1500) }

    /** Home -> new invoice -> cart. */
    fun openCart(): Activity {
        val a = AppHarness.launch()
        // The result of waitFor is not checked here; if the button never shows, the click below
        // fails on the null view.
        AppHarness.waitFor { a.findViewById<View>(R.id.button_goto_submit_invoice)?.isShown == true }
        a.findViewById<View>(R.id.button_goto_submit_invoice).click()
        AppHarness.waitFor { a.findViewById<View>(R.id.button_add_more_stuff_manual)?.isShown == true }
        return a
    }

    /** Manual add: searches [keyword], adds the first result and returns the item's details dialog. */
    fun searchAndAdd(a: Activity, keyword: String): Dialog {
        a.findViewById<View>(R.id.button_add_more_stuff_manual).click()
        // The search dialog is the latest one shown. setQuery with submit set to true runs the
        // search as a keyboard submit would.
        val search = ShadowDialog.getLatestDialog()
        search.findViewById<SearchView>(R.id.search_view).setQuery(keyword, true)
        val list = search.findViewById<RecyclerView>(R.id.recycler_view_dialog_favors)
        // Results arrive asynchronously, so it waits for at least one item and then idles 200 ms
        // more so a view holder exists for position 0.
        AppHarness.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        AppHarness.idle(200)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.button_add_to_list).click()
        // The add button opens the item's details dialog, which becomes the latest dialog.
        return ShadowDialog.getLatestDialog()
    }

    /** A hardware scanner types the barcode into the cart and ends it with Enter. */
    fun scan(a: Activity, barcode: String) {
        val scanner = a.findViewById<View>(R.id.button_add_more_stuff_qr_reader)
        scanner.performClick()
        // Each character becomes KEYCODE_0 plus its offset from '0', so '6' sends KEYCODE_6. The
        // barcode must therefore be all digits.
        barcode.forEach { scanner.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (it - '0'))) }
        scanner.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        // Enter ends the barcode, and the idle lets the lookup and the cart update finish.
        AppHarness.idle(1500)
    }

    /** Cart with two bread at 50,000 (searched) and one milk (scanned favourite, 30,000), then Next. */
    fun fillCart(a: Activity) {
        // Two bread at 50,000 plus the milk's 30,000 make the 130,000 total that the tests expect.
        val details = searchAndAdd(a, "نان")
        details.field("مقدار").setText("2")
        details.field("مبلغ واحد").setText("50000")
        details.findViewById<View>(R.id.button_submit).click()
        scan(a, "6260000000024")
        a.findViewById<View>(R.id.button_next).click()
        // The primary info step is recognised by its total view, text_view_tbill.
        AppHarness.waitFor { a.findViewById<TextView>(R.id.text_view_tbill)?.isShown == true }
    }

    /** From the primary info: Next, the whole bill paid in cash, Next; the receipt shows its tax id. */
    fun submitPaidInCash(a: Activity) {
        // The first Next moves to the payment step. The fill button puts the whole total in cash,
        // and the second Next submits.
        a.findViewById<View>(R.id.button_next).click()
        a.findViewById<View>(R.id.button_fill_total_as_physical_pay).click()
        a.findViewById<View>(R.id.button_next).click()
        // Unlike openCart, this wait is asserted, so a submission that never reaches the receipt
        // fails here.
        assertTrue(AppHarness.waitFor { a.findViewById<View>(R.id.text_view_invoice_tax_id)?.isShown == true })
    }
}
