/*
 * Robolectric tests that drive the settings screen through its views and dialogs, against a
 * backend that AppHarness starts before each test and stops after it. Setup runs in a fixed order:
 * start the backend, go online, log in, launch, then open settings, so every test begins on the
 * settings content. The helpers set EditText text directly, follow each click with AppHarness.idle
 * so posted work runs, and find the newest dialog by walking the fragment managers. One test
 * leaves the screen and checks both getUserConfig and the reopened screen for the changes; the
 * others background the app or recreate the activity with dialogs open.
 */
package ir.tordarex.tsp.ui.components.profile

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ir.tordarex.data.Result
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.IntyType
import ir.tordarex.tsp.AppHarness
import ir.tordarex.tsp.R
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Issue 17: the settings screen as a user drives it against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsJobTest {
    /**
     * Reassigned after AppHarness.recreate, so root and dialogs() follow the new activity.
     */
    private lateinit var activity: FragmentActivity
    /**
     * A getter, not a stored value, so each use reads the decor view of the current activity.
     */
    private val root get() = activity.window.decorView
    private val api get() = AppHarness.api()

    @Before fun open() {
        AppHarness.startBackend()
        AppHarness.online(); AppHarness.login()
        activity = AppHarness.launch() as FragmentActivity
        openSettings()
    }

    @After fun stop() = AppHarness.stopBackend()

    private fun openSettings() {
        // Launch may still be loading; without this wait findViewById returns null and the click
        // below fails.
        AppHarness.waitFor { root.findViewById<View>(R.id.button_goto_settings)?.isShown == true }
        root.click(R.id.button_goto_settings)
        AppHarness.waitFor { root.findViewById<View>(R.id.layout_setting_content)?.isShown == true }
    }

    /**
     * Collects the DialogFragments at this level first and then those in every child manager,
     * recursing, so dialogs nested inside fragments come after the top-level ones.
     */
    private fun dialogs(f: List<Fragment> = activity.supportFragmentManager.fragments): List<DialogFragment> =
        f.filterIsInstance<DialogFragment>() + f.flatMap { dialogs(it.childFragmentManager.fragments) }
    /**
     * The last dialog in that order is taken as the one the user just opened; the !! fails the
     * test if its Dialog or window is not yet created.
     */
    private fun dialog(): View = dialogs().last().dialog!!.window!!.decorView
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * Idling after the click lets the dialog or screen the click posts appear before the next
     * lookup.
     */
    private fun View.click(id: Int) { findViewById<View>(id).performClick(); AppHarness.idle() }
    private fun string(id: Int) = AppHarness.app.getString(id)

    @Test
    fun changedSettingsStayAndReachTheBackend() {
        // type and pattern, active fiscal id and printer show their hints
        assertTrue(AppHarness.texts(root).containsAll(listOf(R.string.taxpayer_default_type_pattern, R.string.active_fiscal_id,
            R.string.printer_configuration).map { "[${string(it)}]" }))
        root.click(R.id.edit_text_type_pattern)
        dialog().type(R.id.auto_complete_text_view_invoice_type, string(IntyType.INVOICE_TYPE_1.nameStringRes))
        dialog().type(R.id.auto_complete_text_view_invoice_pattern, string(InpType.PATTERN_3_JEWELLERY.nameStringRes))
        dialog().click(R.id.button_go_next)
        // Gives delayed work up to 2000 ms to run before the next field is clicked.
        AppHarness.idle(2000)
        root.click(R.id.edit_text_print_config)
        dialog().type(R.id.edit_text_ip, "127.0.0.1")
        dialog().type(R.id.edit_text_port, "9100")
        dialog().click(R.id.button_save)
        root.click(R.id.checkbox_show_favorite_stuffs_in_cart)

        // Leaving settings by back is what the test expects to push the changes to the backend.
        activity.onBackPressedDispatcher.onBackPressed()
        AppHarness.idle(2000)
        // The cast throws, failing the test, if the backend answers with anything but Success.
        val config = (runBlocking { api.getUserConfig() } as Result.Success).data
        // PATTERN_3_JEWELLERY was picked in the dialog, so the stored default pattern is expected
        // to be 3.
        assertEquals(3, config.defaultInp)
        assertEquals("127.0.0.1", config.configMeta?.printerIpAddr)
        assertEquals(9100, config.configMeta?.printerPort)
        // The checkbox was clicked once and is expected false, so the screen is taken to start
        // with it checked.
        assertEquals(false, config.configMeta?.showFavoriteStuffsInCart)
        // Reopening reads the saved values back into a fresh settings screen.
        openSettings()
        AppHarness.screenshot(root, File("target/settings.png"))
        // Matches any shown text that ends with the pattern name, which allows text before it in
        // the same view.
        assertTrue(AppHarness.texts(root).any { it.endsWith(string(InpType.PATTERN_3_JEWELLERY.nameStringRes)) })
        assertFalse(root.findViewById<CheckBox>(R.id.checkbox_show_favorite_stuffs_in_cart).isChecked)

        // a gold percentage over 100 is refused: the filter puts 100 in its place
        root.type(R.id.edit_text_spro, "150")
        assertEquals("100", root.findViewById<EditText>(R.id.edit_text_spro).text.toString())

        // the invoice counter's end icon shows and resets the counter
        root.type(R.id.edit_text_invoice_counter, "57"); AppHarness.idle()
        // The end icon sits inside the TextInputLayout under the Material library's own id, not an
        // app id.
        val reset = root.findViewById<View>(R.id.edit_text_layout_invoice_counter).findViewById<View>(com.google.android.material.R.id.text_input_end_icon)
        // Checked only after 57 has been typed and the looper idled.
        assertTrue(reset.isShown)
        reset.performClick(); AppHarness.idle()
        assertEquals("0", root.findViewById<EditText>(R.id.edit_text_invoice_counter).text.toString())
    }

    /** Issue 34: leaving the app and coming back keeps an unsaved type and pattern. */
    @Test
    fun unsavedTypeAndPatternSurviveLeavingTheApp() {
        // The dialog is filled but never confirmed, so nothing is saved before the app is left.
        root.click(R.id.edit_text_type_pattern)
        dialog().type(R.id.auto_complete_text_view_invoice_type, string(IntyType.INVOICE_TYPE_1.nameStringRes))
        dialog().type(R.id.auto_complete_text_view_invoice_pattern, string(InpType.PATTERN_3_JEWELLERY.nameStringRes))
        // After returning, dialog() searches the fragment tree again, so it reads whatever dialog
        // exists then.
        AppHarness.backgroundAndBack()
        assertEquals(string(InpType.PATTERN_3_JEWELLERY.nameStringRes),
            dialog().findViewById<EditText>(R.id.auto_complete_text_view_invoice_pattern).text.toString())
    }

    /** Each settings dialog open as the activity is recreated closes, and the settings stay. */
    @Test
    fun dialogsOpenWhenTheActivityIsRecreatedClose() {
        // Each round starts from the activity the previous recreate produced.
        for (field in listOf(R.id.edit_text_type_pattern, R.id.edit_text_set_active_fiscal_id, R.id.edit_text_print_config)) {
            root.click(field)
            assertTrue(dialogs().isNotEmpty())
            // The new activity must be stored, or root and dialogs() would keep reading the
            // destroyed one.
            activity = AppHarness.recreate() as FragmentActivity
            // Both must hold: no dialog left in any fragment manager and the settings content
            // still shown.
            assertTrue(dialogs().isEmpty() && root.findViewById<View>(R.id.layout_setting_content).isShown)
        }
    }
}
