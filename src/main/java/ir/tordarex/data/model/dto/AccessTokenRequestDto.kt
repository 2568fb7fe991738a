/*
 * Carries client credentials, grant type, user login and scopes as plain strings.
 */
package ir.tordarex.data.model.dto

data class AccessTokenRequestDto(
    val clientId: String,
    val clientSecret: String,
    val grantType: String,
    val username: String,
    val password: String,
    val scopes: String
)
