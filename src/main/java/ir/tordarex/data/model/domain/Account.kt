/*
 * Holds an account's profile fields, all nullable, and makes them Parcelable by hand.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order. The
 * nullable Boolean and Int fields are written as a presence flag (1 or 0), followed by the value
 * only when it is present.
 */
package ir.tordarex.data.model.domain

import android.os.Parcel
import android.os.Parcelable

data class Account(
    val nationalId: String? = null,
    val isAdmin: Boolean? = null,
    val gender: String? = null,
    val phone: String? = null,
    val fatherName: String? = null,
    val selectedAdminRole: String? = null,
    val birthDate: String? = null,
    val adminRoles: List<String>? = null,
    val lastName: String? = null,
    val pk: Int? = null,
    val idpSub: String? = null,
    val firstName: String? = null

) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account {
            // Reads the fields in exactly the order writeToParcel writes them. For isAdmin and pk,
            // a leading 0 means null and no value follows; otherwise the next int is the value,
            // and for isAdmin any nonzero int becomes true.
            return Account(
                nationalId = parcel.readString(),
                isAdmin = with(parcel.readInt()) { if (this == 0) null else parcel.readInt() != 0 },
                gender = parcel.readString(),
                phone = parcel.readString(),
                fatherName = parcel.readString(),
                selectedAdminRole = parcel.readString(),
                birthDate = parcel.readString(),
                adminRoles = parcel.createStringArrayList(),
                lastName = parcel.readString(),
                pk = with(parcel.readInt()) { if (this == 0) null else parcel.readInt() },
                idpSub = parcel.readString(),
                firstName = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nationalId)
        // For example, isAdmin = false writes 1 then 0, while null writes only 0, so the reader
        // stops after the flag and leaves the field null.
        isAdmin?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0 )
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(gender)
        parcel.writeString(phone)
        parcel.writeString(fatherName)
        parcel.writeString(selectedAdminRole)
        parcel.writeString(birthDate)
        // Written as a string list so that createStringArrayList reads it back; a null list is
        // read back as null.
        parcel.writeStringList(adminRoles)
        parcel.writeString(lastName)
        // pk uses the same flag scheme: 42 writes 1 then 42, and null writes only 0.
        pk?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }

        parcel.writeString(idpSub)
        parcel.writeString(firstName)
    }

}
