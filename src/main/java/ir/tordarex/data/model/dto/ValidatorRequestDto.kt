/*
 * Gson request payload that pairs a VAT-included flag with header, body, payment and extension
 * data from the integration model.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName
import ir.tordarex.intagrate.model.Body
import ir.tordarex.intagrate.model.Extension
import ir.tordarex.intagrate.model.Header
import ir.tordarex.intagrate.model.Payment

/**
 * Only isVatIncluded is non-nullable, and no parameter has a default, so every argument must be
 * passed explicitly.
 */
data class ValidatorRequestDto(
    @SerializedName("isVatIncluded")
    val isVatIncluded: Boolean,
    @SerializedName("header")
    val hei: Header?,
    @SerializedName("body")
    val bei: List<Body>?,
    @SerializedName("payments")
    val pei: List<Payment>?,
    @SerializedName("extension")
    val eei: List<Extension>?
)
