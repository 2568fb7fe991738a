package ir.tordarex.tsp

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import ir.tordarex.constants.BuildConfig
import ir.tordarex.data.Result
import ir.tordarex.data.local.preference.AppPreference
import ir.tordarex.data.remote.networking.ApiConfig
import java.io.File
import java.net.BindException
import java.net.URI
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.BackendServer

/** Drives the app as a user would under Robolectric: backend replacement, network, login, launch, screen. */
object AppHarness {
    val app get() = RuntimeEnvironment.getApplication()

    /** Starts the backend on the tsp.backend port, waiting up to two minutes while another run on this machine holds it. */
    fun startBackend() {
        repeat(120) { try { return BackendServer.start(URI(BuildConfig.TSP_PORTAL_URL).port) } catch (e: BindException) { Thread.sleep(1000) } }
        BackendServer.start(URI(BuildConfig.TSP_PORTAL_URL).port)
    }

    fun stopBackend() = BackendServer.stop()

    /** The device is online (Robolectric's default network lacks the internet capability). */
    fun online() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The app's API client with the saved token, as the app builds it. */
    fun api() = ApiConfig.getApiService(AppPreference(app), Authenticator.NONE)

    /** Logs the demo user in against the backend and saves the token, as the login screen does. */
    fun login() = runBlocking {
        val preference = AppPreference(app)
        val token = ApiConfig.getApiService(preference, Authenticator.NONE).authorize(
            BuildConfig.CLIENT_ID, BuildConfig.CLIENT_SECRET, "password",
            BackendServer.DEMO_PHONE, BackendServer.DEMO_PASSWORD, BuildConfig.SCOPES
        )
        preference.saveUserAuthenticationInfo((token as Result.Success).data)
    }

    private var launched: ActivityController<Activity>? = null

    /** Launches the manifest's launcher activity. */
    fun launch(): Activity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, launch).setup().also { launched = it }.get()
    }

    /** Recreates the launched activity from its saved state, as a configuration change or a restored process does. */
    fun recreate(): Activity = launched!!.recreate().get().also { idle() }

    /** The launched activity goes to the background and comes back, as when the user leaves the app and returns. */
    fun backgroundAndBack(): Activity = launched!!.pause().stop().restart().resume().get().also { idle() }

    /** Lets the main looper and the app's background work run for [millis] of real and clock time. */
    fun idle(millis: Long = 1000) = repeat((millis / 50).toInt()) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Idles until [condition] holds, at most [millis]. */
    fun waitFor(millis: Long = 10000, condition: () -> Boolean): Boolean {
        repeat((millis / 50).toInt()) {
            if (condition()) return true
            idle(50)
        }
        return condition()
    }

    /** The texts and hints of the shown text views under [view], and the texts of the Compose semantics nodes. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() }, view.hint?.let { "[$it]" })
        view is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(false)
            .flatMap { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screenshot(view: View, file: File): File {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
