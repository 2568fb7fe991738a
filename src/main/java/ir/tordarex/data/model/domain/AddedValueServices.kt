/*
 * Describes an added-value service with its id, name, description, contract terms, price and type.
 * It is made Parcelable by writing ints and strings in a fixed order that createFromParcel reads
 * back.
 */
package ir.tordarex.data.model.domain

import android.os.Parcel
import android.os.Parcelable

data class AddedValueServices(
    val id: Int,
    val name: String,
    val description: String,
    val termsOfContract: String,
    val price: Int,
    val type: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AddedValueServices> {
        override fun createFromParcel(parcel: Parcel): AddedValueServices {
            // The positional arguments follow the write order: id, name, description,
            // termsOfContract, price, type. Each string read is asserted non-null, so a null
            // string in that position throws.
            return AddedValueServices(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AddedValueServices?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No field is nullable, so unlike Account no presence flags are written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(termsOfContract)
        parcel.writeInt(price)
        parcel.writeString(type)
    }
}
