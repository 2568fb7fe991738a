package ir.tordarex.data.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The user's app settings, embedded in user_config; the constructor order is the one
 * TaxPayerDao_Impl reads the columns in.
 */
@Parcelize
data class ConfigMeta(
    val userFt: Int? = null,
    val userBillid: String? = null,
    val userCrn: String? = null,
    val showFavoriteStuffsInCart: Boolean? = null,
    val showCategorizedStuffsInCart: Boolean? = null,
    val inventoryManagementEnabled: Boolean? = null,
    val userBros: Double? = null,
    val userConsfee: Double? = null,
    val userSpro: Double? = null,
    val sendToIntaApproval: Boolean? = null,
    val printerDpi: Int? = null,
    val printerWidthMM: Float? = null,
    val printerIpAddr: String? = null,
    val printerPort: Int? = null,
    val printFromExternal: Boolean? = null
) : Parcelable
