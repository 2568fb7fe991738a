/*
 * Carries one status change record (time, author, from and to status, comment) as five strings and
 * implements Parcelable so it can be passed between Android components. Serialization and
 * deserialization depend on writing and reading the strings in exactly the same order.
 */
package ir.tordarex.data.model.domain

import android.os.Parcel
import android.os.Parcelable

data class StatusHistoryItem(
    val datetime: String,
    val toStatus: String,
    val author: String,
    val fromStatus: String,
    val comment: String
) : Parcelable {
    /**
     * Writes the fields in constructor order; createFromParcel reads them back positionally, so
     * reordering either side silently swaps values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(datetime)
        dest.writeString(toStatus)
        dest.writeString(author)
        dest.writeString(fromStatus)
        dest.writeString(comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatusHistoryItem> {
        override fun createFromParcel(parcel: Parcel): StatusHistoryItem {
            // Each readString()!! throws if that slot holds null; writes come from non-null vals,
            // so a round trip is expected to succeed.
            return StatusHistoryItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StatusHistoryItem?> {
            return arrayOfNulls(size)
        }
    }
}
