/*
 * Moves an invoice across Android components through a Parcel, together with its optional
 * encrypted payload, header, body, extension and payment parts. Every nullable object or list is
 * preceded by a 0/1 presence marker, and each list also by its size. That lets the Parcel
 * constructor tell null apart from empty and know how many items follow. Reading and writing must
 * keep the same field order.
 */
package ir.tordarex.data.model.domain

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import ir.tordarex.data.model.entity.TspBodyItem

/**
 *
 * This file defines the [DetailedInvoice] data class, which represents a detailed invoice entity within the domain layer.
 *
 */


data class DetailedInvoice(
    val encryptedPayload: EncryptedPayload? = null,
    val intaStatus: String? = null,
    val id: String? = null,
    val status: String? = null,
    val bei: List<TspBodyItem>? = null,
    val eei: List<TspExtensionItem>? = null,
    val hei: TspHeaderItem? = null,
    val pei: List<TspPaymentItem>? = null
) : Parcelable {
    /**
     * Each readInt()==0 check consumes the presence marker before deciding whether to read the
     * value, mirroring the markers writeToParcel emits.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt()==0)null else EncryptedPayload.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.let { p ->
            if (p.readInt()==0) null
            else buildList { repeat(p.readInt()) { add(TspBodyItem.CREATOR.createFromParcel(p)) } }
        },
        parcel.let { p ->
            if (p.readInt()==0) null
            else buildList { repeat(p.readInt()) { add(parcelableCreator<TspExtensionItem>().createFromParcel(p)) } }
        },
        if (parcel.readInt()==0)null else TspHeaderItem.CREATOR.createFromParcel(parcel),
        parcel.let { p ->
            if (p.readInt()==0) null
            else buildList { repeat(p.readInt()) { add(TspPaymentItem.CREATOR.createFromParcel(p)) } }
        }
    )

    override fun describeContents(): Int {return 0}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (encryptedPayload == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            encryptedPayload.writeToParcel(parcel,flags)
        }
        parcel.writeString(intaStatus)
        parcel.writeString(id)
        parcel.writeString(status)
        // A null list writes only 0, while an empty list writes 1 and then size 0, so an empty bei
        // comes back as an empty list rather than null.
        if (bei == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(bei.size)
            bei.forEach{it.writeToParcel(parcel,flags)}
        }
        if (eei == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(eei.size)
            eei.forEach{it.writeToParcel(parcel,flags)}
        }
        // The header is a single object, so after marker 1 its fields follow directly with no
        // size.
        if (hei == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            hei.writeToParcel(parcel,flags)
        }
        if (pei == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(pei.size)
            pei.forEach{it.writeToParcel(parcel,flags)}
        }
    }

    /**
     * The companion serves as the Parcelable.Creator that the Android runtime uses to rebuild
     * instances or to allocate arrays of them.
     */
    companion object CREATOR: Parcelable.Creator<DetailedInvoice> {
        override fun createFromParcel(parcel: Parcel): DetailedInvoice {return DetailedInvoice(parcel)}

        override fun newArray(size: Int): Array<DetailedInvoice?> {return arrayOfNulls(size)}
    }
}
