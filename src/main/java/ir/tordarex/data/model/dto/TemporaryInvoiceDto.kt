/*
 * Gson model of a temporary invoice: an optional id plus payment, body and extension lists and a
 * header.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName
import ir.tordarex.intagrate.model.Body
import ir.tordarex.intagrate.model.Extension
import ir.tordarex.intagrate.model.Header
import ir.tordarex.intagrate.model.Payment

/**
 * The JSON keys payments, body, extension and header are bound to pei, bei, eei and hei through
 * SerializedName, so renaming a property keeps the wire format.
 */
data class TemporaryInvoiceDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("payments")
    val pei: List<Payment>? = null,
    @SerializedName("body")
    val bei: List<Body>? = null,
    @SerializedName("extension")
    val eei: List<Extension>? = null,
    @SerializedName("header")
    val hei: Header? = null
)
