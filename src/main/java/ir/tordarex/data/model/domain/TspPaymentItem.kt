/*
 * Holds one payment record as mostly nullable fields, plus display fields, and makes it Parcelable
 * by hand. writeToParcel writes every field in a fixed order. Each nullable number and the type
 * are preceded by an int flag, 1 when present and 0 when absent. createFromParcel must read in
 * exactly that order, so adding or reordering a field means changing both methods together.
 */
package ir.tordarex.data.model.domain

import android.os.Parcel
import android.os.Parcelable
import ir.tordarex.commons.utils.generateStableId
import java.util.UUID

/**
 * id and recyclerListId get fresh defaults on each construction, and both take part in data-class
 * equality, so two items built from the same payment fields without them are not equal.
 */
data class TspPaymentItem(
    val id: String = UUID.randomUUID().toString(),
    val iinn: String? = null,
    val acn: String? = null,
    val trmn: String? = null,
    val trn: String? = null,
    val pcn: String? = null,
    val pid: String? = null,
    val pdt: Long? = null,
    val pmt: Int? = null,
    val pv: Double? = null,
    var recyclerListId: Long = generateStableId(),
    var jalaliDate: String? = null,
    var incompleteCardNumber: String? = null,
    val type: PaymentType? = null
) : Parcelable {
    /**
     * Payment value, or zero (0) if it is missing or negative
     */
    val pvOrZero: Double get() = if ((pv != null) && (pv >= 0)) pv else .0

    /**
     *  calculating tax part
     *
     * @param ratio the ratio for tax ([pvOrZero] * [ratio] = tax portion)
     */
    fun pvTaxPortion(ratio: Double) = pvOrZero * ratio

    // Parcelable
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(iinn)
        dest.writeString(acn)
        dest.writeString(trmn)
        dest.writeString(trn)
        dest.writeString(pcn)
        dest.writeString(pid)
        // The flag lets the reader tell null from a value: null pdt writes just 0, while pdt = 5
        // writes 1 and then 5L.
        pdt?.also {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: run {
            dest.writeInt(0)
        }
        pmt?.also {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        pv?.also {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeLong(recyclerListId)
        dest.writeString(jalaliDate)
        dest.writeString(incompleteCardNumber)
        // The type is stored by its enum name, and the reader rebuilds it with valueOf, which
        // throws if the name matches no constant.
        type?.also {
            dest.writeInt(1)
            dest.writeString(type.name)
        } ?: run {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<TspPaymentItem> {
        override fun createFromParcel(parcel: Parcel): TspPaymentItem {
            // Reads mirror the write order exactly. One mismatched read shifts every later field,
            // and the non-null id read with !! relies on writeToParcel always writing id first.
            return TspPaymentItem(
                id = parcel.readString()!!,
                iinn = parcel.readString(),
                acn = parcel.readString(),
                trmn = parcel.readString(),
                trn = parcel.readString(),
                pcn = parcel.readString(),
                pid = parcel.readString(),
                pdt = if (parcel.readInt() == 0) null else parcel.readLong(),
                pmt = if (parcel.readInt() == 0) null else parcel.readInt(),
                pv = if (parcel.readInt() == 0) null else parcel.readDouble(),
                recyclerListId = parcel.readLong(),
                jalaliDate = parcel.readString(),
                incompleteCardNumber = parcel.readString(),
                type = if (parcel.readInt() == 0) null else PaymentType.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Returns an array of nulls of the requested size, which the framework fills.
         */
        override fun newArray(size: Int) = arrayOfNulls<TspPaymentItem>(size)


    }


}
