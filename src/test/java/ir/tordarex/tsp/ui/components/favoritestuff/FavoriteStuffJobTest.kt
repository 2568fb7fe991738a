/*
 * Drives the favourite goods screens through real clicks against the stub backend. Before each
 * test, the app opens the favourites screen and moves the pager to page 1, where the catalogue is.
 * Page 0 holds the user's own favourites, which mine returns. The helpers search the whole
 * fragment tree, so checks with single fail if a page or dialog is duplicated. Saved favourites
 * are read back through the API, and restoreTheDialog imitates a dialog restored from saved state.
 */
package ir.tordarex.tsp.ui.components.favoritestuff

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import ir.tordarex.data.Result
import ir.tordarex.tsp.AppHarness
import ir.tordarex.tsp.R
import ir.tordarex.tsp.invoice.InvoiceFlow
import ir.tordarex.tsp.ui.components.favoritestuff.management.FavoriteStuffsManagementFragment
import ir.tordarex.tsp.ui.components.favoritestuff.stuff.EditFavoritesDialogFragment
import ir.tordarex.tsp.ui.components.favoritestuff.stuff.FavoriteStuffsFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Issue 16: favourite goods as a user drives them against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FavoriteStuffJobTest {
    private lateinit var activity: FragmentActivity
    private val root get() = activity.window.decorView
    private val api get() = AppHarness.api()

    @Before fun open() {
        AppHarness.startBackend()
        AppHarness.online(); AppHarness.login()
        activity = AppHarness.launch() as FragmentActivity
        AppHarness.waitFor { root.findViewById<View>(R.id.button_goto_favorite_goods)?.isShown == true }
        root.click(R.id.button_goto_favorite_goods)
        // Page 1 holds the catalogue that every test starts from.
        root.findViewById<ViewPager2>(R.id.view_pager_favorites_management).currentItem = 1
        AppHarness.idle(2000)
    }

    @After fun stop() = AppHarness.stopBackend()

    /**
     * Walks the fragment tree recursively, listing each level before its children.
     */
    private fun fragments(f: List<Fragment> = activity.supportFragmentManager.fragments): List<Fragment> =
        f + f.flatMap { fragments(it.childFragmentManager.fragments) }
    /**
     * Returns the most recently listed dialog anywhere in the tree.
     */
    private fun dialog(): View = fragments().filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView
    private fun catalogue(): View = fragments().filterIsInstance<FavoriteStuffsManagementFragment>().single().requireView()
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun View.click(id: Int) { findViewById<View>(id).performClick(); AppHarness.idle() }
    /**
     * Reads the saved favourites from the backend and fails on anything other than Result.Success.
     */
    private fun favourites() = (runBlocking { api.getPayerFavoriteStuffs() } as Result.Success).data

    @Test
    fun addToFavouritesWithAPriceAndWithout() {
        // findViewById returns the first add button in the catalogue list, which is the first
        // good.
        catalogue().findViewById<View>(R.id.recycler_view_dialog_favors).click(R.id.button_add_to_favorites)
        // Submitting without a fee is expected to show the required-values snackbar and save
        // nothing.
        dialog().click(R.id.button_submit_fav_stuff)
        assertEquals(AppHarness.app.getString(R.string.please_enter_required_values),
            snackbarText())
        assertEquals(0, favourites().items!!.size)

        dialog().type(R.id.edit_text_stuff_fee, "250000")
        dialog().click(R.id.button_submit_fav_stuff)
        AppHarness.idle(2000)
        val added = favourites().items!!.single()
        // The first catalogue good is expected to be the one saved.
        assertEquals("نان سنگک", added.favSstt)
        // A delta of 0.0 requires the exact fee.
        assertEquals(250000.0, added.fee!!, 0.0)
    }

    /** Leaving the favourites and opening them again leaves one page of each tab, with the screen's own. */
    @Test
    fun reopenedFavouritesKeepOnePageOfEachTab() {
        activity.onBackPressedDispatcher.onBackPressed(); AppHarness.idle()
        root.click(R.id.button_goto_favorite_goods); AppHarness.idle()
        // Exactly one FavoriteStuffsFragment in the tree means reopening left no stale page.
        assertEquals(1, fragments().filterIsInstance<FavoriteStuffsFragment>().size)
    }

    /**
     * Restores the open dialog as the fragment manager does when the activity is recreated: a new
     * one from the saved state, up to its onCreate. The activity itself is not recreated here, as
     * the page's snackbar on resume fails then, before the page's view is attached.
     */
    private fun restoreTheDialog() {
        // single requires exactly one open dialog.
        val open = fragments().filterIsInstance<DialogFragment>().single()
        val fm = open.parentFragmentManager
        // A new instance is made by class name through the fragment factory. It is given the old
        // dialog's saved state, and the old one is dismissed.
        val restored = fm.fragmentFactory.instantiate(activity.classLoader, open.javaClass.name)
        restored.setInitialSavedState(fm.saveFragmentInstanceState(open))
        open.dismiss()
        // Added under the same tag and capped at CREATED. commitNow runs the transaction at once,
        // so only onCreate with saved state runs.
        fm.beginTransaction().add(restored, open.tag).setMaxLifecycle(restored, Lifecycle.State.CREATED).commitNow()
        AppHarness.idle()
    }

    /** A favourites dialog restored with the activity closes, and its list stays. */
    @Test
    fun dialogsRestoredWithTheActivityClose() {
        catalogue().findViewById<View>(R.id.recycler_view_dialog_favors).click(R.id.button_add_to_favorites)
        restoreTheDialog()
        // The restored dialog is expected to close itself, with the catalogue still shown.
        assertTrue(fragments().none { it is DialogFragment } && catalogue().isShown)

        catalogue().findViewById<View>(R.id.recycler_view_dialog_favors).click(R.id.button_add_to_favorites)
        dialog().type(R.id.edit_text_stuff_fee, "250000")
        dialog().click(R.id.button_submit_fav_stuff)
        // Switches to page 0 so the new favourite can be edited from the user's own list.
        root.findViewById<ViewPager2>(R.id.view_pager_favorites_management).currentItem = 0
        AppHarness.idle(2000)
        mine().findViewById<RecyclerView>(R.id.recycler_view_tax_payer_favorites).getChildAt(0).click(R.id.button_edit_favor_item)
        restoreTheDialog()
        assertTrue(fragments().none { it is DialogFragment } && mine().isShown)
    }

    private fun mine(): View = fragments().filterIsInstance<FavoriteStuffsFragment>().single().requireView()
    /**
     * Looks up a category id by name in the first page of up to 30 categories. single fails if the
     * name is missing or repeated.
     */
    private fun category(name: String) = (runBlocking { api.getPagedCategories(1, 30) } as Result.Success).data.items.single { it.name == name }.id
    private fun addCategory(name: String) {
        // onEditorAction submits the typed name as a category of the good.
        dialog().findViewById<EditText>(R.id.auto_complete_text_view_add_category).apply { setText(name); onEditorAction(0) }
        AppHarness.idle(2000)
    }
    /**
     * Filters the user's list and returns the names of the rows now laid out. The pause lets the
     * filtered list load.
     */
    private fun search(text: String): List<String> {
        mine().findViewById<SearchView>(R.id.search_view).setQuery(text, false)
        AppHarness.idle(2500)
        val list = mine().findViewById<RecyclerView>(R.id.recycler_view_tax_payer_favorites)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_view_stuff_name).text.toString() }
    }

    @Test
    fun roundTrip() {
        // found in the catalogue by its barcode, added with a barcode of its own and a new category
        catalogue().findViewById<SearchView>(R.id.search_view).setQuery("6260000000017", false)
        AppHarness.idle(2500)
        catalogue().findViewById<View>(R.id.recycler_view_dialog_favors).click(R.id.button_add_to_favorites)
        dialog().type(R.id.edit_text_stuff_fee, "250000")
        dialog().type(R.id.edit_text_fav_sstid, "6260000000111")
        addCategory("نان")
        dialog().click(R.id.button_submit_fav_stuff)
        AppHarness.idle(2000)
        var saved = favourites().items!!.single()
        assertEquals("6260000000111", saved.favSstid)
        // The saved good holds exactly the new category's id.
        assertEquals(listOf(category("نان")), saved.categories)

        // found under my favourites by name and by barcode, not by another barcode
        root.findViewById<ViewPager2>(R.id.view_pager_favorites_management).currentItem = 0
        AppHarness.idle(2000)
        assertEquals(listOf("نان سنگک"), search("سنگک"))
        assertEquals(listOf("نان سنگک"), search("6260000000111"))
        assertEquals(emptyList<String>(), search("6260000000999"))
        // Clears the search so row 0 is the whole list's first row again.
        search("")

        // edit its price and move it to another category
        mine().findViewById<RecyclerView>(R.id.recycler_view_tax_payer_favorites).getChildAt(0).click(R.id.button_edit_favor_item)
        AppHarness.idle(2000)
        dialog().type(R.id.edit_text_stuff_fee, "300000")
        // Closing the first chip removes the good's current category before the new one is added.
        dialog().findViewById<ChipGroup>(R.id.chip_group_categories).getChildAt(0).let { (it as Chip).performCloseIconClick() }
        addCategory("ویژه")
        dialog().click(R.id.button_submit_fav_stuff)
        AppHarness.idle(3000)
        // the dialog closes and my list shows the new price (the local write failed before)
        assertTrue(fragments().none { it is EditFavoritesDialogFragment })
        // The price is expected in its formatted form with the currency, not as the raw number.
        assertEquals("۳۰۰٬۰۰۰ ریال", mine().findViewById<RecyclerView>(R.id.recycler_view_tax_payer_favorites).getChildAt(0)
            .findViewById<TextView>(R.id.text_view_stuff_fee).text.toString())
        saved = favourites().items!!.single()
        assertEquals(300000.0, saved.fee!!, 0.0)
        assertEquals(listOf(category("ویژه")), saved.categories)
        assertEquals("6260000000111", saved.favSstid)

        // the cart shows the favourite at its price under its category
        val cart = InvoiceFlow.openCart()
        AppHarness.idle(2000)
        assertTrue(AppHarness.texts(cart.window.decorView).containsAll(listOf("نان سنگک", "ویژه", "۳۰۰٬۰۰۰ ریال")))

        // delete it
        mine().findViewById<RecyclerView>(R.id.recycler_view_tax_payer_favorites).getChildAt(0).click(R.id.button_remove_from_favorites)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHarness.idle(2000)
        assertEquals(0, favourites().items!!.size)
        // After deletion both the backend and the unfiltered list are empty.
        assertEquals(emptyList<String>(), search(""))
    }

    /**
     * Reads the Material snackbar's text inside the current dialog, or null if no snackbar is
     * shown there.
     */
    private fun snackbarText() = dialog().findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
}
