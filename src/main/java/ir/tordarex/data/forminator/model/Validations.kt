/*
 * Describes the optional validation limits of a form field, parsed from JSON through Gson's
 * serialized names and passed between Android components as a Parcelable. Since every limit may be
 * null, writeToParcel writes each one as a flag int followed by the value only when present, and
 * CREATOR reads them back in the same fixed order.
 */
package ir.tordarex.data.forminator.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Validations(
    @SerializedName("max_int_len")
    val maxIntLen: Int? = null,

    @SerializedName("min_len")
    val minLen: Int? = null,

    @SerializedName("ex_len")
    val exLen: Int? = null,

    @SerializedName("can_be_zero")
    val canBeZero: Boolean? = null,

    @SerializedName("max_fra_len")
    val maxFraLen: Int? = null,

    @SerializedName("max_len")
    val maxLen: Int? = null,
) : Parcelable {

    // Each nullable field is written as a presence flag followed by its value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (maxIntLen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxIntLen)
        }

        if (minLen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minLen)
        }

        if (exLen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(exLen)
        }

        if (canBeZero == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, 1 for true and 0 for false, and the != 0 test on
            // read turns it back.
            parcel.writeInt(if (canBeZero) 1 else 0)
        }

        if (maxFraLen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxFraLen)
        }

        if (maxLen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxLen)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Validations> {
        override fun createFromParcel(parcel: Parcel): Validations {
            // Kotlin evaluates these arguments left to right, and each one reads a flag and, only
            // if it is nonzero, the value, so the order must match writeToParcel exactly. For
            // example, minLen = 3 is written as 1, 3 and read back as 3, while a null minLen is
            // just 0, so the next read is exLen's flag.
            return Validations(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Validations?> {
            return arrayOfNulls(size)
        }
    }

}
