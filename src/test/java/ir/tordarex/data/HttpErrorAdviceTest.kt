package ir.tordarex.data

import ir.tordarex.data.remote.networking.ApiConfig
import ir.tordarex.data.remote.networking.ApiService
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HttpErrorAdviceTest {
    @Test
    fun httpErrorBecomesErrorResultAdvisedAsNetworkError() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(503).setBody("{}"))
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addCallAdapterFactory(ApiConfig.ResultCallAdapterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiService::class.java)
        var advice = 0
        api.getUserAccount().handleWithAdvisor(onError = { advice = it })
        server.shutdown()
        assertEquals(R.string.network_error, advice)
    }
}
