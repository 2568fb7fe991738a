/*
 * Carries one contract's fields between Android components by flattening them into a Parcel and
 * rebuilding them from it. The Parcel constructor reads the values in exactly the order
 * writeToParcel writes them: id, type, length, the two dates, the service list, status, then the
 * current flag. Reordering only one side shifts every later read.
 */
package ir.tordarex.data.model.domain

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * This file defines the [Contract] data class, representing a contract entity within the domain layer.
 *
 */


data class Contract(
    val id: Int,
    val type: String,
    val length: Int,
    val startDate: String,
    val expirationDate: String,
    val addedValueServices: List<AddedValueServices>,
    val status: String,
    val isCurrent: Boolean
): Parcelable {
    /**
     * The non-null assertions on readString depend on writeToParcel having written a non-null
     * string for each of these fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.let { p ->
            val size = p.readInt()
            val list = mutableListOf<AddedValueServices>()
            // Reads back as many service records as the count written first, so a count of 3
            // consumes three consecutive records.
            repeat(size) {
                list.add(AddedValueServices.CREATOR.createFromParcel(p))
            }
            list
        },
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeInt(length)
        parcel.writeString(startDate)
        parcel.writeString(expirationDate)
        parcel.writeInt(addedValueServices.size)
        addedValueServices.forEach { it.writeToParcel(parcel,flags) }
        parcel.writeString(status)
        // The flag is stored as an int: true goes out as 1, and any nonzero value reads back as
        // true.
        parcel.writeInt(if (isCurrent) 1 else 0)
    }

    override fun describeContents(): Int {return 0}

    companion object CREATOR: Parcelable.Creator<Contract> {
        override fun createFromParcel(parcel: Parcel): Contract {return Contract(parcel)}

        override fun newArray(size: Int): Array<Contract?> {return arrayOfNulls(size)}
    }
}
