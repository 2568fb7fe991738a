package ir.tordarex.intagrate.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.tordarex.intagrate.enums.FtType
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.intagrate.enums.IntyType
import ir.tordarex.intagrate.enums.SetmType
import ir.tordarex.intagrate.enums.TobType

/**
 * @property inno شماره صورتحساب
 * @property irtaxid شناسه داخلی حافظه مالیاتی
 * @property scln شماره پروانه گمرکی
 * @property scc شماره کوتاژ اظهارنامه گمرکی
 * @property sbc شناسه گمرک محل صدور مجوز
 * @property billid شماره شناسایی یکتا
 * @property tins شماره اقتصادی فروشنده
 * @property tob تیپ اشخاص
 * @property bid شناسه ملی/شماره ملی/شماره فراگیر اتباع غیر ایرانی
 * @property tinb شماره اقتصادی خریدار اولیه
 * @property bpc کد اقتصادی خریدار ثانویه
 * @property bbc کد اقتصادی خریدار ثانوی
 * @property ft نوع پرواز
 * @property bpn شماره گذرنامه
 * @property crn کد یکتای رایانه فروشنده
 * @property taxid شماره‌ منحصر به فرد مالیاتی
 * @property indatim زمان صدور صورتحساب (میلادی)
 * @property indati2m زمان تحویل صورتحساب (میلادی)
 * @property tadis جمع مبلغ کل تخفیف نقدی قبل از کسر مالیات و عوارض
 * @property tdis مجموع تخفیفات
 * @property todam مجموع سایر مبالغ قبل از کسر مالیات و عوارض
 * @property tbill جمع کل صورت‌حساب پس از کسر تخفیفات و افزودن مالیات و عوارض
 * @property cdcn شماره اشتراک/کد دفتر گمرک
 * @property cdcd تاریخ کوتاژ اظهارنامه گمرک
 * @property tvop جمع مالیات و عوارض
 * @property cap مبلع پرداختی نقدی
 * @property insp کسر میشود
 * @property tvam جمع مالیات بر ارزش افزوده
 * @property torv جمع مالیات بر ارزش افزوده برگشتی
 * @property tocv جمع عوارض برگشتی
 * @property tonw جمع وزن خالص
 * @property tinc شناسه منحصر به فرد دیگر
 * @property lno شماره محموله در قبض بارنامه
 * @property lrno شماره صورتحساب در صورتهای رولینگ
 * @property ocu نتایج کشف نقدی و تقابل
 * @property oci شناسه منحصر به فرد کالا یا خدمت
 * @property dco نام خلاصه حمل و نقل
 * @property dci شناسه منحصر به فرد مسافر حمل و نقل
 * @property tid شماره پلاک وسیله نقلیه حمل محموله
 * @property rid شماره شناسه پروانه
 * @property lt شناسه منحصر به فرد وسیله حمل
 * @property sg فهرست کالاهای ارسالی
 * @property inp الگوی صورتحساب
 * @property ins نوع صورتحساب
 * */
