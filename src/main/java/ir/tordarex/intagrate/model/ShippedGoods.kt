/*
 * Makes a shipped goods entry passable through a Parcel by writing its two strings by hand.
 */
package ir.tordarex.intagrate.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One shipped goods entry (sg) of a header.
 */
data class ShippedGoods(
    val sgid: String,
    val sgt: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sgid)
        parcel.writeString(sgt)
    }

    companion object CREATOR : Parcelable.Creator<ShippedGoods> {
        /**
         * Reads in the order written, sgid then sgt; sgid is non-null, so the !! holds for parcels
         * that writeToParcel produced.
         */
        override fun createFromParcel(parcel: Parcel) = ShippedGoods(parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<ShippedGoods?> = arrayOfNulls(size)
    }
}
