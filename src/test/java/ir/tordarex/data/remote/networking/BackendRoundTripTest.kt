package ir.tordarex.data.remote.networking

import org.robolectric.RuntimeEnvironment
import ir.tordarex.constants.BuildConfig
import ir.tordarex.data.Result
import ir.tordarex.data.local.preference.AppPreference
import ir.tordarex.data.model.dto.FavoriteBuyerDto
import java.net.URI
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer

/** Login, then a favourite buyer stored and listed, through the app's ApiService and the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class BackendRoundTripTest {
    @Before fun start() = BackendServer.start(URI(BuildConfig.TSP_PORTAL_URL).port)
    @After fun stop() = BackendServer.stop()

    @Test fun loginThenAddAndListFavouriteBuyer() = runBlocking {
        val pref = AppPreference(RuntimeEnvironment.getApplication())
        val api = ApiConfig.getApiService(pref, Authenticator.NONE)
        assertTrue(api.getFavoriteBuyers(pageNumber = 1, pageSize = 10000) is Result.Error)

        val token = api.authorize(BuildConfig.CLIENT_ID, BuildConfig.CLIENT_SECRET, "password",
            BackendServer.DEMO_PHONE, BackendServer.DEMO_PASSWORD, BuildConfig.SCOPES)
        pref.saveUserAuthenticationInfo((token as Result.Success).data)

        val saved = api.submitFavoriteBuyer(FavoriteBuyerDto(favName = "فروشگاه الف", tinb = "10101234567", tob = 2))
        val listed = api.getFavoriteBuyers(pageNumber = 1, pageSize = 10000) as Result.Success
        assertEquals(listOf((saved as Result.Success).data), listed.data.items)
        assertEquals("فروشگاه الف", listed.data.items!![0].favName)
    }
}