data class Header(
    @SerializedName("tins")
    var tins: String,

    @SerializedName("inty")
    val inty: IntyType,

    @SerializedName("indatim")
    var indatim: Long,

    @SerializedName("inp")
    val inp: InpType,

    @SerializedName("ins")
    var ins: InsType,

    @SerializedName("tprdis")
    var tprdis: Double,

    @SerializedName("tadis")
    var tadis: Double,

    @SerializedName("tvam")
    var tvam: Double,

    @SerializedName("todam")
    var todam: Double = 0.0,

    @SerializedName("tbill")
    var tbill: Double,

    @SerializedName("insp")
    var insp: Double? = null,

    @SerializedName("fid")
    val fid: String ? = null,

    @SerializedName("icid")
    val icid: String? = null,

    @SerializedName("ft")
    var ft: FtType? = null,

    @SerializedName("inno")
    val inno: String? = null,

    @SerializedName("scln")
    val scln: String? = null,

    @SerializedName("indati2m")
    val indati2m: Long? = null,

    @SerializedName("irtaxid")
    var irtaxid: String? = null,

    @SerializedName("setm")
    var setm: SetmType? = null,

    @SerializedName("cap")
    val cap: Double? = null,

    @SerializedName("bid")
    val bid: String? = null,

    @SerializedName("tvop")
    val tvop: Double? = null,

    @SerializedName("bpc")
    val bpc: String? = null,

    @SerializedName("taxid")
    val taxid: String? = null,

    @SerializedName("tax17")
    val tax17: Double? = null,

    @SerializedName("scc")
    val scc: String? = null,

    @SerializedName("billid")
    val billid: String? = null,

    @SerializedName("tdis")
    val tdis: Double? = null,

    @SerializedName("tob")
    var tob: TobType? = null,

    @SerializedName("tinb")
    var tinb: String? = null,

    @SerializedName("sbc")
    val sbc: String? = null,

    @SerializedName("bbc")
    val bbc: String? = null,

    @SerializedName("bpn")
    val bpn: String? = null,

    @SerializedName("crn")
    val crn: String? = null,

    @SerializedName("cdcn")
    val cdcn: String? = null,

    @SerializedName("cdcd")
    val cdcd: Int? = null,

    @SerializedName("tonw")
    val tonw: Double? = null,

    @SerializedName("torv")
    val torv: Double? = null,

    @SerializedName("tocv")
    val tocv: Double? = null,

    @SerializedName("tinc")
    val tinc: String? = null,

    @SerializedName("lno")
    val lno: String? = null,

    @SerializedName("lrno")
    val lrno: String? = null,

    @SerializedName("ocu")
    val ocu: String? = null,

    @SerializedName("oci")
    val oci: String? = null,

    @SerializedName("dco")
    val dco: String? = null,

    @SerializedName("dci")
    val dci: String? = null,

    @SerializedName("tid")
    val tid: String? = null,

    @SerializedName("rid")
    val rid: String? = null,

    @SerializedName("lt")
    val lt: String? = null,

    @SerializedName("cno")
    val cno: String? = null,

    @SerializedName("did")
    val did: String? = null,

    @SerializedName("sg")
    var sg: List<ShippedGoods>? = null,

    @SerializedName("asn")
    val asn: String? = null,

    @SerializedName("asd")
    val asd: Long? = null,
) : Parcelable {
    // Reads fields in exactly the order writeToParcel writes them, matched by constructor
    // position. Any added, removed or reordered field must change both sides together, or every
    // later value is read from the wrong offset.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        IntyType.valueOf(parcel.readString()!!),
        parcel.readLong(),
        InpType.valueOf(parcel.readString()!!),
        InsType.valueOf(parcel.readString()!!),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else FtType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else SetmType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else TobType.valueOf(parcel.readString()!!),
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
        if (parcel.readInt() == 0) null else arrayListOf<ShippedGoods>().apply {
            // The count is the int that follows the presence flag. Items are decoded through
            // ShippedGoods.CREATOR in place, so this must consume exactly what
            // ShippedGoods.writeToParcel produced for each item.
            val size = parcel.readInt()
            repeat(size) {
                add(ShippedGoods.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
    )

    // Layout: non-null fields are written bare. Nullable numbers, enums and the list each get an
    // int flag first, 0 for null and 1 for present. Nullable strings carry no flag because
    // writeString records null itself.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The reader applies !! to this string, so tins must be non-null when written or reading
        // throws NullPointerException.
        parcel.writeString(tins)
        // Enums travel by name. Renaming a constant in IntyType, InpType, InsType, FtType,
        // SetmType or TobType makes valueOf throw IllegalArgumentException when a parcel holding
        // the old name is read.
        parcel.writeString(inty.name)
        parcel.writeLong(indatim)
        parcel.writeString(inp.name)
        parcel.writeString(ins.name)
        parcel.writeDouble(tprdis)
        parcel.writeDouble(tadis)
        parcel.writeDouble(tvam)
        // todam defaults to 0.0 in the constructor but is non-null, so it is always written
        // without a flag, like the other required doubles.
        parcel.writeDouble(todam)
        parcel.writeDouble(tbill)
        // The reader tests readInt() == 0, so only 0 means null and any other flag value means a
        // double follows.
        if (insp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(insp!!)
        }
        parcel.writeString(fid)
        parcel.writeString(icid)
        if (ft == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(ft!!.name)
        }
        parcel.writeString(inno)
        parcel.writeString(scln)
        // indati2m is written as a long after the flag and read back with readLong, matching the
        // Long type of indatim.
        if (indati2m == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(indati2m)
        }
        parcel.writeString(irtaxid)
        if (setm == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(setm!!.name)
        }
        if (cap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(cap)
        }
        parcel.writeString(bid)
        if (tvop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(tvop)
        }
        parcel.writeString(bpc)
        parcel.writeString(taxid)
        if (tax17 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(tax17)
        }
        parcel.writeString(scc)
        parcel.writeString(billid)
        if (tdis == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(tdis)
        }
        if (tob == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(tob?.name)
        }
        parcel.writeString(tinb)
        parcel.writeString(sbc)
        parcel.writeString(bbc)
        parcel.writeString(bpn)
        parcel.writeString(crn)
        parcel.writeString(cdcn)
        // cdcd is an Int, so its value goes out with writeInt after the flag and is read back with
        // readInt. Using a wider type on either side would shift every later field.
        if (cdcd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cdcd)
        }
        if (tonw == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(tonw)
        }
        if (torv == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(torv)
        }
        if (tocv == null) {
            parcel.writeInt(0)
        } else {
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
        // sg is written as flag, count, then each ShippedGoods inline in list order. Two items
        // give 1, 2, item, item. An empty list gives 1, 0 and reads back as an empty list, not
        // null.
        if (sg == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sg?.size!!)
            sg!!.forEach { goods ->
                goods.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(asn)
        if (asd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(asd)
        }
    }

    // 0 states that the parcel holds no file descriptors or other special objects.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds a Parcelable's creator through a static field named CREATOR, which this
    // companion name provides.
    companion object CREATOR : Parcelable.Creator<Header> {
        override fun createFromParcel(parcel: Parcel): Header {
            return Header(parcel)
        }

        /**
         * Used when Parcel builds a typed array of Header. Every slot starts null until filled.
         */
        override fun newArray(size: Int): Array<Header?> {
            return arrayOfNulls(size)
        }
    }
}
