/*
 * Retries on the calling thread and blocks it with Thread.sleep, so every wait adds to the
 * caller's total time.
 */
package ir.tordarex.data.remote.networking

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends a call again, up to [maxRetries] more times, when it fails with an IOException or a 5xx
 * answer. The wait before retry n is n seconds (LINEAR) or 2^(n-1) seconds (EXPONENTIAL); no retry
 * starts once [timeout] ms have passed since the first try.
 */
class RetryPolicyInterceptor(
    private val maxRetries: Int,
    private val timeout: Long,
    private val retryStrategy: RetryStrategy
) : Interceptor {

    enum class RetryStrategy { LINEAR, EXPONENTIAL }

    override fun intercept(chain: Interceptor.Chain): Response {
        val start = System.currentTimeMillis()
        var attempt = 0
        while (true) {
            var error: IOException? = null
            val response = try {
                chain.proceed(chain.request())
            } catch (e: IOException) {
                error = e
                null
            }
            if (response != null && response.code < 500) return response
            attempt++
            val wait = when (retryStrategy) {
                RetryStrategy.LINEAR -> attempt * 1000L
                RetryStrategy.EXPONENTIAL -> (1L shl (attempt - 1)) * 1000L
            }
            // Example with LINEAR, maxRetries 3, timeout 4000 and fast failures: waits of 1 s and
            // 2 s run, then at about 3 s the third wait would end past 4000, so the third failure
            // is returned or rethrown.
            if (attempt > maxRetries || System.currentTimeMillis() - start + wait > timeout) {
                return response ?: throw error!!
            }
            // Closing the failed 5xx answer frees its connection before the next try.
            response?.close()
            Thread.sleep(wait)
        }
    }
}
