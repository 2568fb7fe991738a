/*
 * Holds two result slots, each a server error string paired with a nullable nested object, and
 * flattens them into an Android Parcel. writeToParcel and CREATOR.createFromParcel must walk the
 * fields in the same order, writing and reading a 0/1 flag before each nullable object.
 */
package ir.tordarex.data.model.domain

import android.os.Parcel
import android.os.Parcelable

data class InquiryResults(
    val taxFileServerError: String,
    val fiscalFullInformation: FiscalFullInformation?,
    val fiscalInformationServerError: String,
    val taxFile: TaxFile?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(taxFileServerError)
        // The flag lets the reader tell an absent object from a present one: a null taxFile writes
        // 0, and createFromParcel then returns null without reading any TaxFile data.
        writeInt(if (fiscalFullInformation == null) 0 else 1)
        if (fiscalFullInformation != null) {
            fiscalFullInformation.writeToParcel(this, flags)
        }
        writeString(fiscalInformationServerError)
        writeInt(if (taxFile == null) 0 else 1)
        if (taxFile != null) {
            taxFile.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InquiryResults> {
        override fun createFromParcel(parcel: Parcel): InquiryResults {
            return InquiryResults(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else FiscalFullInformation.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() != 0) TaxFile.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<InquiryResults?> {
            return arrayOfNulls(size)
        }
    }
}
