/*
 * Carries six taxpayer text fields and flattens them into an Android Parcel as six strings in
 * declaration order, which createFromParcel reads back in that same order.
 */
package ir.tordarex.data.model.domain

import android.os.Parcel
import android.os.Parcelable

data class InquiryTaxpayer(
    val nameTrade: String,
    val taxpayerStatus: String,
    val taxpayerType: String,
    val postalcodeTaxpayer: String,
    val addressTaxpayer: String,
    val nationalId: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nameTrade)
        parcel.writeString(taxpayerStatus)
        parcel.writeString(taxpayerType)
        parcel.writeString(postalcodeTaxpayer)
        parcel.writeString(addressTaxpayer)
        parcel.writeString(nationalId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InquiryTaxpayer> {
        /**
         * Reads are positional, so reordering either side silently swaps fields; each !! relies on
         * writeToParcel having written non-null strings from the non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): InquiryTaxpayer {
            return InquiryTaxpayer(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InquiryTaxpayer?> {
            return arrayOfNulls(size)
        }
    }
}
