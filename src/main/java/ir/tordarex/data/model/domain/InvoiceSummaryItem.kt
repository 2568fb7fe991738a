/*
 * Holds one invoice summary record as an immutable value and lets Android pass it between
 * components by flattening it into a Parcel. writeToParcel writes the 29 properties in declaration
 * order. The secondary constructor, reached through CREATOR.createFromParcel, reads them back in
 * exactly that order and with matching primitive types. Adding, removing or reordering a property
 * therefore means changing both sequences together, or every later field will be read from the
 * wrong slot.
 */
package ir.tordarex.data.model.domain

import android.os.Parcel
import android.os.Parcelable

data class InvoiceSummaryItem(
    val fid: String,
    val icid: String,
    val inquiryFromIntaAt: Long,
    val referenceTaxId: String,
    val referentialStatus: String,
    val src: InvoiceSourceType,
    val inquiryFromIntaCount: Int,
    val inputInvoiceType: String,
    val createdAt: Long,
    val uid: String,
    val inquiryIntaStatusFromIntaAt: Long,
    val taxid: String,
    val intaStatus: String,
    val id: String,
    val sentToIntaAt: Long,
    val updatedAt: Long,
    val tinb: String,
    val indatim: Long,
    val intaStatusInquiryState: String,
    val sentToIntaCount: Int,
    val receivedIntaStatus: String,
    val tbill: Double,
    val taxFileId: String,
    val ins: Int,
    val tspReferenceId: String,
    val economicCode: String,
    val taxPayerId: String,
    val status: String,
    val receivedReferenceNumber: String
) : Parcelable {
    /**
     * Recomputed on each access by passing the string form of src to InvoiceSourceType.fromValue,
     * instead of returning src directly.
     */
    val source: InvoiceSourceType get() = InvoiceSourceType.fromValue(src.toString())
    /**
     * Rebuilds an instance from a Parcel positioned at data written by writeToParcel. Each !!
     * throws NullPointerException if a string slot reads back null, and valueOf throws
     * IllegalArgumentException if the stored name matches no InvoiceSourceType constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        InvoiceSourceType.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fid)
        parcel.writeString(icid)
        parcel.writeLong(inquiryFromIntaAt)
        parcel.writeString(referenceTaxId)
        parcel.writeString(referentialStatus)
        // The enum is stored by its constant name so the reading constructor can restore it with
        // valueOf.
        parcel.writeString(src.name)
        parcel.writeInt(inquiryFromIntaCount)
        parcel.writeString(inputInvoiceType)
        parcel.writeLong(createdAt)
        parcel.writeString(uid)
        parcel.writeLong(inquiryIntaStatusFromIntaAt)
        parcel.writeString(taxid)
        parcel.writeString(intaStatus)
        parcel.writeString(id)
        parcel.writeLong(sentToIntaAt)
        parcel.writeLong(updatedAt)
        parcel.writeString(tinb)
        parcel.writeLong(indatim)
        parcel.writeString(intaStatusInquiryState)
        parcel.writeInt(sentToIntaCount)
        parcel.writeString(receivedIntaStatus)
        parcel.writeDouble(tbill)
        parcel.writeString(taxFileId)
        parcel.writeInt(ins)
        parcel.writeString(tspReferenceId)
        parcel.writeString(economicCode)
        parcel.writeString(taxPayerId)
        parcel.writeString(status)
        parcel.writeString(receivedReferenceNumber)
    }

    /**
     * Returns 0 because this object writes no file descriptors into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because the Parcelable contract looks up a static CREATOR field when
     * unmarshalling, and a companion with that name provides it.
     */
    companion object CREATOR : Parcelable.Creator<InvoiceSummaryItem> {
        override fun createFromParcel(parcel: Parcel): InvoiceSummaryItem {
            return InvoiceSummaryItem(parcel)
        }

        /**
         * Returns an array of size null slots for the caller to fill, for example 3 gives [null,
         * null, null].
         */
        override fun newArray(size: Int): Array<InvoiceSummaryItem?> {
            return arrayOfNulls(size)
        }
    }


}
