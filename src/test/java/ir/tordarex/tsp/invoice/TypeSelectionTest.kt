/*
 * Runs the invoice-type selection path under Robolectric against the stub backend. Before each
 * test, both defaults in the user's config are cleared, so the submit button has to pass through
 * the type selection screen. pickTypeAndPattern fills the type and pattern fields in that order,
 * and openCartByType builds on it by pressing Next and waiting for the cart. The tests then check
 * three things: the header handed to the form, the field state after the app is backgrounded, and
 * a barcode fed to the camera scanner.
 */
package ir.tordarex.tsp.invoice

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.budiyev.android.codescanner.CodeScannerView
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.IntyType
import ir.tordarex.tsp.AppHarness
import ir.tordarex.tsp.R
import ir.tordarex.tsp.invoice.InvoiceFlow.click
import ir.tordarex.tsp.ui.components.destination
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormContainerFragmentArgs
import ir.tordarex.tsp.ui.components.shown
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Issue 9: with no default type in the user's config, the user picks type and pattern and gets the cart; a camera scan adds a good. */
@RunWith(RobolectricTestRunner::class)
class TypeSelectionTest {
    @Before fun start() {
        InvoiceFlow.start()
        // The assertion in pickTypeAndPattern that the selection screen opens relies on both
        // defaults being null here.
        InvoiceFlow.config { it.copy(defaultInty = null, defaultInp = null) }
    }
    @After fun stop() = AppHarness.stopBackend()

    /** Home -> type selection -> type two, pattern one. */
    private fun pickTypeAndPattern(): Activity {
        val a = AppHarness.launch()
        AppHarness.waitFor { a.findViewById<View>(R.id.button_goto_submit_invoice)?.isShown == true }
        a.findViewById<View>(R.id.button_goto_submit_invoice).click()
        assertEquals(R.id.invoiceTypeSelectionFragment, a.destination())
        // setText is given the enum's string resource id, so the field holds the same localized
        // label the user would pick. The pause lets the screen react to the type before the
        // pattern is set.
        a.findViewById<EditText>(R.id.parametric_input_invoice_type).setText(IntyType.INVOICE_TYPE_2.nameStringRes)
        AppHarness.idle(300)
        a.findViewById<EditText>(R.id.parametric_input_invoice_pattern).setText(InpType.PATTERN_1_SELL.nameStringRes)
        AppHarness.idle(300)
        return a
    }

    /** Then Next: the cart. */
    private fun openCartByType(): Activity {
        val a = pickTypeAndPattern()
        a.findViewById<View>(R.id.button_next).click()
        // waitFor returns whether the condition came true in time. A shown manual-add button is
        // taken as the sign that the cart is open.
        assertTrue(AppHarness.waitFor { a.findViewById<View>(R.id.button_add_more_stuff_manual)?.isShown == true })
        return a
    }

    @Test
    fun pickedTypeAndPatternOpenTheCart() {
        val a = openCartByType()
        // Reads the navigation arguments of the fragment now shown in the nav host. The !! makes
        // the test fail if the header is missing.
        val hei = InvoiceFormContainerFragmentArgs.fromBundle(a.shown()!!.requireArguments()).referenceInvoice.detailedInvoice.hei!!
        // INVOICE_TYPE_2 and PATTERN_1_SELL are expected to appear in the header as inty 2 and inp
        // 1.
        assertEquals(2 to 1, hei.inty to hei.inp)
    }

    /** Issue 34: leaving the app and coming back keeps the chosen pattern and Next. */
    @Test
    fun chosenPatternSurvivesLeavingTheApp() {
        val a = pickTypeAndPattern()
        AppHarness.backgroundAndBack()
        // The field holds resolved text, so the expected value is the string the resource id
        // resolves to, not the id itself.
        assertEquals(a.getString(InpType.PATTERN_1_SELL.nameStringRes), a.findViewById<EditText>(R.id.parametric_input_invoice_pattern).text.toString())
        assertTrue(a.findViewById<View>(R.id.button_next).isEnabled)
    }

    @Test
    fun cameraScanOfAFavouriteAddsItToTheCart() {
        InvoiceFlow.favourite()
        // The camera feature and the camera permission are both set before the cart is opened, so
        // the camera button can reach the scanner dialog.
        shadowOf(AppHarness.app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(AppHarness.app).grantPermissions(Manifest.permission.CAMERA)
        val a = openCartByType()
        a.findViewById<View>(R.id.button_add_more_stuff_qr_camera).click()
        // No camera exists in the test, so the barcode is delivered by calling onCodeScanned on
        // the first CodeScannerView found in the latest dialog's view tree.
        InvoiceFlow.views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<CodeScannerView>()
            .first().onCodeScanned("6260000000024")
        // Gives the lookup time to finish and open the favourites dialog, which is then read as
        // the latest dialog.
        AppHarness.idle(1500)
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view_dialog_favors)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.button_add_to_list).click()
        // On failure, the assertion message lists every text on the screen.
        assertTrue(InvoiceFlow.texts(a).toString(), "شیر" in InvoiceFlow.texts(a))
    }
}
