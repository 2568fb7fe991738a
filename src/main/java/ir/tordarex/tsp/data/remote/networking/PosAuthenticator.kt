/*
 * Refreshes the bearer token when OkHttp reports an authentication challenge on a response. It
 * does this with a refresh_token grant against the auth service, then saves the new access token
 * and retries the failed request with it. Work runs inside a lock on this instance, so concurrent
 * 401s on threads sharing it refresh once. Later callers see the changed saved token and simply
 * retry with it. When the refresh fails, it silently reports token diagnostics to ACRA, clears the
 * stored auth prefs and returns null, so the caller receives the original 401.
 */
package ir.tordarex.tsp.data.remote.networking

import com.auth0.android.jwt.JWT
import com.google.gson.Gson

import ir.tordarex.commons.utils.extensions.primitives.redact
import ir.tordarex.data.local.preference.AppPreference
import ir.tordarex.data.model.dto.AccessTokenResponseDto

import java.util.Date

import okhttp3.Authenticator
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import org.acra.ACRA

/**
 * مدیریت فرآیند ارسال درخواست token و دریافت نتیجه
 */
class PosAuthenticator(
    /**
     * دسترسی سیستم به اطلاعات احراز هویت.
     */
    private val mAppPreference: AppPreference,

    private val mClient: OkHttpClient
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A request that went out without a bearer header is not retried, and a null return tells
        // OkHttp to hand the 401 back unchanged.
        if (response.request.header("Authorization") == null) {
            // ...for dismiss endless loop :)
            return null
        }
        synchronized(this) {
            val savedToken = mAppPreference.getSavedToken

            savedToken ?: return null

            // check if token is not changed in another thread (use saved token)
            if (savedToken != null && response.request.header("Authorization") != "Bearer ${savedToken.accessToken}") {
                // Example: this request carried "Bearer A" while another thread has already stored
                // B, so the request is retried with B and no network call is made.
                return response
                    .request
                    .newBuilder()
                    .header("Authorization", "Bearer ${savedToken.accessToken}")
                    .build()
            }

            // Every failure path lands in the catch and yields null, including a network error, a
            // non-2xx status or a missing body (where the !! throws).
            val newToken = try {
                val requestBody = FormBody
                    .Builder()
                    .add("client_id", "Android")
                    .add("client_secret", "CLIENT_SECRET_PLACEHOLDER")
                    .add("grant_type", "refresh_token")
                    .add("refresh_token", savedToken.refreshToken)
                    .build()

                val request = Request.Builder()
                    .url(ir.tordarex.constants.BuildConfig.AUTH_SERVICE_URL + "/connect/token")
                    .post(requestBody)
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .build()

                val accessTokenCall = mClient.newCall(request)
                val response = accessTokenCall.execute()

                response.takeIf { it.isSuccessful }?.body?.let {
                    Gson().fromJson(it.string(), AccessTokenResponseDto::class.java)
                }!!
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // The copy keeps the saved refresh token and other fields, replacing only the access
            // token and its expiry.
            if (newToken != null) {
                mAppPreference.saveUserAuthenticationInfo(
                    savedToken.copy(
                        accessToken = newToken.accessToken,
                        expiresIn = newToken.expiresIn
                    )
                )

                // The challenged response is closed before the retry request is built from it.
                response.close() // close the response body to free up resources

                return response.request
                    .newBuilder()
                    .removeHeader("Authorization")
                    .addHeader("Authorization", "Bearer ${newToken.accessToken}")
                    .build()
            } else {
                val accessToken = savedToken.accessToken
                // The claims are decoded only for the report; jti is cut to 8 characters and any
                // decoding failure becomes "jwt-decode-error".
                val jwtInfo = try {
                    val jwt = JWT(accessToken)
                    val sub = jwt.subject ?: "no-sub"
                    val aud = jwt.audience?.takeIf { it.isNotEmpty() }?.joinToString(",") ?: "no-aud"
                    val exp = jwt.expiresAt ?: "no-exp"
                    val jti = jwt.getClaim("jti").asString()?.take(8) ?: "no-jti"
                    "sub=$sub; aud=$aud; exp=$exp; jti=$jti"
                } catch (_: Exception) { "jwt-decode-error" }

                ACRA.errorReporter.handleSilentException(Exception("Token refresh failed:\n" +
                        "clientId: Android\n" +
                        "jwtInfo: $jwtInfo\n" +
                        "refreshToken: ${savedToken.refreshToken.redact()}\n" +
                        "time: ${Date()}"))
                // Clearing prefs makes later challenges stop at the null-token check above.
                mAppPreference.removeAuthenticationPrefs()
                return null
            }
        }
    }
}
