/*
 * Builds the navigation action that leads from the invoice type selection screen to the invoice
 * form container screen, carrying four objects as arguments. Callers can get it only through the
 * companion factory, because both the outer constructor and the data class are private. Each read
 * of arguments builds a new Bundle. It stores every object under a fixed key, as Parcelable when
 * its declared class allows it and otherwise as Serializable. The receiving screen has to read the
 * same keys.
 */
package ir.tordarex.tsp.ui.components.invoiceform.type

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
 * Holds no state, and the private constructor stops it from being instantiated, so it serves only
 * as a scope for the companion factory.
 */
public class InvoiceTypeSelectionFragmentDirections private constructor() {
  private data class ActionInvoiceTypeSelectionFragmentToInvoiceFormContainerFragment(
    public val insType: InsType,
    public val referenceInvoice: DraftableSubmitInvoiceEntity,
    public val userConfig: UserConfigEntity,
    public val userProfile: AccountWithMeta
  ) : NavDirections {
    /**
     * The navigation controller uses this resource id to find which destination to open.
     */
    public override val actionId: Int =
        R.id.action_invoiceTypeSelectionFragment_to_invoiceFormContainerFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test checks the declared class, not the runtime object, and Parcelable wins when a
        // class implements both. Any Kotlin enum passes the Serializable test because
        // java.lang.Enum implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(InsType::class.java)) {
          result.putParcelable("insType", this.insType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InsType::class.java)) {
          result.putSerializable("insType", this.insType as Serializable)
        } else {
          // This is thrown only when arguments is read, not when the directions object is built,
          // so a bad argument type shows up at navigation time.
          throw UnsupportedOperationException(InsType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(DraftableSubmitInvoiceEntity::class.java)) {
          result.putParcelable("referenceInvoice", this.referenceInvoice as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DraftableSubmitInvoiceEntity::class.java)) {
          result.putSerializable("referenceInvoice", this.referenceInvoice as Serializable)
        } else {
          throw UnsupportedOperationException(DraftableSubmitInvoiceEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(UserConfigEntity::class.java)) {
          result.putParcelable("userConfig", this.userConfig as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserConfigEntity::class.java)) {
          result.putSerializable("userConfig", this.userConfig as Serializable)
        } else {
          throw UnsupportedOperationException(UserConfigEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(AccountWithMeta::class.java)) {
          result.putParcelable("userProfile", this.userProfile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountWithMeta::class.java)) {
          result.putSerializable("userProfile", this.userProfile as Serializable)
        } else {
          throw UnsupportedOperationException(AccountWithMeta::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionInvoiceTypeSelectionFragmentToInvoiceFormContainerFragment(
      insType: InsType,
      referenceInvoice: DraftableSubmitInvoiceEntity,
      userConfig: UserConfigEntity,
      userProfile: AccountWithMeta
    ): NavDirections =
        ActionInvoiceTypeSelectionFragmentToInvoiceFormContainerFragment(insType, referenceInvoice,
        userConfig, userProfile)
  }
}
