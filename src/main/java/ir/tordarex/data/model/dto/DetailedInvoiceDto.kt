/*
 * Maps one invoice from JSON via Gson: an optional encrypted payload, status strings, an id, and
 * the integration model's header, body, extension and payment data, each left null when its key is
 * absent.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName
import ir.tordarex.intagrate.model.Body
import ir.tordarex.intagrate.model.Extension
import ir.tordarex.intagrate.model.Header
import ir.tordarex.intagrate.model.Payment

/**
 * The properties bei, eei, hei and pei are read from the keys body, extension, header and
 * payments.
 */
data class DetailedInvoiceDto(
    @SerializedName("encryptedPayload") val encryptedPayload: EncryptedPayloadDto?= null,

     @SerializedName("intaStatus") val intaStatus: String ?=null,
     @SerializedName("id") val id: String ?=null,
       @SerializedName("status") val status:
         String ?=null,

    @SerializedName("body") val bei:
    List<Body> ?= null,

    @SerializedName("extension") val eei:
    List<Extension> ?=null,

    @SerializedName("header") val hei:
    Header ?=null,

    @SerializedName("payments") val pei:
    List<Payment> ?=null,

)
