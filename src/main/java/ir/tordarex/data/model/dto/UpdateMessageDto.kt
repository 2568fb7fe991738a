/*
 * Gson model of an update message's title and description, both optional.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class UpdateMessageDto(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("title")
    val title: String? = null
)
