/*
 * Gson-mapped response payload; the JSON keys header and body fill the fields hei and bei.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName
import ir.tordarex.intagrate.model.Body
import ir.tordarex.intagrate.model.Header

data class ComputationalResponseDto(
    @SerializedName("header") val hei: Header? = null,
    @SerializedName("body") val bei: List<Body?>? = null
)
