/*
 * Holds fiscal details tied to a trade name: status, sale threshold, economic code and national
 * id, each read from the same-named JSON key.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * All five fields are nullable strings defaulting to null, the threshold included.
 */
data class FiscalFullInformationDto(
    @SerializedName("nameTrade")
    val nameTrade: String? = null,
    @SerializedName("fiscalStatus")
    val fiscalStatus: String? = null,
    @SerializedName("saleThreshold")
    val saleThreshold: String? = null,
    @SerializedName("economicCode")
    val economicCode: String? = null,
    @SerializedName("nationalId")
    val nationalId: String? = null
)
