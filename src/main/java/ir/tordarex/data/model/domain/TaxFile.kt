/*
 * Describes a taxpayer's tax file as six strings and implements Parcelable so it can be passed in
 * a Bundle or Intent. Fields are written and read by position with no version marker.
 */
package ir.tordarex.data.model.domain

import android.os.Parcel
import android.os.Parcelable

data class TaxFile(
    val nationalId: String,
    val nameTrade: String,
    val taxFileStatus: String,
    val addressTaxpayer: String,
    val taxFileType: String,
    val postalcodeTaxFile: String,
) : Parcelable {
    /**
     * This order must match the six reads in createFromParcel; a new field must be added at the
     * same position in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nationalId)
        dest.writeString(nameTrade)
        dest.writeString(taxFileStatus)
        dest.writeString(addressTaxpayer)
        dest.writeString(taxFileType)
        dest.writeString(postalcodeTaxFile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaxFile> {
        override fun createFromParcel(parcel: Parcel): TaxFile {
            // Each readString()!! throws if the parcel holds null at that slot, so all six values
            // must be non-null when written.
            return TaxFile(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TaxFile?> {
            return arrayOfNulls(size)
        }
    }
}
