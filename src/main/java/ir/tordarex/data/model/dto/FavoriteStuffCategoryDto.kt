/*
 * Maps a category's id and name; unlike the other DTOs, neither has a default value.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class FavoriteStuffCategoryDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?
)
