/*
 * Gson-mapped configuration bundle with user values, cart display flags, inventory and approval
 * switches, and receipt printer settings.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key absent from the JSON reads as null and
 * callers must pick their own fallback; only userFt, userBros, userConsfee, userSpro and
 * sendToIntaApproval are var, so only they can be reassigned after parsing.
 */
data class ConfigMetaDto(
    @SerializedName("userFt") var userFt: Int? = null,
    @SerializedName("userBillid") val userBillid: String? = null,
    @SerializedName("userCrn") val userCrn: String? = null,
    @SerializedName("showFavoriteStuffsInCart") val showFavoriteStuffsInCart: Boolean? = null,
    @SerializedName("showCategorizedStuffsInCart") val showCategorizedStuffsInCart: Boolean? = null,
    @SerializedName("inventoryManagementEnabled") val inventoryManagementEnabled: Boolean? = null,
    @SerializedName("userBros") var userBros: Double? = null,
    @SerializedName("userConsfee") var userConsfee: Double? = null,
    @SerializedName("userSpro") var userSpro: Double? = null,
    @SerializedName("sendToIntaApproval") var sendToIntaApproval: Boolean? = null,
    @SerializedName("printerDpi") val printerDpi: Int? = null,
    @SerializedName("printerWidthMM") val printerWidthMM: Float? = null,
    @SerializedName("printerIpAddr") val printerIpAddr: String? = null,
    @SerializedName("printerPort") val printerPort: Int? = null,
    @SerializedName("printFromExternal") val printFromExternal: Boolean? = null
)
