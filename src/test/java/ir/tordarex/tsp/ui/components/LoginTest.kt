/*
 * Drives the Compose login form with no Compose test rule. root searches the window's views
 * depth-first for the one implementing RootForTest, and nodes lists its semantics nodes. login
 * fills the first two SetText nodes in tree order and then invokes OnClick on the first node with
 * the Button role. setUp launches the app and waits for the login destination, so each test then
 * waits either for home with a saved token or for an error string among the window's texts.
 */
package ir.tordarex.tsp.ui.components

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import ir.tordarex.data.local.preference.AppPreference
import ir.tordarex.tsp.AppHarness
import ir.tordarex.tsp.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer

/**
 * Issue 7: the Compose login form, driven through its semantics tree (Compose's test artifacts
 * are not on Maven Central): SetText types into the fields, OnClick presses the button.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var activity: Activity

    @Before fun setUp() {
        AppHarness.startBackend(); AppHarness.online()
        activity = AppHarness.launch()
        assertTrue(AppHarness.waitFor { activity.destination() == R.id.loginFragment })
    }

    @After fun tearDown() { activity.close(); AppHarness.stopBackend() }

    /**
     * Returns the first RootForTest in pre-order, or null if there is none; the !! in nodes makes
     * a missing Compose root fail at once.
     */
    private fun root(v: View = activity.window.decorView): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /**
     * false requests unmerged nodes, so each text field appears with its own SetText action.
     */
    private fun nodes() = root()!!.semanticsOwner.getAllSemanticsNodes(false)

    private fun texts() = AppHarness.texts(activity.window.decorView)

    private fun login(phone: String, password: String) {
        // Relies on the phone field preceding the password field in the semantics tree; if the
        // form's order changed, the inputs would swap.
        val fields = nodes().filter { SemanticsActions.SetText in it.config }
        fields[0].config[SemanticsActions.SetText].action!!(AnnotatedString(phone))
        fields[1].config[SemanticsActions.SetText].action!!(AnnotatedString(password))
        // The idle lets the entered text settle before the button is pressed.
        AppHarness.idle(200)
        nodes().first { SemanticsProperties.Role in it.config && it.config[SemanticsProperties.Role] == Role.Button }
            .config[SemanticsActions.OnClick].action!!()
    }

    /**
     * Polls until the resource's text appears anywhere in the window; callers assert the returned
     * Boolean.
     */
    private fun shows(res: Int) = AppHarness.waitFor { activity.getString(res) in texts() }

    @Test
    fun goodCredentialsReachHomeWithSavedToken() {
        login(BackendServer.DEMO_PHONE, BackendServer.DEMO_PASSWORD)
        assertTrue(AppHarness.waitFor { activity.destination() == R.id.homeFragment })
        assertTrue(AppPreference(activity).isUserAuthorized())
    }

    @Test
    fun wrongPasswordShowsInvalidPassword() {
        login(BackendServer.DEMO_PHONE, "wrong")
        assertTrue(shows(R.string.invalid_password))
    }

    @Test
    fun eightDigitPhoneShowsPhoneRuleError() {
        // Eight digits, three short of the eleven the expected message names.
        login("09120000", BackendServer.DEMO_PASSWORD)
        assertTrue(shows(R.string.phone_number_should_be_11_digits))
    }

    @Test
    fun noConnectionShowsSnackbar() {
        // The backend is stopped before the attempt, so the request cannot connect and the
        // no-internet text must appear.
        AppHarness.stopBackend()
        login(BackendServer.DEMO_PHONE, BackendServer.DEMO_PASSWORD)
        assertTrue(shows(R.string.no_internet_connection))
    }
}
