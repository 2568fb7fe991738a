/*
 * Builds the navigation request that moves from the drafted-invoices screen to the invoice submit
 * container, carrying four typed values. The companion factory wraps them in a private data class
 * that implements NavDirections. Navigation reads `actionId` to pick the graph action and
 * `arguments` to get the Bundle. Each value is stored under a fixed key, and the destination must
 * read it under that same key.
 */
package ir.tordarex.tsp.ui.components.drafts

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.tsp.R
import java.io.Serializable

/**
 * The private constructor blocks instances, so callers reach the action only through the companion
 * factory.
 */
class DraftedInvoicesContainerFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal arguments compare equal.
   */
  private data class ActionDraftedInvoicesManagementFragmentToInvoiceSubmitContainer(
    public val insType: InsType,
    public val referenceInvoice: DraftableSubmitInvoiceEntity,
    public val userConfig: UserConfigEntity,
    public val userProfile: AccountWithMeta,
  ) : NavDirections {
    /**
     * This id names the action in the navigation graph resource, and the graph must declare an
     * action with it.
     */
    public override val actionId: Int =
        R.id.action_DraftedInvoicesManagementFragment_to_invoiceSubmitContainer

    /**
     * Each read builds a fresh Bundle. Every argument checks Parcelable first, so a type that
     * implements both interfaces is stored as Parcelable.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared class, not the runtime object. For example, an enum class
        // extends java.lang.Enum, which is Serializable, so an enum takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(InsType::class.java)) {
          result.putParcelable("insType", this.insType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InsType::class.java)) {
          result.putSerializable("insType", this.insType as Serializable)
        } else {
          // This is thrown when `arguments` is read during navigation, not when the directions are
          // created.
          throw UnsupportedOperationException(InsType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(DraftableSubmitInvoiceEntity::class.java)) {
          result.putParcelable("referenceInvoice", this.referenceInvoice as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DraftableSubmitInvoiceEntity::class.java)) {
          result.putSerializable("referenceInvoice", this.referenceInvoice as Serializable)
        } else {
          throw UnsupportedOperationException(DraftableSubmitInvoiceEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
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
        return result
      }
  }

  public companion object {
    /**
     * Callers get the NavDirections interface only, so they cannot reach the concrete class or its
     * fields.
     */
    public fun actionDraftedInvoicesManagementFragmentToInvoiceSubmitContainer(
      insType: InsType,
      referenceInvoice: DraftableSubmitInvoiceEntity,
      userConfig: UserConfigEntity,
      userProfile: AccountWithMeta,
    ): NavDirections =
        ActionDraftedInvoicesManagementFragmentToInvoiceSubmitContainer(insType, referenceInvoice,
        userConfig, userProfile)
  }
}
