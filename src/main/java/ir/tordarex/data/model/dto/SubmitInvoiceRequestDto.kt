/*
 * Groups Payment, Body and Extension lists and one Header for Gson; each property maps to its
 * named JSON key and, lacking defaults, must be passed, possibly as null.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName
import ir.tordarex.intagrate.model.Body
import ir.tordarex.intagrate.model.Extension
import ir.tordarex.intagrate.model.Header
import ir.tordarex.intagrate.model.Payment

data class SubmitInvoiceRequestDto(

    @SerializedName("payments")
    val pei: List<Payment>?,

    @SerializedName("body")
    val bei: List<Body>?,

    @SerializedName("extension")
    val eei: List<Extension>?,

    @SerializedName("header")
    val hei: Header?
)
