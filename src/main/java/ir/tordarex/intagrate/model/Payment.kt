package ir.tordarex.intagrate.model

import ir.tordarex.intagrate.enums.PmtType

/**
 * One payment (pei) of an invoice; pmt travels as its numeric code.
 */
data class Payment(
    val id: String,
    val iinn: String? = null,
    val acn: String? = null,
    val trmn: String? = null,
    val trn: String? = null,
    val pcn: String? = null,
    val pid: String? = null,
    val pdt: Long? = null,
    val pmt: PmtType? = null,
    val pv: Double? = null
)
