/*
 * Gson-mapped developer contact, where phone and email are each null when absent.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class DeveloperContactDto(
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("email")
    val email: String? = null
)
