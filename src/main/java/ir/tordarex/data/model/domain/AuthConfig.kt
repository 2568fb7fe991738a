/*
 * Groups eight immutable strings for an authorization client: credentials, redirect addresses,
 * issuer, scopes and endpoint addresses.
 */
package ir.tordarex.data.model.domain

data class AuthConfig(
    val clientId: String,
    val clientSecret: String,
    val redirectUri: String,
    val endSessionRedirectUri: String,
    val issuer: String,
    val scopes: String,
    val jwksUri: String,
    val openidUri: String,
)
