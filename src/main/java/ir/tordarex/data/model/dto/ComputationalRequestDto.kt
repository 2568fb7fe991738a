/*
 * Gson-mapped request payload holding one header and a list of body entries.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName
import ir.tordarex.intagrate.model.Body
import ir.tordarex.intagrate.model.Header

data class ComputationalRequestDto(
    @SerializedName("header") val header: Header? = null,
    @SerializedName("body") val body: List<Body?>? = null
)
