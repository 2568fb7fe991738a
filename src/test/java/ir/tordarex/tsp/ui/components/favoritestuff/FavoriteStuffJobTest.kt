package ir.tordarex.tsp.ui.components.favoritestuff

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import ir.tordarex.data.Result
import ir.tordarex.data.local.preference.AppPreference
import ir.tordarex.data.remote.networking.ApiConfig
import ir.tordarex.tsp.AppHarness
import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.components.favoritestuff.management.FavoriteStuffsManagementFragment
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Issue 16: favourite goods as a user drives them against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FavoriteStuffJobTest {
    private lateinit var activity: FragmentActivity
    private val root get() = activity.window.decorView
    private val api get() = ApiConfig.getApiService(AppPreference(AppHarness.app), Authenticator.NONE)

    @Before fun open() {
        // the backend's port is shared with other builds on this host: wait for it
        while (runCatching { AppHarness.startBackend() }.isFailure) Thread.sleep(2000)
        AppHarness.online(); AppHarness.login()
        activity = AppHarness.launch() as FragmentActivity
        AppHarness.waitFor { root.findViewById<View>(R.id.button_goto_favorite_goods)?.isShown == true }
        root.click(R.id.button_goto_favorite_goods)
        root.findViewById<ViewPager2>(R.id.view_pager_favorites_management).currentItem = 1
        AppHarness.idle(2000)
    }

    @After fun stop() = AppHarness.stopBackend()

    private fun fragments(f: List<Fragment> = activity.supportFragmentManager.fragments): List<Fragment> =
        f + f.flatMap { fragments(it.childFragmentManager.fragments) }
    private fun dialog(): View = fragments().filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView
    private fun catalogue(): View = fragments().filterIsInstance<FavoriteStuffsManagementFragment>().single().requireView()
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun View.click(id: Int) { findViewById<View>(id).performClick(); AppHarness.idle() }
    private fun favourites() = (runBlocking { api.getPayerFavoriteStuffs() } as Result.Success).data

    @Test
    fun addToFavouritesWithAPriceAndWithout() {
        catalogue().findViewById<View>(R.id.recycler_view_dialog_favors).click(R.id.button_add_to_favorites)
        dialog().click(R.id.button_submit_fav_stuff)
        assertEquals(AppHarness.app.getString(R.string.please_enter_required_values),
            snackbarText())
        assertEquals(0, favourites().items!!.size)

        dialog().type(R.id.edit_text_stuff_fee, "250000")
        dialog().click(R.id.button_submit_fav_stuff)
        AppHarness.idle(2000)
        val added = favourites().items!!.single()
        assertEquals("نان سنگک", added.favSstt)
        assertEquals(250000.0, added.fee!!, 0.0)
    }

    private fun snackbarText() = dialog().findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
}
