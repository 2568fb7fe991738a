/*
 * Builds the OkHttp client and the pieces that authenticate its calls. The client chains URL,
 * content-type, retry and logging interceptors with 10-second timeouts. PosAuthHandler and
 * PosAuthenticator are supplied behind their interfaces, and the authenticator gets the same
 * client type for its own token request.
 */
package ir.tordarex.tsp.di

import dagger.Module
import dagger.Provides

import ir.tordarex.data.local.preference.AppPreference
import ir.tordarex.data.remote.networking.AuthHandler
import ir.tordarex.data.remote.networking.RetryPolicyInterceptor
import ir.tordarex.data.remote.networking.interceptor.ContentTypeInterceptor
import ir.tordarex.data.remote.networking.interceptor.UrlInterceptor
import ir.tordarex.tsp.BuildConfig
import ir.tordarex.tsp.data.remote.networking.PosAuthHandler
import ir.tordarex.tsp.data.remote.networking.PosAuthenticator

import java.util.concurrent.TimeUnit

import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
class NetworkModule {

    @Provides
    fun provideHttpClient(): OkHttpClient {
        // Application interceptors run in the order added, so logging sees requests after the URL
        // and content-type interceptors have changed them. Bodies are logged only in debug builds.
        return OkHttpClient
            .Builder()
            .addInterceptor(UrlInterceptor())
            .addInterceptor(ContentTypeInterceptor())
            .addInterceptor(
                RetryPolicyInterceptor(
                    maxRetries = 3,
                    timeout = TimeUnit.SECONDS.toMillis(10),
                    retryStrategy = when ("LINEAR".lowercase()) {
                        "linear" -> RetryPolicyInterceptor.RetryStrategy.LINEAR
                        "exponential" -> RetryPolicyInterceptor.RetryStrategy.EXPONENTIAL
                        else -> RetryPolicyInterceptor.RetryStrategy.LINEAR
                    }
                )
            )
            .addInterceptor(
                HttpLoggingInterceptor().setLevel(
                    if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY
                    else HttpLoggingInterceptor.Level.NONE
                )
            )
            .connectTimeout(
                TimeUnit.SECONDS.toMillis(10),
                TimeUnit.MILLISECONDS
            )
            .readTimeout(
                TimeUnit.SECONDS.toMillis(10),
                TimeUnit.MILLISECONDS
            )
            .writeTimeout(
                TimeUnit.SECONDS.toMillis(10),
                TimeUnit.MILLISECONDS
            )
            .build()
    }

    @Provides
    fun provideAuthHandler(): AuthHandler {
        return PosAuthHandler()
    }

    /**
     * The client passed here has no authenticator set, so the token request made inside
     * PosAuthenticator cannot trigger authenticate again.
     */
    @Provides
    fun provideAuthenticator(
        appPreference: AppPreference,
        client: OkHttpClient
    ): Authenticator {
        return PosAuthenticator(appPreference, client)
    }
}
