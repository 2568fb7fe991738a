/*
 * Holds one error or warning entry from JSON: its message, code and rule name, plus the body,
 * payment or shipping-good id it refers to.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * Arrives nested in ErrorGroupDto.errors; every value, codes included, stays a nullable string.
 */
data class ErrorWarningItemDto(
    @SerializedName("shippingGoodId") val shippingGoodId: String? = null,
    @SerializedName("paymentId") val paymentId: String? = null,
    @SerializedName("errorMessage") val errorMessage: String? = null,
    @SerializedName("ruleName") val ruleName: String? = null,
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("bodyId") val bodyId: String? = null
)
