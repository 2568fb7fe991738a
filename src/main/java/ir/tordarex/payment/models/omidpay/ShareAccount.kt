package ir.tordarex.payment.models.omidpay

import com.google.gson.annotations.SerializedName

/**
 * Represents a share account in an Omid payment transaction.
 *
 * @property id Identifier of the share account.
 * @property name Name of the share account. Can be null.
 * @property sharePercent Percentage of the total amount that this account receives.
 * Defaults to 0.
 * @property accountType Type of the account.
 * @property iban International Bank Account Number (IBAN) of the account.
 * @property amount Amount for this account in the transaction. Can be null.
 */
data class ShareAccount(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String?,

    @SerializedName("sharePercent")
    val sharePercent: Int = 0,

    @SerializedName("accountType")
    val accountType: String?,

    @SerializedName("iban")
    val iban: String?,

    @SerializedName("amount")
    val amount: String? = null
)
