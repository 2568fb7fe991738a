package ir.tordarex.data.remote.networking.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ContentTypeInterceptor : Interceptor {
    /**
     * Each instance lets only one call at a time run this method, and that call holds the lock
     * while proceed waits.
     */
    @Synchronized
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val builder = originalRequest.newBuilder()

        // addHeader appends rather than replaces, so an Accept header already on the request is
        // kept as well.
        builder.addHeader("Accept", "*/*")

        val newRequest = builder.build()

        return chain.proceed(newRequest)
    }
}
