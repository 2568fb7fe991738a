/*
 * Wraps an optional AppAuth TokenResponse, null by default, in a type declared Serializable.
 */
package ir.tordarex.data.model.domain

import java.io.Serializable

import net.openid.appauth.TokenResponse

data class AuthToken(val token: TokenResponse? = null) : Serializable
