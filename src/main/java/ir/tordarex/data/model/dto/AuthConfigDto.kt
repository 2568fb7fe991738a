/*
 * Holds OpenID Connect client settings as Gson reads them from JSON: client credentials, redirect
 * targets for sign-in and sign-out, the issuer, scopes, and the key-set and discovery URIs.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class AuthConfigDto(
    @SerializedName("client_id") val clientId: String? = null,
    @SerializedName("client_secret") val clientSecret: String? = null,
    @SerializedName("redirect_uri") val redirectUri: String? = null,
    @SerializedName("end_session_redirect_uri") val endSessionRedirectUri: String? = null,
    @SerializedName("issuer") val issuer: String? = null,
    @SerializedName("scopes") val scopes: String? = null,
    @SerializedName("jwks_uri") val jwksUri: String? = null,
    @SerializedName("openid_uri") val openidUri: String? = null
)
