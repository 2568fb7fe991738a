/*
 * Holds one header record as a mutable data class that can be passed between Android components
 * through a Parcel. The private Parcel constructor and writeToParcel must handle every field in
 * the same order and with the same null-flag scheme, including the nested TspSgItem list. Any
 * field that is added, removed or reordered must therefore change both together. Computed
 * properties below derive payment figures from tbill, tvam, todam and the three payment fields.
 * The creditValue setter is the only shown code that writes insp from those figures.
 */
package ir.tordarex.data.model.domain

import android.os.Parcel
import android.os.Parcelable
import ir.tordarex.data.remote.networking.Exclude
import kotlin.math.max
import kotlin.math.min

/**
 * Parameter order fixes both the positional call in the Parcel constructor and the parcel layout.
 * The last three Exclude fields default to zero and feed epayAmount, payableAmount and
 * creditValue.
 */
data class TspHeaderItem(
    var tins: String,
    val inty: Int,
    var indatim: Long,
    val inp: Int,
    var ins: Int,
    var tprdis: Double,
    var tadis: Double,
    var tvam: Double,
    var todam: Double = 0.0,
    var tbill: Double,
    var insp: Double? = null,//برداشتی از حساب الکترونیک
    val fid: String? = null,
    val icid: String? = null,
    var ft: Int? = null,
    val inno: String? = null,
    val scln: String? = null,
    val indati2m: Long? = null,
    var irtaxid: String? = null,
    var setm: Int? = null,
    val cap: Double? = null,//برداخت پول نقد
    val bid: String? = null,
    val tvop: Double? = null,
    val bpc: String? = null,
    val taxid: String? = null,
    val tax17: Double? = null,
    val scc: String? = null,
    val billid: String? = null,
    val tdis: Double? = null,
    var tob: Int? = null,
    var tinb: String? = null,
    val sbc: String? = null,
    val bbc: String? = null,
    val bpn: String? = null,
    val crn: String? = null,
    val cdcn: String? = null,
    val cdcd: Int? = null,
    val tonw: Double? = null,
    val torv: Double? = null,
    val tocv: Double? = null,
    val tinc: String? = null,
    val lno: String? = null,
    val lrno: String? = null,
    val ocu: String? = null,
    val oci: String? = null,
    val dco: String? = null,
    val dci: String? = null,
    val tid: String? = null,
    val rid: String? = null,
    val lt: String? = null,
    val cno: String? = null,
    val did: String? = null,
    var sg: List<TspSgItem>? = null,
    val asn: String? = null,
    val asd: Long? = null,

    @Exclude
    val buyerName: String? = null,
    @Exclude
    val buyerPhone: String? = null,

    @Exclude
    var payedAmount: Double = 0.0, //برداخت پول از کیف پول
    @Exclude
    var physicalPayAmount: Double = 0.0, //فقط برداخت پول نقد
    @Exclude
    // اگر بزرگتر از صفر باشد یعنی مصرفکننده چک دارد
    private var creditPayAmount: Double = 0.0, //برداخت چک و اعتبار
) : Parcelable {

    // Reads fields by position in the exact order writeToParcel wrote them. A nullable number is
    // preceded by an Int flag: 0 means null, and any other value means the number follows. Strings
    // carry their own null state. The non-null assertion on the first string throws if the parcel
    // held null there.
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        kotlin.run {
            // Flag 0 restores a null list, which stays distinct from an empty list written as flag
            // 1 with size 0.
            if (parcel.readInt() == 0) null
            else {
                val list = mutableListOf<TspSgItem>()
                // The size read first bounds the loop, and each item reads its own fields from the
                // same parcel in turn.
                parcel.readInt().also { size ->
                    for (i in 0 until size)
                        list.add(TspSgItem.createFromParcel(parcel))
                }
                list
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()
    )

    // Mirrors the Parcel constructor field by field. The three payment amounts written last are
    // plain doubles with no flag because they are non-null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tins)
        parcel.writeInt(inty)
        parcel.writeLong(indatim)
        parcel.writeInt(inp)
        parcel.writeInt(ins)
        parcel.writeDouble(tprdis)
        parcel.writeDouble(tadis)
        parcel.writeDouble(tvam)
        parcel.writeDouble(todam)
        parcel.writeDouble(tbill)
        // Writes flag 0 alone for null, or flag 1 followed by the value. Every nullable number
        // below uses the same pattern.
        if (insp == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(insp!!)
        }
        parcel.writeString(fid)
        parcel.writeString(icid)
        if (ft == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(ft!!)
        }
        parcel.writeString(inno)
        parcel.writeString(scln)
        if (indati2m == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(indati2m)
        }
        parcel.writeString(irtaxid)
        if (setm == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(setm!!)
        }
        if (cap == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(cap)
        }
        parcel.writeString(bid)
        if (tvop == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(tvop)
        }
        parcel.writeString(bpc)
        parcel.writeString(taxid)
        if (tax17 == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(tax17)
        }
        parcel.writeString(scc)
        parcel.writeString(billid)
        if (tdis == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(tdis)
        }

        if (tob == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(tob!!)
        }
        parcel.writeString(tinb)
        parcel.writeString(sbc)
        parcel.writeString(bbc)
        parcel.writeString(bpn)
        parcel.writeString(crn)
        parcel.writeString(cdcn)
        if (cdcd == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(cdcd)
        }
        if (tonw == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(tonw)
        }
        if (torv == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(torv)
        }
        if (tocv == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(tocv)
        }
        parcel.writeString(tinc)
        parcel.writeString(lno)
        parcel.writeString(lrno)
        parcel.writeString(ocu)
        parcel.writeString(oci)
        parcel.writeString(dco)
        parcel.writeString(dci)
        parcel.writeString(tid)
        parcel.writeString(rid)
        parcel.writeString(lt)
        parcel.writeString(cno)
        parcel.writeString(did)
        // Writes the presence flag, then the count, then each item, matching the read loop in the
        // constructor.
        if (sg == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(sg!!.size)
            sg!!.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(asn)
        if (asd == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(asd!!)
        }
        // These Exclude fields are still parceled, so they survive a Parcel round trip.
        parcel.writeString(buyerName)
        parcel.writeString(buyerPhone)
        parcel.writeDouble(payedAmount)
        parcel.writeDouble(physicalPayAmount)
        parcel.writeDouble(creditPayAmount)
    }

    // Returning 0 reports no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Bill total clamped at zero, so a tbill of -50 gives 0.
    val totalPayAmount: Double
        get() = max(tbillOrZero, 0.0)

    // Amount still due after wallet and cash payments, never negative. A tbill of 1000 with
    // payedAmount 200 and physicalPayAmount 300 gives 500, and payments above the bill give 0.
    val epayAmount: Double
        get() = max(tbillOrZero - payedAmount - physicalPayAmount, 0.0)

    // Subtracts the credit portion from epayAmount and clamps at zero. Continuing the example, a
    // creditValue of 100 leaves 400.
    val payableAmount get() = max(epayAmount - creditValue, 0.0)

    // Null, zero and negative cap all count as 0.
    val capOrZero get() = if (cap != null && cap > 0) cap else 0.0

    // Share of the bill taken by tvam plus todam, so 90 plus 10 over 1000 gives 0.1. Double
    // division by a zero tbill yields Infinity or NaN rather than throwing, and the check maps
    // both to 0.
    val taxAndValueAddedRatio
        get() = try {
            val ratio = (tvam + todam) / tbill
            if (ratio.isInfinite() || ratio.isNaN()) 0.0 else ratio
        } catch (e: Exception) {
            0.0
        }

    // Reading returns the stored credit amount. Setting it also recomputes insp as the credit
    // minus tvam and todam, capped at inspMax. With tbill 1000, tvam 90 and todam 10, a value of
    // 600 gives insp 500. A value of 1200 gives 1100, capped to 900. A value of 50 gives -50,
    // since only the upper bound is applied.
    var creditValue: Double
        get() = creditPayAmount
        set(value) {
            creditPayAmount = value
            val calculatedInsp = value - tvam - todam
            insp = min(calculatedInsp, inspMax)
        }
    // Bill left after removing tvam and todam, computed from the raw tbill without clamping. It is
    // negative when those two exceed tbill.
    val inspMax get() = tbill - tvam - todam

    // A null insp counts as 0.
    val inspOrZero get() = insp?.toDouble() ?: 0.0

    // Zero or negative tbill becomes 0. totalPayAmount and epayAmount use this value, while
    // inspMax and the ratio use the raw tbill.
    val tbillOrZero get() = if (tbill > 0) tbill else 0.0

    // Android reads this CREATOR object to rebuild instances. createFromParcel delegates to the
    // private constructor, and newArray returns a null-filled array of the requested size.
    companion object CREATOR : Parcelable.Creator<TspHeaderItem> {
        override fun createFromParcel(parcel: Parcel): TspHeaderItem {
            return TspHeaderItem(parcel)
        }

        override fun newArray(size: Int): Array<TspHeaderItem?> {
            return arrayOfNulls(size)
        }
    }
}
