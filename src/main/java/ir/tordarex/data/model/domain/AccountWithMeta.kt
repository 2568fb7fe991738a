/*
 * Pairs an Account with its SelectedTaxFileResponse and picks a display name from them. Both parts
 * are parceled by delegating to each part's own writeToParcel and createFromParcel, in the same
 * order.
 */
package ir.tordarex.data.model.domain

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

data class AccountWithMeta(
    val account: Account,
    val selectedTaxFileResponse: SelectedTaxFileResponse
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the first usable name: the tax file's nameTrade if it is non-empty, else companyName
     * if it is non-empty, else first and last name joined by a space when both are non-empty, else
     * null.
     */
    fun getAvailableNameTrade(context: Context): String? {
        return if (selectedTaxFileResponse.inquiryResults?.taxFile?.nameTrade.isNullOrEmpty().not())
            selectedTaxFileResponse.inquiryResults?.taxFile?.nameTrade
        else if (selectedTaxFileResponse.companyName.length > 0)
            selectedTaxFileResponse.companyName
        else if (
            account.firstName.isNullOrEmpty().not() && account.lastName.isNullOrEmpty().not()
        )
            "${account.firstName} ${account.lastName}"
        else null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both parts share one parcel, so Account must be written first here and read first in
        // createFromParcel. Otherwise every field would be misread.
        account.writeToParcel(parcel, flags)
        selectedTaxFileResponse.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<AccountWithMeta> {
        override fun createFromParcel(parcel: Parcel): AccountWithMeta {

            return AccountWithMeta(
                Account.createFromParcel(parcel), SelectedTaxFileResponse.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AccountWithMeta?> {
            return arrayOfNulls(size)
        }
    }
}
