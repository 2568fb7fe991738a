/*
 * Holds a party's fiscal details as five strings, and writes them to and reads them from an
 * Android Parcel.
 */
package ir.tordarex.data.model.domain

import android.os.Parcel
import android.os.Parcelable

data class FiscalFullInformation(
    val nameTrade: String,
    val fiscalStatus: String,
    val saleThreshold: String,
    val economicCode: String,
    val nationalId: String
) : Parcelable {
    /**
     * Reads the five strings in the same order that writeToParcel writes them. A null value fails
     * on !!.
     */
    constructor(parcel: Parcel) : this(
        nameTrade = parcel.readString()!!,
        fiscalStatus = parcel.readString()!!,
        saleThreshold = parcel.readString()!!,
        economicCode = parcel.readString()!!,
        nationalId = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nameTrade)
        parcel.writeString(fiscalStatus)
        parcel.writeString(saleThreshold)
        parcel.writeString(economicCode)
        parcel.writeString(nationalId)
    }

    override fun describeContents(): Int = 0

    /**
     * Lets Android rebuild single instances and arrays. newArray returns null-filled slots for the
     * caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<FiscalFullInformation> {
        override fun createFromParcel(parcel: Parcel): FiscalFullInformation {
            return FiscalFullInformation(parcel)
        }

        override fun newArray(size: Int): Array<FiscalFullInformation?> {
            return arrayOfNulls(size)
        }
    }
}
