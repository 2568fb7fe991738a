/*
 * Checks the home screen for the logged-in demo user. The taxpayer name must load, each home
 * button or layout must navigate to its destination and back, and a draft already stored must be
 * offered in a dialog at start. home launches the app, waits for the home destination and keeps
 * the activity so that tearDown can close it. The navigation pairs run one at a time, and each
 * returns to home before the next click.
 */
package ir.tordarex.tsp.ui.components

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import ir.tordarex.data.model.domain.DetailedInvoice
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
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

/** Issue 8: home shows the account, its buttons open their screens, and a saved draft is offered back. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Backend, online state and login are all in place before home() launches, so the splash
     * routine routes to home rather than to login (as StartTest shows).
     */
    @Before fun setUp() { AppHarness.startBackend(); AppHarness.online(); AppHarness.login() }
    private lateinit var activity: Activity
    @After fun tearDown() { activity.close(); AppHarness.stopBackend() }

    private fun home(): Activity = AppHarness.launch().also { a ->
        activity = a
        assertTrue(AppHarness.waitFor { a.destination() == R.id.homeFragment })
    }

    @Test
    fun showsAccountAndButtonsNavigate() {
        val activity = home()
        val name = activity.findViewById<TextView>(R.id.text_view_tax_payer_name)
        // The name is polled rather than read once, since it may be filled after launch.
        assertTrue(AppHarness.waitFor { name.text.toString() == "فروشگاه نمونه" })
        mapOf(
            R.id.button_goto_drafted_invoices_management to R.id.DraftedInvoicesManagementFragment,
            R.id.button_goto_favorite_buyer to R.id.buyersManagementFragment,
            R.id.button_goto_favorite_goods to R.id.favoritesFragment,
            R.id.button_goto_invoices_list to R.id.invoicesReportActivity,
            R.id.button_goto_settings to R.id.settingsFragment,
            R.id.layout_taxpayer_profile to R.id.profileFragment,
            R.id.button_goto_submit_invoice to R.id.invoiceFormContainerFragment, // the backend fixes inty and inp,
        ).forEach { (button, destination) ->
            activity.findViewById<View>(button).performClick()
            // This wait is not asserted; the assertEquals below reports a wrong or missing
            // destination, with the button's resource entry name as the message.
            AppHarness.waitFor { activity.destination() == destination }
            assertEquals(activity.resources.getResourceEntryName(button), destination, activity.destination())
            if (destination == R.id.profileFragment) { // the demo user: a real person, registration completed
                val texts = { listOf(R.id.text_view_taxpayer_type, R.id.text_view_status).map { activity.findViewById<TextView>(it)?.text?.toString() } }
                // Waits only on the status text (index 1), then compares both texts in list order
                // with the person and filing strings.
                AppHarness.waitFor { !texts()[1].isNullOrEmpty() }
                assertEquals(listOf(R.string.person, R.string.filing).map(activity::getString), texts())
            }
            // Popping the back stack of the shown fragment's nav controller returns to home. The
            // wait also requires the profile layout to exist, so the next iteration can find its
            // button.
            activity.shown()!!.findNavController().popBackStack()
            assertTrue(AppHarness.waitFor { activity.destination() == R.id.homeFragment && activity.findViewById<View>(R.id.layout_taxpayer_profile) != null })
        }
    }

    @Test
    fun savedDraftIsOfferedAndReopened() {
        // Builds the database the way DatabaseModule provides it and inserts a draft holding an
        // empty DetailedInvoice before launch, so home finds it at start.
        val db = DatabaseModule().provideDatabase(AppHarness.app, DatabaseModule().provideAutoMigrationSpec())
        runBlocking { db.draftedInvoiceRequestsDao().insertInDrafts(DraftableSubmitInvoiceEntity(detailedInvoice = DetailedInvoice())) }
        val activity = home()
        assertTrue(AppHarness.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        // button1 is the dialog's positive button; pressing it must open the invoice form.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        assertTrue(AppHarness.waitFor { activity.destination() == R.id.invoiceFormContainerFragment })
    }
}
