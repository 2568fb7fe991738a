/*
 * Runs the app once under Robolectric against the local backend and reports what the first screen
 * shows, without asserting anything. The backend is started before anything else and stopped in
 * the finally block, so it is shut down even if the launch fails. online() is called before
 * launch() so the activity starts with a connected network.
 */
package ir.tordarex.tsp

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not part of the test suite: run with -Dtest=StartApp): starts the
 * backend replacement, launches the manifest's launcher activity in the manifest's application
 * under Robolectric on an online device, prints the texts the screen shows and writes
 * target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        AppHarness.startBackend()
        try {
            AppHarness.online()
            val activity = AppHarness.launch()
            // The settle time comes from the start.seconds system property and is 5 by default, so
            // -Dstart.seconds=3 idles 3000 ms.
            AppHarness.idle(Integer.getInteger("start.seconds", 5) * 1000L)
            val root = activity.window.decorView
            println("screen: ${activity.javaClass.name}")
            AppHarness.texts(root).forEach { println("  $it") }
            println("screenshot: ${AppHarness.screenshot(root, File("target/start.png")).absolutePath}")
        } finally {
            AppHarness.stopBackend()
        }
    }
}
