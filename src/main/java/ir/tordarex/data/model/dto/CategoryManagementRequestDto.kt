/*
 * Holds one name that Gson writes and reads under the JSON key "name".
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class CategoryManagementRequestDto(
    @SerializedName("name") val name: String
)
