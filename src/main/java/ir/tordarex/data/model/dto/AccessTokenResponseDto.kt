/*
 * Maps an access token response for Gson, where most fields accept both a snake_case key and a
 * camelCase alternate key.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class AccessTokenResponseDto(

    @SerializedName( value = "id_token", alternate = ["idToken"])
    val idToken: String? = null,

    @SerializedName( value = "access_token", alternate = ["accessToken"])
    val accessToken: String,

    @SerializedName(value = "expires_in", alternate = ["expiresIn"])
    val expiresIn: Long,

    @SerializedName(value = "token_type", alternate = ["tokenType"])
    val tokenType: String,

    @SerializedName(value = "refresh_token", alternate = ["refreshToken"])
    val refreshToken: String,

    @SerializedName( "scope")
    val scopes: String,
)
