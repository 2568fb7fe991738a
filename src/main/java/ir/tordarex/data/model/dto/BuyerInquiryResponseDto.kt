/*
 * Holds the result of a buyer inquiry as Gson parses it from JSON.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * buyer_type arrives as an Int and buyer_status as a String; an absent key leaves its property
 * null.
 */
data class BuyerInquiryResponseDto(
    @SerializedName("buyer_address")      val buyerAddress: String? = null,
    @SerializedName("buyer_type")         val buyerType: Int? = null,
    @SerializedName("buyer_name")         val buyerName: String? = null,
    @SerializedName("buyer_national_id")  val buyerNationalId: String? = null,
    @SerializedName("buyer_status")       val buyerStatus: String? = null,
    @SerializedName("buyer_postal_code")  val buyerPostalCode: String? = null,
)
