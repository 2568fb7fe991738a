/*
 * Builds the navigation action from the invoices report to the invoice submit container, packing
 * four objects into its argument Bundle. The outer constructor and the action class are both
 * private, so the companion factory is the only way to get an instance, and callers see it only as
 * NavDirections. The Bundle is rebuilt on every read of arguments, and for each argument the code
 * picks putParcelable or putSerializable by checking at runtime which interface the declared type
 * implements.
 */
package ir.tordarex.tsp.ui.components.report

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.tsp.R
import java.io.Serializable

class InvoicesContainerFragmentDirections private constructor() {
    private data class ActionInvoicesReportActivityToInvoiceSubmitContainer(
        public val insType: InsType,
        public val referenceInvoice: DraftableSubmitInvoiceEntity,
        public val userConfig: UserConfigEntity,
        public val userProfile: AccountWithMeta,
    ) : NavDirections {
        /**
         * The navigation graph action that NavController follows when this object is passed to
         * navigate.
         */
        public override val actionId: Int =
            R.id.action_invoicesReportActivity_to_invoiceSubmitContainer

        /**
         * Each cast below is guarded by a matching isAssignableFrom check, so only the branch
         * whose interface the type really implements ever runs; the warning about casts that can
         * never succeed is silenced for that reason.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        public override val arguments: Bundle
            @JvmName("getArguments")
            get() {
                val result = Bundle()
                // The check is on the declared class, not the runtime object, and Parcelable is
                // tried first, so a type implementing both interfaces is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(InsType::class.java)) {
                    result.putParcelable("insType", this.insType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InsType::class.java)) {
                    result.putSerializable("insType", this.insType as Serializable)
                } else {
                    // Reached only when the declared type implements neither interface; enums
                    // never get here, since every Kotlin enum is Serializable.
                    throw UnsupportedOperationException(InsType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(DraftableSubmitInvoiceEntity::class.java)) {
                    result.putParcelable("referenceInvoice", this.referenceInvoice as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DraftableSubmitInvoiceEntity::class.java)) {
                    result.putSerializable("referenceInvoice", this.referenceInvoice as Serializable)
                } else {
                    throw UnsupportedOperationException(DraftableSubmitInvoiceEntity::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(UserConfigEntity::class.java)) {
                    result.putParcelable("userConfig", this.userConfig as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserConfigEntity::class.java)) {
                    result.putSerializable("userConfig", this.userConfig as Serializable)
                } else {
                    throw UnsupportedOperationException(UserConfigEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(AccountWithMeta::class.java)) {
                    result.putParcelable("userProfile", this.userProfile as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AccountWithMeta::class.java)) {
                    result.putSerializable("userProfile", this.userProfile as Serializable)
                } else {
                    throw UnsupportedOperationException(AccountWithMeta::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A fresh Bundle is returned on each read, so changes a caller makes to it do not
                // carry over to later reads.
                return result
            }
    }

    companion object {
        /**
         * Only stores the four values; nothing is packed or checked until arguments is read.
         */
        public fun actionInvoicesReportActivityToInvoiceSubmitContainer(
            insType: InsType,
            referenceInvoice: DraftableSubmitInvoiceEntity,
            userConfig: UserConfigEntity,
            userProfile: AccountWithMeta,
        ): NavDirections =
                ActionInvoicesReportActivityToInvoiceSubmitContainer(insType, referenceInvoice,
                userConfig, userProfile)
    }
}
