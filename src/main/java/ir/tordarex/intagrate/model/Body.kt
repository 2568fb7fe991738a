package ir.tordarex.intagrate.model

/**
 * One invoice line (bei) as sent to and read from the tax service.
 */
data class Body(
    val id: String,
    val am: Double? = null,
    val prdis: Double? = null,
    val dis: Double? = null,
    val adis: Double? = null,
    val vra: Double? = null,
    val vam: Double? = null,
    val tsstam: Double? = null,
    val fee: Double? = null,
    val sstid: String? = null,
    val sstt: String? = null,
    val mu: String? = null,
    val cfee: Double? = null,
    val cut: String? = null,
    val exr: Double? = null,
    val odt: String? = null,
    val odr: Int = 0,
    val odam: Double? = null,
    val olt: String? = null,
    val olr: Int = 0,
    val olam: Double? = null,
    val consfee: Double? = null,
    val spro: Double? = null,
    val bros: Double? = null,
    val tcpbs: Double? = null,
    val cop: Double? = null,
    val bsrn: String? = null,
    val vop: Double? = null,
    val nw: Double? = null,
    val ssrv: Double? = null,
    val sscv: Double? = null,
    val cpr: Double? = null,
    val cui: Double? = null,
    val sovat: Double? = null
)
