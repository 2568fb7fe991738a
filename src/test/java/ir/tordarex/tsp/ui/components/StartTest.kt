/*
 * Defines activity helpers shared by these tests and tests the splash routine against the stub
 * backend. setUp starts the backend and marks the device online. tearDown closes the activity,
 * stops the backend and resets BackendServer.latestVersionCode, which is static and would
 * otherwise offer an update to later tests. The cases cover a missing or valid token, a backend
 * that is down, an offered update that is downloaded and installed, and dialogs that survive
 * recreating the activity.
 */
package ir.tordarex.tsp.ui.components

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ir.tordarex.data.local.preference.AppPreference
import ir.tordarex.tsp.ui.components.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import ir.tordarex.tsp.AppHarness
import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.components.retrydialog.RetryTaskDialogFragment
import ir.tordarex.tsp.ui.components.splash.UpdateAvailableDialog
import stubs.server.BackendServer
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

/**
 * Reads the nav controller's current destination id, which is null before the graph has one.
 * Unlike shown, this does not depend on a primary navigation fragment.
 */
internal fun Activity.destination() =
    ((this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .navController.currentDestination?.id

/** Issue 6: the splash routine sends the user to login, home or the retry dialog. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before fun setUp() { AppHarness.startBackend(); AppHarness.online() }
    /**
     * Every test must assign this, because tearDown closes it and throws if it is unset.
     */
    private lateinit var activity: Activity
    /**
     * Resetting to 0 keeps the version offered by one test from reaching the next.
     */
    @After fun tearDown() { activity.close(); AppHarness.stopBackend(); BackendServer.latestVersionCode = 0 }

    @Test
    fun noTokenLandsOnLogin() {
        activity = AppHarness.launch()
        // No login happened, so there is no token and the splash routine is expected to send the
        // user to login.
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
        // The token is kept but the backend is gone, so the splash request fails and the retry
        // dialog is expected.
        AppHarness.stopBackend()
        activity = AppHarness.launch()
        assertTrue(AppHarness.waitFor {
            // The retry dialog is a child of the shown fragment and is found by its tag. Polling
            // continues until it exists.
            activity.shown()?.childFragmentManager?.findFragmentByTag(RetryTaskDialogFragment.TAG) != null
        })
        (activity.shown()!!.childFragmentManager.findFragmentByTag(RetryTaskDialogFragment.TAG) as DialogFragment)
            .dialog!!.findViewById<View>(R.id.button_cancel_job).performClick()
        AppHarness.idle(200)
        // Cancelling is expected to clear authorization and restart MainActivity.
        // nextStartedActivity removes that intent from the queue as it reads it.
        assertFalse(AppPreference(activity).isUserAuthorized())
        assertEquals(MainActivity::class.java.name, shadowOf(AppHarness.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun offeredUpdateShowsDialogWhoseUpdateDownloadsAndInstalls() {
        // The stub backend reports version 50, which the dialog text and the downloaded file name
        // are both checked against.
        BackendServer.latestVersionCode = 50
        // The install permission and storage permission are granted in advance, so no prompt
        // interrupts the update flow.
        shadowOf(AppHarness.app.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(AppHarness.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // as on a device, the public Download folder lies in the external storage
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        activity = AppHarness.launch()
        val dialog = { activity.shown()?.childFragmentManager?.findFragmentByTag(UpdateAvailableDialog.TAG) as DialogFragment? }
        assertTrue(AppHarness.waitFor { dialog()?.dialog?.isShowing == true })
        // Lets the dialog fill its description before the description is read.
        AppHarness.idle(500)
        val description = dialog()!!.dialog!!.findViewById<TextView>(R.id.text_view_description)
        assertTrue(description.text.toString(), description.isShown && description.text.contains("50"))
        dialog()!!.dialog!!.findViewById<View>(R.id.button_execute_update).performClick()
        val manager = AppHarness.app.getSystemService(DownloadManager::class.java)
        assertTrue(AppHarness.waitFor { shadowOf(manager).requestCount == 1 })
        // Exactly one request was made, so the first row of the query is that download. Its id is
        // used to fetch the shadow request.
        val id = manager.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID)) }
        val request = shadowOf(shadowOf(manager).getRequest(id))
        assertTrue(request.uri.toString(), request.uri.path!!.endsWith("/50.apk"))
        // Marking the shadow request successful is expected to make the app start the install.
        // peekNextStartedActivity polls without removing the intent, and the next line then takes
        // it and checks its APK MIME type.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        assertTrue(AppHarness.waitFor { shadowOf(AppHarness.app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW })
        assertEquals("application/vnd.android.package-archive", shadowOf(AppHarness.app).nextStartedActivity.type)
        // The splash destination stays current while the installer is started.
        assertEquals(R.id.splashScreenFragment, activity.destination())
    }

    /** The update and retry dialogs open as the activity is recreated close, and the splash routine shows working ones again. */
    @Test
    fun dialogsOpenWhenTheActivityIsRecreatedCloseAndComeBack() {
        BackendServer.latestVersionCode = 50
        AppHarness.login()
        activity = AppHarness.launch()
        // The update dialog is handled first and the retry dialog second. Declining the update
        // while the backend is down is what produces the retry dialog for the second pass.
        for (tag in listOf(UpdateAvailableDialog.TAG, RetryTaskDialogFragment.TAG)) {
            val dialog = { activity.shown()?.childFragmentManager?.findFragmentByTag(tag) as DialogFragment? }
            assertTrue(AppHarness.waitFor { dialog()?.dialog?.isShowing == true })
            // Right after recreation the dialog is gone and the splash destination is shown. The
            // splash routine is then expected to open the dialog again.
            activity = AppHarness.recreate()
            assertTrue(activity.destination() == R.id.splashScreenFragment && dialog() == null)
            assertTrue(AppHarness.waitFor { dialog()?.dialog?.isShowing == true })
            AppHarness.idle(500)
            val shown = dialog()!!.dialog!!
            if (tag == UpdateAvailableDialog.TAG) {
                // no thanks, not again, on the new update dialog goes on to the profile, which fails with the backend down
                AppHarness.stopBackend()
                // The checkbox is ticked before "no thanks" is pressed, so the choice is made with
                // the box set.
                shown.findViewById<View>(R.id.checkbox_dont_show_again).performClick()
                shown.findViewById<View>(R.id.button_no_thanks).performClick()
            } else shown.findViewById<View>(R.id.button_cancel_job).performClick()
            AppHarness.idle(200)
        }
        // Cancelling in the retry dialog in the second pass is expected to log the user out.
        assertFalse(AppPreference(activity).isUserAuthorized())
    }
}
