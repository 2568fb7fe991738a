/*
 * Gson serializes id under the JSON key category_id; the id is non-null and has no default.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class CategoryAssignmentRequestDto(
    @SerializedName("category_id")
    val id:Int
)
