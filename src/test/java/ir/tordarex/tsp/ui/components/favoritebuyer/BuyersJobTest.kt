/*
 * Drives the buyers screen through real clicks against the stub backend. Before each test, the
 * backend starts, a user logs in and the buyers screen is opened from home. screen, root and list
 * are getters, so after the activity is recreated they read from the new one. dialog returns the
 * last dialog under the screen each time it is called. Results are checked both on screen and
 * through the API.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import ir.tordarex.tsp.AppHarness
import ir.tordarex.tsp.R
import com.google.android.material.textfield.TextInputLayout
import ir.tordarex.data.Result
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
import org.robolectric.shadows.ShadowToast

/** Issue 15: the buyers screen as a user drives it against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BuyersJobTest {
    private lateinit var activity: FragmentActivity
    /**
     * The activity's first fragment is taken as the nav host, and its first child as the buyers
     * screen. The cast fails if either is wrong.
     */
    private val screen get() = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.first() as BuyersManagementFragment
    private val api get() = AppHarness.api()
    private val root get() = activity.window.decorView

    @Before fun open() {
        AppHarness.startBackend()
        AppHarness.online(); AppHarness.login()
        activity = AppHarness.launch() as FragmentActivity
        AppHarness.waitFor { root.findViewById<View>(R.id.button_goto_favorite_buyer)?.isShown == true }
        root.findViewById<View>(R.id.button_goto_favorite_buyer).performClick()
        AppHarness.idle()
    }

    @After fun stop() = AppHarness.stopBackend()

    /**
     * Re-evaluated on every call, so it always finds the newest dialog the screen has added.
     */
    private fun dialog(): View = screen.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * Every click is followed by idling, so the effects are visible to the next step.
     */
    private fun View.click(id: Int) { findViewById<View>(id).performClick(); AppHarness.idle() }
    private val list get() = root.findViewById<View>(R.id.recycler_view_buyers_list)
    private fun rows() = AppHarness.texts(list)

    @Test
    fun addFindEditDelete() {
        root.click(R.id.button_add_new_buyer)
        dialog().findViewById<View>(R.id.edit_text_tinb).requestFocus()
        AppHarness.idle()
        // The stub backend answers this 14-digit code with a name, which confirming copies into
        // the name field.
        dialog().type(R.id.edit_text_tinb_inquiry, "41111111111111")
        dialog().click(R.id.button_inquiry)
        dialog().click(R.id.button_confirm_tinb)
        assertEquals("علی رضایی", dialog().findViewById<EditText>(R.id.edit_text_buyer_name).text.toString())
        dialog().type(R.id.edit_text_buyer_phone, "09121234567")
        dialog().click(R.id.button_submit_fav_buyer)
        // Waits for the save and the list reload.
        AppHarness.idle(2000)
        assertTrue(rows().contains("علی رضایی"))

        // Passing false filters without submitting. The buyer must still be listed when searched
        // by surname.
        root.findViewById<SearchView>(R.id.search_view).setQuery("رضایی", false)
        AppHarness.idle()
        assertTrue(rows().contains("علی رضایی"))

        // findViewById on the list returns the first edit button, which belongs to the only buyer.
        list.click(R.id.button_edit_buyer)
        dialog().type(R.id.edit_text_bpc, "1111111111")
        dialog().click(R.id.button_submit_fav_buyer)
        AppHarness.idle(2000)
        // The stored bpc is read back from the API rather than from the screen.
        assertEquals("1111111111", (runBlocking { api.getFavoriteBuyers() } as Result.Success).data.items!!.single().bpc)

        // the edit or add dialog open as the activity is recreated closes; the list stays
        for (open in listOf({ list.click(R.id.button_edit_buyer) }, { root.click(R.id.button_add_new_buyer) })) {
            open()
            activity = AppHarness.recreate() as FragmentActivity
            assertTrue(screen.childFragmentManager.fragments.none { it is DialogFragment } && rows().contains("علی رضایی"))
        }

        list.click(R.id.button_remove_buyer)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHarness.idle(2000)
        assertTrue((runBlocking { api.getFavoriteBuyers() } as Result.Success).data.items!!.isEmpty())
        assertTrue(rows().isEmpty())
    }

    /** Issue 34: leaving the app and coming back keeps the typed economic code. */
    @Test
    fun typedEconomicCodeSurvivesLeavingTheApp() {
        root.click(R.id.button_add_new_buyer)
        dialog().type(R.id.edit_text_tinb_inquiry, "41111111111111")
        // The inquiry text must survive going to the background and back.
        AppHarness.backgroundAndBack()
        assertEquals("41111111111111", dialog().findViewById<EditText>(R.id.edit_text_tinb_inquiry).text.toString())
    }

    @Test
    fun addingWithoutEconomicCodeShowsItsError() {
        root.click(R.id.button_add_new_buyer)
        // The parametric input is filled by setting its text.
        dialog().type(R.id.parametric_input_tob, "حقیقی")
        dialog().type(R.id.edit_text_buyer_name, "خریدار")
        dialog().type(R.id.edit_text_buyer_phone, "09121234567")
        dialog().click(R.id.button_submit_fav_buyer)
        // The error is expected on the economic-code layout, and nothing is saved to the backend.
        assertEquals(AppHarness.app.getString(R.string.tinb_cannot_be_empty),
            dialog().findViewById<TextInputLayout>(R.id.text_input_layout_tinb).error)
        assertTrue((runBlocking { api.getFavoriteBuyers() } as Result.Success).data.items!!.isEmpty())
    }

    @Test
    fun inquiryOfUnknownEconomicCodeShowsItsMessage() {
        root.click(R.id.button_add_new_buyer)
        // This code is one the stub backend has no result for, so a toast with that message is
        // expected.
        dialog().type(R.id.edit_text_tinb_inquiry, "19999999999")
        dialog().click(R.id.button_inquiry)
        assertEquals(AppHarness.app.getString(R.string.inquiry_has_no_results), ShadowToast.getTextOfLatestToast())
    }
}
