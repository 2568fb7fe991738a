/*
 * Wraps one nullable string so it can travel through a Parcel; the nested Creator rebuilds it, and
 * CREATOR exposes that Creator to Android.
 */
package ir.tordarex.data.model.domain

import android.os.Parcel
import android.os.Parcelable

data class EncryptedPayload(
    val encryptedPayload: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(encryptedPayload)
    }

    class Creator : Parcelable.Creator<EncryptedPayload> {
        override fun createFromParcel(parcel: Parcel): EncryptedPayload {
            // readString() may return null here, which matches the nullable field, so a null
            // payload round-trips without error.
            return EncryptedPayload(parcel.readString())
        }

        override fun newArray(size: Int): Array<EncryptedPayload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EncryptedPayload> = Creator()
    }
}
