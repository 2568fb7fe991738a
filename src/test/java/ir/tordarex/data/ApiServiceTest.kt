/*
 * Exercises ApiService through Retrofit with the app's result call adapter. One test runs against
 * a MockWebServer and the other against an interceptor that answers in place of the network, so
 * neither test reaches a real host.
 */
package ir.tordarex.data

import ir.tordarex.constants.BuildConfig
import ir.tordarex.data.model.dto.SubmitInvoiceRequestDto
import ir.tordarex.data.remote.networking.ApiConfig
import ir.tordarex.data.remote.networking.ApiService
import ir.tordarex.data.remote.networking.interceptor.UrlInterceptor
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiServiceTest {
    /**
     * This is the same Retrofit stack as the app's. The client can be swapped so that a test can
     * insert its own interceptors.
     */
    private fun api(baseUrl: String, client: OkHttpClient = OkHttpClient()) = Retrofit.Builder().baseUrl(baseUrl).client(client)
        .addCallAdapterFactory(ApiConfig.ResultCallAdapterFactory)
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(ApiService::class.java)

    @Test
    fun httpErrorBecomesErrorResultAdvisedAsNetworkError() = runBlocking {
        val server = MockWebServer()
        // A 503 with a valid JSON body shows that the status code alone turns the call into an
        // error.
        server.enqueue(MockResponse().setResponseCode(503).setBody("{}"))
        // advice starts at 0, which no string resource id has, so the assertion fails if onError
        // is never called.
        var advice = 0
        api(server.url("/").toString()).getUserAccount().handleWithAdvisor(onError = { advice = it })
        // The server is shut down before the assertion, so it does not keep running when the
        // assertion fails.
        server.shutdown()
        assertEquals(R.string.network_error, advice)
    }

    @Test
    fun gatewayCallGoesToTheGatewayUrlWithItsKey() = runBlocking {
        var sent: Request? = null
        // UrlInterceptor runs first and rewrites the request. The second interceptor records the
        // result and returns a canned 200 without opening a socket.
        val client = OkHttpClient.Builder().addInterceptor(UrlInterceptor()).addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("\"tax-1\"".toResponseBody("application/json".toMediaType())).build()
        }.build()
        // localhost is only the Retrofit base URL; the assertion at the end shows the request was
        // moved to the gateway URL.
        val result = api("http://localhost/", client).submitGatewayRequest(SubmitInvoiceRequestDto(null, null, null, null))
        // The JSON string body "tax-1" parses into Success carrying that string.
        assertEquals(Result.Success("tax-1"), result)
        assertEquals(BuildConfig.TSP_GATEWAY_URL + "/Invoice/Single", sent!!.url.toString())
        assertEquals(BuildConfig.GATEWAY_X_API_KEY, sent!!.header("X-API-KEY"))
    }
}
