package ir.tordarex.tsp.ui.components

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ir.tordarex.data.local.preference.AppPreference
import ir.tordarex.tsp.ui.components.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import ir.tordarex.tsp.AppHarness
import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.components.retrydialog.RetryTaskDialogFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The nav host's fragment shown now. */
internal fun Activity.shown() = (this as FragmentActivity).supportFragmentManager
    .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

/**
 * A launched activity lives on after its test: keep focus out of it, so a snackbar it shows later
 * from MainActivity's app-wide channel does not focus a stale Compose text field when it hides.
 * (Stopping or destroying it stalls Compose in the tests after it.)
 */
internal fun Activity.close() {
    (window.decorView as ViewGroup).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
}

internal fun Activity.destination() =
    ((this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .navController.currentDestination?.id

/** Issue 6: the splash routine sends the user to login, home or the retry dialog. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before fun setUp() { AppHarness.startBackend(); AppHarness.online() }
    private lateinit var activity: Activity
    @After fun tearDown() { activity.close(); AppHarness.stopBackend() }

    @Test
    fun noTokenLandsOnLogin() {
        activity = AppHarness.launch()
        assertTrue(AppHarness.waitFor { activity.destination() == R.id.loginFragment })
    }

    @Test
    fun validTokenLandsOnHome() {
        AppHarness.login()
        activity = AppHarness.launch()
        assertTrue(AppHarness.waitFor { activity.destination() == R.id.homeFragment })
    }

    @Test
    fun backendDownShowsRetryDialogWhoseLogoutRestartsOnLogin() {
        AppHarness.login()
        AppHarness.stopBackend()
        activity = AppHarness.launch()
        assertTrue(AppHarness.waitFor {
            activity.shown()?.childFragmentManager?.findFragmentByTag(RetryTaskDialogFragment.TAG) != null
        })
        (activity.shown()!!.childFragmentManager.findFragmentByTag(RetryTaskDialogFragment.TAG) as DialogFragment)
            .dialog!!.findViewById<View>(R.id.button_cancel_job).performClick()
        AppHarness.idle(200)
        assertFalse(AppPreference(activity).isUserAuthorized())
        assertEquals(MainActivity::class.java.name, shadowOf(AppHarness.app).nextStartedActivity.component!!.className)
    }
}
