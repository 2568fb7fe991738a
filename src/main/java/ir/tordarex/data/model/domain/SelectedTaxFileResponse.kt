/*
 * Parcels a selected tax file so it can be passed between Android components. writeToParcel writes
 * the fields in a fixed order and CREATOR reads them back in exactly that order, so a change to
 * one side must be mirrored in the other. The nullable inquiryResults is preceded by a 0 or 1
 * presence flag.
 */
package ir.tordarex.data.model.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * The user's selected tax file as the app keeps it.
 */
data class SelectedTaxFileResponse(
    val idpAppId: String,
    val taxpayerType: String,
    val address: String,
    val city: String,
    val registrationStatus: String,
    val selectedFiscalId: String,
    val contractStatus: String,
    val economicCode: String,
    val landlinePhoneNumber: String,
    val faxNumber: String,
    val isVatIncluded: Boolean,
    val province: String,
    val companyName: String,
    val inquiryResults: InquiryResults?,
    val id: Int,
    val postalCode: String,
    val taxpayerStatus: String,
    val email: String,
    val invoiceCountEstimate: String
) : Parcelable {
    /**
     * Every string property is non-null, so no null string is written, which is what lets the
     * reader's !! succeed; isVatIncluded travels as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        listOf(idpAppId, taxpayerType, address, city, registrationStatus, selectedFiscalId, contractStatus,
            economicCode, landlinePhoneNumber, faxNumber).forEach { writeString(it) }
        writeInt(if (isVatIncluded) 1 else 0)
        writeString(province)
        writeString(companyName)
        // The flag is 1 only when inquiryResults exists and its fields follow; the reader checks
        // this flag before calling InquiryResults.createFromParcel.
        writeInt(if (inquiryResults == null) 0 else 1)
        inquiryResults?.writeToParcel(this, flags)
        writeInt(id)
        listOf(postalCode, taxpayerStatus, email, invoiceCountEstimate).forEach { writeString(it) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SelectedTaxFileResponse> {
        override fun createFromParcel(parcel: Parcel): SelectedTaxFileResponse {
            // s reads the next string and throws NullPointerException through !! if the parcel
            // holds null at that position.
            val s = { parcel.readString()!! }
            return SelectedTaxFileResponse(
                s(), s(), s(), s(), s(), s(), s(), s(), s(), s(),
                parcel.readInt() != 0,
                s(), s(),
                if (parcel.readInt() == 0) null else InquiryResults.createFromParcel(parcel),
                parcel.readInt(),
                s(), s(), s(), s()
            )
        }

        override fun newArray(size: Int): Array<SelectedTaxFileResponse?> = arrayOfNulls(size)
    }
}
