/*
 * Holds a key, a value and an editable flag for one field option. It is written to an Android
 * Parcel as two strings and an int, and read back in that order.
 */
package ir.tordarex.data.forminator.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ForminatorKeyValue(
	@SerializedName("key")
	val key: String,
	@SerializedName("value")
	val value: String,
	@SerializedName("is_editable")
	val isEditable: Boolean,
) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(key)
		parcel.writeString(value)
		parcel.writeInt(if (isEditable) 1 else 0)
	}

	companion object CREATOR : Parcelable.Creator<ForminatorKeyValue> {
		override fun createFromParcel(parcel: Parcel): ForminatorKeyValue {
			return ForminatorKeyValue(
				key = parcel.readString()!!,
				value = parcel.readString()!!,
				isEditable = parcel.readInt() != 0,
			)
		}

		override fun newArray(size: Int): Array<ForminatorKeyValue?> {
			return arrayOfNulls(size)
		}
	}
}
