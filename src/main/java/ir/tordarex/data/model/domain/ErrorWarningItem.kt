/*
 * Carries one error or warning tied to a shipping good and a payment, and turns it into an Android
 * Parcel so it can be passed between components. The secondary constructor reads the fields back
 * in exactly the order that writeToParcel writes them.
 */
package ir.tordarex.data.model.domain

import android.os.Parcel
import android.os.Parcelable

data class ErrorWarningItem(
    val shippingGoodId: String,
    val paymentId: String,
    val errorMessage: String,
    val ruleName: String,
    val errorCode: String,
    val bodyId: String,
    val isRulesEngineError: Boolean =false
) : Parcelable {
    /**
     * Every read must match the order in writeToParcel. A null string fails on !! with a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    // Codes starting with "0" or "9" are errors, everything else is a warning
    fun isError(): Boolean {
        return errorCode.startsWith("0") || errorCode.startsWith("9")
    }
    fun getType(): String {
        // For example, errorCode "912" gives "error" and "120" gives "warning".
        return if(isError()) "error" else "warning"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shippingGoodId)
        parcel.writeString(paymentId)
        parcel.writeString(errorMessage)
        parcel.writeString(ruleName)
        parcel.writeString(errorCode)
        parcel.writeString(bodyId)
        // The Boolean is stored as 1 or 0, and the constructor decodes it with != 0.
        parcel.writeInt(if (isRulesEngineError) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ErrorWarningItem> {

        override fun createFromParcel(parcel: Parcel): ErrorWarningItem {
            return ErrorWarningItem(parcel)
        }

        override fun newArray(size: Int): Array<ErrorWarningItem?> {
            return arrayOfNulls(size)
        }
    }
}
