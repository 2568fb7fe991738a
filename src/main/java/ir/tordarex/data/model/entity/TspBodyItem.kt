/*
 * Holds one line item as a mutable record of many optional numeric and text fields. It adds
 * clamped read-only views of a few amounts, a conversion into FavoriteStuffEntity, and
 * hand-written Parcelable support. writeToParcel and Creator.createFromParcel share one binary
 * layout that must match field for field and in the same order. Nullable numbers are preceded by a
 * 0/1 presence int, strings rely on writeString's own null handling, and the errors list nests
 * each ErrorWarningItem's own parcel format. The companion CREATOR is the entry point Android uses
 * to rebuild instances.
 */
package ir.tordarex.data.model.entity

import android.os.Parcel
import android.os.Parcelable
import ir.tordarex.data.model.domain.ErrorWarningItem
import java.util.UUID

/**
 * Parameter order is load-bearing: createFromParcel passes every value positionally, so inserting,
 * removing or reordering a parameter means changing both parcel methods the same way. id defaults
 * to a fresh random UUID string, so each item built without an explicit id gets a distinct one,
 * while a parcel round trip keeps the existing id. amMax defaults to Double.MAX_VALUE.
 */
data class TspBodyItem(
  val stuffId: Int = 0,
  val id: String = UUID.randomUUID().toString(),

  var am: Double? = null,
  var prdis: Double? = null,
  var dis: Double? = null,
  var adis: Double? = null,
  var vra: Double? = null,
  var vam: Double? = null,
  var tsstam: Double? = null,
  var fee: Double? = null,
  var sstid: String? = null,
  val sstt: String? = null,
  val mu: String? = null,
  var cfee: Double? = null,
  var cut: String? = null,
  var exr: Double? = null,
  var odt: String? = null,
  var odr: Int = 0,
  var odam: Double? = null,
  var olt: String? = null,
  var olr: Int = 0,
  var olam: Double? = null,
  var consfee: Double? = null,
  var spro: Double? = null,
  var bros: Double? = null,
  var tcpbs: Double? = null,
  var cop: Double? = null,
  var bsrn: String? = null,
  var vop: Double? = null,
  val nw: Double? = null,
  val ssrv: Double? = null,
  val sscv: Double? = null,
  val cpr: Double? = null,
  var cui: Double? = null,
  var sovat: Double? = null,
  var date: String? = null,
  var taxableOrFree: String? = null,
  var specialOrGeneral: String? = null,
  var vat: Int? = null,
  var type: String? = null,
  var expirationDate: String? = null,
  var vatCustomPurposes: Int? = null,
  var runDate: String? = null,
  var amMax: Double = Double.MAX_VALUE,
  var errors: MutableList<ErrorWarningItem>? = mutableListOf(),
  var favoriteStuffId: Int? = null
) : Parcelable {
  
  /**
   * These getters accept only strictly positive values; null, 0.0, negatives and NaN all become
   * 0.0 because takeIf fails when the comparison is false. For example, am = -3.0 gives 0.0 and am
   * = 2.5 gives 2.5.
   */
  val amOrZero: Double
    get() = am?.takeIf { it > 0.0 } ?: 0.0
  val feeOrZero: Double
    get() = fee?.takeIf { it > 0.0 } ?: 0.0
  val disOrZero: Double
    get() = dis?.takeIf { it > 0.0 } ?: 0.0
  val prdisOrZero: Double
    get() = prdis?.takeIf { it > 0.0 } ?: 0.0
  val adisOrZero: Double
    get() = adis?.takeIf { it > 0.0 } ?: 0.0
  val vraOrZero: Double
    get() = vra?.takeIf { it > 0.0 } ?: 0.0
  val vamOrZero: Double
    get() = vam?.takeIf { it > 0.0 } ?: 0.0
  val tsstamOrZero: Double
    get() = tsstam?.takeIf { it > 0.0 } ?: 0.0

  /**
   * refStuff is this item in both branches, and sstid fills the second and third positional
   * arguments in both.
   */
  fun asFavoriteStuff(use: FavoriteStuffEntity? = null): FavoriteStuffEntity {
    // With an existing entity, its favSstt, id, favImage and stockId are kept, so the result
    // replaces that favorite rather than creating a new one.
    return if (use != null) {
      FavoriteStuffEntity(
        use.favSstt,
        sstid,
        sstid,
        id = use.id,
        refStuff = this,
        favImage = use.favImage,
        stockId = use.stockId
      )
    } else {
      // Without an entity, the name comes from this item's sstt and every other
      // FavoriteStuffEntity parameter keeps its default.
      FavoriteStuffEntity(
        sstt,
        sstid,
        sstid,
        refStuff = this,
      )
    }
  }
  
  /**
   * Returns 0 because no file descriptors are written into the parcel.
   */
  override fun describeContents(): Int {
    return 0
  }
  
  /**
   * Each write here has a matching read at the same position in createFromParcel. A mismatch
   * shifts every later read and yields wrong values rather than an error.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(stuffId)
    parcel.writeString(id)
    // Nullable Double pattern: am = 12.0 writes int 1 then double 12.0, while am = null writes
    // only int 0. The reader therefore checks the flag before deciding whether a double follows.
    if (am == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.am!!)
    }
    if (prdis == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.prdis!!)
    }
    if (dis == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.dis!!)
    }
    if (adis == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.adis!!)
    }
    if (vra == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.vra!!)
    }
    if (vam == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.vam!!)
    }
    if (tsstam == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.tsstam!!)
    }
    if (fee == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.fee!!)
    }
    // Strings get no presence flag because writeString and readString carry null themselves.
    parcel.writeString(sstid)
    parcel.writeString(sstt)
    parcel.writeString(mu)
    if (cfee == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.cfee!!)
    }
    parcel.writeString(cut)
    if (exr == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.exr!!)
    }
    parcel.writeString(odt)
    // odr is a non-null Int, so it is written bare with no flag; olr below works the same way.
    parcel.writeInt(odr)
    if (odam == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.odam!!)
    }
    parcel.writeString(olt)
    parcel.writeInt(olr)
    if (olam == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.olam!!)
    }
    if (consfee == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.consfee!!)
    }
    if (spro == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.spro!!)
    }
    if (bros == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.bros!!)
    }
    if (tcpbs == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.tcpbs!!)
    }
    if (cop == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.cop!!)
    }
    parcel.writeString(bsrn)
    if (vop == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.vop!!)
    }
    if (nw == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.nw!!)
    }
    if (ssrv == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.ssrv!!)
    }
    if (sscv == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.sscv!!)
    }
    if (cpr == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.cpr!!)
    }
    if (cui == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.cui!!)
    }
    if (sovat == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this@TspBodyItem.sovat!!)
    }
    parcel.writeString(date)
    parcel.writeString(taxableOrFree)
    parcel.writeString(specialOrGeneral)
    // vat uses the same 0/1 flag as the Doubles but stores its value with writeInt. The reader
    // must use readInt here, not readDouble.
    if (vat == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(vat!!)
    }
    parcel.writeString(type)
    parcel.writeString(expirationDate)
    if (vatCustomPurposes == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(vatCustomPurposes!!)
    }
    parcel.writeString(runDate)
    // amMax is non-null, so it is written bare; the default Double.MAX_VALUE round-trips
    // unchanged.
    parcel.writeDouble(amMax)
    // Null writes only 0, but an empty list writes 1 then size 0. Null and empty therefore stay
    // distinct after unparceling.
    if (errors == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(errors!!.size)
      for (item in errors!!) {
        // Each item writes its own layout, which ErrorWarningItem.CREATOR must read back in turn.
        item.writeToParcel(parcel, flags)
      }
    }
    // favoriteStuffId is written last, matching the final constructor argument read in
    // createFromParcel.
    if (favoriteStuffId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(favoriteStuffId!!)
    }
  }
  
  class Creator : Parcelable.Creator<TspBodyItem> {
    override fun createFromParcel(parcel: Parcel): TspBodyItem {
      // Arguments follow the constructor order exactly, and each flagged value is read only when
      // its flag is nonzero. id uses readString()!!, so a parcel whose id slot holds null throws
      // here.
      return TspBodyItem(
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.let {
          // The errors flag is read inside let so that the flag, the size and the items are
          // consumed in one place, in writer order.
          if (it.readInt() == 0) null
          else {
            // Reads the count written by writeToParcel and presizes the list. Then exactly that
            // many items are read, leaving the parcel positioned at favoriteStuffId.
            val size = it.readInt()
            val list = ArrayList<ErrorWarningItem>(size)
            repeat(size) { _ ->
              list.add(ErrorWarningItem.CREATOR.createFromParcel(it))
            }
            list
          }
        },
        if (parcel.readInt() == 0) null else parcel.readInt()
      )
    }
    
    /**
     * Parcelable.Creator uses this to build typed arrays; every slot starts as null.
     */
    override fun newArray(size: Int): Array<TspBodyItem?> {
      return arrayOfNulls(size)
    }
  }
  
  companion object {
    /**
     * JvmField exposes CREATOR as a plain static field, which is how the Android Parcelable
     * mechanism locates the creator for this class.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<TspBodyItem> = Creator()
  }
}
