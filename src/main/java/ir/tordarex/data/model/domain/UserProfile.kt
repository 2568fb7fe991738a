/*
 * Holds a user's registration and tax profile as an immutable value, and lets Android pass it
 * between components by flattening it into a Parcel. writeToParcel emits the fields in declaration
 * order, and the private Parcel constructor reads them back in exactly that order, so the two must
 * always be changed together. A nullable nested object is preceded by an int presence flag,
 * booleans travel as 0/1 ints, and lists travel as a count followed by their items. The CREATOR
 * companion is the entry point the framework uses to rebuild instances.
 */
package ir.tordarex.data.model.domain

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class UserProfile(
    val id: Int,
    val registrationStatus: String,
    val taxpayer: Taxpayer?,
    val companyName: String,
    val firstName: String,
    val lastName: String,
    val fatherName: String,
    val gender: String,
    val taxpayerType: String,
    val nationalId: String,
    val birthDate: String,
    val invoiceCountEstimate: Int,
    val usesAccountingSoftware: Boolean,
    val accountingSoftware: String,
    val willingToUseCashRegister: Boolean,
    val activitySubject: String,
    val province: String,
    val city: String,
    val address: String,
    val postalCode: String,
    val faxNumber: String,
    val landlinePhoneNumber: String,
    val phone: String,
    val email: String,
    val economicCode: String,
    val fiscalId: String,
    val inquiryResults: TaxPayerInquiryResponse?,
    val documents: Documents?,
    val contracts: List<Contract>,
    val isActive: Boolean,
    val referralCode: Boolean,
    val isVatIncluded: Boolean,
    val sale1402: String,
    val statusHistory: List<StatusHistoryItem>,
    val ceoNationalId: String
) : Parcelable {

    /**
     * Consumes values in the same sequence writeToParcel produces them, so any reordered, added or
     * skipped read shifts every later field onto the wrong data. Each readString()!! throws
     * NullPointerException if the parcel holds a null string at that position.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcelableCreator<Taxpayer>().createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcelableCreator<TaxPayerInquiryResponse>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Documents.CREATOR.createFromParcel(parcel),
        // Items are written as a size followed by each item, without per-item markers
        parcel.readInt().let { size ->
            ArrayList<Contract>(size).apply {
                // Each Contract must read back exactly what it wrote; otherwise the next item and
                // every field after the list start at the wrong position. A count of zero yields
                // an empty list.
                repeat(size) { add(Contract.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt().let { size ->
            ArrayList<StatusHistoryItem>(size).apply {
                // With two history items, two createFromParcel calls run here before
                // ceoNationalId, the last value, is read.
                repeat(size) { add(StatusHistoryItem.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(registrationStatus)
        // A flag of 1 means taxpayer data follows. A flag of 0 means nothing follows, and the
        // reader returns null without consuming more of the parcel.
        parcel.writeInt(if(taxpayer == null) 0 else 1)
        taxpayer?.writeToParcel(parcel, flags)

        parcel.writeString(companyName)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(fatherName)
        parcel.writeString(gender)
        parcel.writeString(taxpayerType)
        parcel.writeString(nationalId)
        parcel.writeString(birthDate)
        parcel.writeInt(invoiceCountEstimate)
        // The reader turns any nonzero int back into true, so only 1 and 0 need to be written.
        parcel.writeInt(if (usesAccountingSoftware) 1 else 0)
        parcel.writeString(accountingSoftware)
        parcel.writeInt(if (willingToUseCashRegister) 1 else 0)
        parcel.writeString(activitySubject)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(address)
        parcel.writeString(postalCode)
        parcel.writeString(faxNumber)
        parcel.writeString(landlinePhoneNumber)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(economicCode)
        parcel.writeString(fiscalId)
        parcel.writeInt(if(inquiryResults == null) 0 else 1)
        inquiryResults?.writeToParcel(parcel, flags)
        parcel.writeInt(if(documents == null) 0 else 1)
        documents?.writeToParcel(parcel, flags)
        // Writing the size first tells the reader how many items to read; three contracts become
        // the int 3 followed by three contract records.
        parcel.writeInt(contracts.size)
        contracts.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (referralCode) 1 else 0)
        parcel.writeInt(if (isVatIncluded) 1 else 0)
        parcel.writeString(sale1402)
        parcel.writeInt(statusHistory.size)

        statusHistory.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Written last to match the constructor's final readString.
        parcel.writeString(ceoNationalId)
    }

    /**
     * Returns 0, so no special contents such as file descriptors are reported to the framework.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR provides the static CREATOR field that Android looks up to
     * unparcel this class.
     */
    companion object CREATOR : Parcelable.Creator<UserProfile> {
        override fun createFromParcel(parcel: Parcel): UserProfile {
            return UserProfile(parcel)
        }

        /**
         * Returns an array of nulls for the framework to fill when unparceling arrays of profiles.
         */
        override fun newArray(size: Int): Array<UserProfile?> {
            return arrayOfNulls(size)
        }
    }
}
