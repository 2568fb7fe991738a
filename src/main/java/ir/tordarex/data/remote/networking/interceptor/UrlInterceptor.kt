/*
 * Rewrites each request's host from a placeholder to the base URL named by an annotation on the
 * Retrofit interface method that issued the call. Retrofit tags the request with an Invocation,
 * which gives the method and its annotations. The first annotation found, in the order
 * CoreService, TSPGateway, TSPPortal, TSPValidator, TSPAuth, decides the URL. Gateway calls also
 * get an API key header. Requests with no Invocation tag or none of these annotations go out
 * unchanged.
 */
package ir.tordarex.data.remote.networking.interceptor

import ir.tordarex.constants.BuildConfig
import ir.tordarex.data.remote.networking.CoreService
import ir.tordarex.data.remote.networking.TSPAuth
import ir.tordarex.data.remote.networking.TSPGateway
import ir.tordarex.data.remote.networking.TSPPortal
import ir.tordarex.data.remote.networking.TSPValidator
import java.io.IOException
import java.lang.reflect.Method
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 *
 * this interceptor helps to change base url on each api call for some endpoints
 */
class UrlInterceptor : Interceptor {
    @Synchronized
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()

        // 1. get the Java Invocation metaData object attached by retrofit to the request
        val invocation = originalRequest.tag(Invocation::class.java)

        // 2. using the Invocation object to get the invoked Method, Then the Method invoked annotations.
        val invMethod: Method? = invocation?.method()
        // All five lookups are null when the request was not built by Retrofit, because there is
        // then no Invocation.
        val isCoreService: CoreService? = invMethod?.getAnnotation(CoreService::class.java)
        val isTSPGateway: TSPGateway? = invMethod?.getAnnotation(TSPGateway::class.java)
        val isTSPPortal: TSPPortal? = invMethod?.getAnnotation(TSPPortal::class.java)
        val isTSPValidator: TSPValidator? = invMethod?.getAnnotation(TSPValidator::class.java)
        val isTSPAuth: TSPAuth? = invMethod?.getAnnotation(TSPAuth::class.java)

        // 3. changing BASE_URL
        if (isCoreService != null) {
            val url =
                originalRequest.url.toString().replace("http://localhost", isCoreService.url)
            // The Request built here is not kept; builder.url has already changed the builder, and
            // the final build reads that change.
            builder.url(url).build()
        } else if (isTSPGateway != null) {
            val url =
                originalRequest.url.toString().replace("http://localhost", isTSPGateway.url)
            builder.url(url).build()
            //send tsp api key to header
            builder.addHeader("X-API-KEY", BuildConfig.GATEWAY_X_API_KEY)
        } else if (isTSPPortal != null) {
            val url =
                originalRequest.url.toString().replace("http://localhost", isTSPPortal.url)
            builder.url(url).build()
        } else if (isTSPValidator != null) {
            val url =
                originalRequest.url.toString().replace("http://localhost", isTSPValidator.url)
            builder.url(url).build()
        } else if (isTSPAuth != null) {
            val url = originalRequest.url.toString().replace("http://localhost", isTSPAuth.url)
            builder.url(url).build()
        }
        // Building from the shared builder carries the rewritten URL and any added header into the
        // chain.
        return chain.proceed(builder.build())
    }

}
