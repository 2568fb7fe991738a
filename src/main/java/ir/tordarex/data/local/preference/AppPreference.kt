package ir.tordarex.data.local.preference

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.google.gson.GsonBuilder
import ir.tordarex.data.model.dto.AccessTokenResponseDto
import ir.tordarex.data.utlis.UriTypeAdapter
import javax.inject.Inject

/**
 * This class handles our stored user token data in private-mode SharedPreferences, so other applications can't access this data.
 * The token is stored in a json format with the use of the GSON library.
 * */
class AppPreference @Inject constructor(private val mContext: Context) {

    private val mPreference = mContext.getSharedPreferences(
        "app_preference", Context.MODE_PRIVATE
    )

    fun getContext() = mContext

    fun suggestUpdate(suggest: Boolean) {
        mPreference.edit()
            .putBoolean(PREF_SUGGEST_UPDATE, suggest)
            .apply()
    }

    val suggestUpdate: Boolean get() {
        // Defaults to true, so an install that never stored the flag suggests updates.
        return mPreference.getBoolean(PREF_SUGGEST_UPDATE, true)
    }


    /**
     * Serializes the given token response into Json using GSON and stores it in the SharedPreferences.
     * */
    fun saveUserAuthenticationInfo(authModel: AccessTokenResponseDto) {
        // Uri fields need their own adapter; this matches the Gson setup in getSavedToken so
        // stored JSON reads back the same way.
        val gson = GsonBuilder()
            .registerTypeAdapter(Uri::class.java, UriTypeAdapter())
            .create()
        val tokenResponse = gson.toJson(authModel)
        mPreference.edit()
            .putString(PREF_AUTH_TOKEN, tokenResponse)
            .apply()
    }

    /**
     * Calling this method will take out the existing stored token information from the SharedPreferences.
     * If there is no stored information, or it can't be parsed, the returned object is null; otherwise it is parsed into an AccessTokenResponseDto.
     * */
    val getSavedToken: AccessTokenResponseDto? get() {
        val gson = GsonBuilder()
            .registerTypeAdapter(Uri::class.java, UriTypeAdapter())
            .create()
        // A missing key yields the PREF_UNAVAILABLE sentinel rather than null; the sentinel and an
        // empty string both count as no token.
        val json: String? = mPreference.getString(PREF_AUTH_TOKEN, PREF_UNAVAILABLE)
        var data: AccessTokenResponseDto? = null
        if (!(json == PREF_UNAVAILABLE || json.isNullOrEmpty())) {
            // Malformed JSON is logged and swallowed, so callers get null just as when no token is
            // stored.
            try {
                data = gson.fromJson(json, AccessTokenResponseDto::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return data
    }

    fun isUserAuthorized(): Boolean {
        // Only checks that a stored token parses; its contents are not examined.
        return getSavedToken != null
    }

    fun removeAuthenticationPrefs() {
        // apply() updates the in-memory values at once, so isUserAuthorized returns false right
        // after this call even before the disk write finishes.
        mPreference.edit().remove(PREF_AUTH_TOKEN)
            .apply()
    }


    fun isFirstLaunch(): Boolean {
        // Stays true until setFirstLaunch stores false.
        return mPreference.getBoolean(PREF_FIRST_TIME_LAUNCH, true)
    }

    fun setFirstLaunch(firstTime: Boolean) {
        mPreference
            .edit()
            .putBoolean(PREF_FIRST_TIME_LAUNCH, firstTime)
            .apply()
    }

    companion object SharedPreference {
        const val PREF_AUTH_TOKEN = "__PREF_AUTH_TOKEN"
        const val PREF_USER = "__PREF_USER"
        const val PREF_FIRST_TIME_LAUNCH = "__PREF_FIRST_TIME_LAUNCH"
        const val PREF_SUGGEST_UPDATE = "__PREF_SUGGEST_UPDATE"
        const val PREF_UNAVAILABLE = "__EMPTY_VALUE"
    }

}
