/*
 * Adds a bearer Authorization header, built from the saved token, to each outgoing OkHttp request
 * when a token is saved, then passes the request on.
 */
package ir.tordarex.data.remote.networking.interceptor

import ir.tordarex.data.local.preference.AppPreference
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val mAppPreference: AppPreference
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()

        val accessToken = mAppPreference.getSavedToken
        // With no saved token, the request is forwarded without this header.
        accessToken?.apply { builder.addHeader("Authorization", "Bearer ${accessToken.accessToken}") }
        val newRequest = builder.build()

        return chain.proceed(newRequest)
    }
}
