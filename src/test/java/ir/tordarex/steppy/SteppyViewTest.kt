/*
 * Checks that SteppyView moves a NavController between destinations when steps advance or go back,
 * and that it reports a zero-based step index.
 */
package ir.tordarex.steppy

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SteppyViewTest {
    @Test
    fun stepsMoveTheNavControllerForwardAndBack() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set on the activity before SteppyView is created with it.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val host = NavHostFragment()
        // commitNow attaches the host at once, so its navController can be read on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val nav = host.navController
        // The graph has destinations 1, 2 and 3, and starts at 1.
        nav.graph = nav.createGraph(id = 100, startDestination = 1) {
            fragment<Fragment>(1)
            fragment<Fragment>(2)
            fragment<Fragment>(3)
        }
        val steppy = SteppyView(activity)
        // Steps follow the list order, so step 0 is destination 1.
        steppy.setupWithNavController(nav, listOf(SteppyDestination("a", 1), SteppyDestination("b", 2), SteppyDestination("c", 3)))

        steppy.goToNextStep()
        steppy.goToNextStep(false)
        // Navigation finishes only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, nav.currentDestination?.id)
        // Two forward moves reach destination 3, which is step index 2.
        assertEquals(2, steppy.getCurrentStep())

        steppy.goToPreviousStep()
        shadowOf(Looper.getMainLooper()).idle()
        // One move back returns to destination 2, which is step index 1.
        assertEquals(2, nav.currentDestination?.id)
        assertEquals(1, steppy.getCurrentStep())
    }
}
