/*
 * Holds ten non-null strings and makes them Parcelable so the whole value can cross Android Parcel
 * boundaries. writeToParcel writes the fields in constructor order, and the nested Creator reads
 * them back in that same order. The companion exposes the Creator as the static CREATOR field that
 * Android looks up.
 */
package ir.tordarex.data.model.domain

import android.os.Parcel
import android.os.Parcelable

data class Documents(
    val addedValue: String,
    val nationalCard: String,
    val birthCertificateFirstPage: String,
    val passport: String,
    val businessLicense: String,
    val mobasheratCard: String,
    val statute: String,
    val activityChangesNewspaper: String,
    val companyNationalIdCard: String,
    val homeOwnership: String
) : Parcelable {

    /**
     * The write order here must match the read order in Creator.createFromParcel, because a Parcel
     * stores no field names; swapping two lines silently swaps the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(addedValue)
        dest.writeString(nationalCard)
        dest.writeString(birthCertificateFirstPage)
        dest.writeString(passport)
        dest.writeString(businessLicense)
        dest.writeString(mobasheratCard)
        dest.writeString(statute)
        dest.writeString(activityChangesNewspaper)
        dest.writeString(companyNationalIdCard)
        dest.writeString(homeOwnership)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Documents> {
        override fun createFromParcel(parcel: Parcel): Documents {
            // Each readString()!! throws a NullPointerException if that slot holds null, so all
            // ten fields must have been written as non-null.
            return Documents(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Documents?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Documents> = Creator()
    }

}
