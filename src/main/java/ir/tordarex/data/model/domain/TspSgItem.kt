/*
 * Parcelable pair of a required sgid and an optional sgt, written and read in the same order; a
 * null where sgid is read fails at the !!.
 */
package ir.tordarex.data.model.domain

import android.os.Parcel
import android.os.Parcelable

data class TspSgItem(
    val sgid: String,
    val sgt: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sgid)
        dest.writeString(sgt)
    }


    companion object CREATOR : Parcelable.Creator<TspSgItem> {
        override fun createFromParcel(parcel: Parcel) =
            TspSgItem(
                sgid = parcel.readString()!!,
                sgt = parcel.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<TspSgItem>(size)
    }


}
