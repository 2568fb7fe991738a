/*
 * Builds the navigation directions for leaving the invoice form container: to home, back to itself
 * with a new invoice context, or to settings or favorites. The three factories that take arguments
 * each return a private data class that pairs an action id with a Bundle built from its fields
 * when `arguments` is read. The self action decides at runtime, for each of its four objects,
 * whether to store it as Parcelable or Serializable, and throws if the type is neither. The
 * settings and favorites actions carry one boolean flag.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.tsp.R
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to get directions.
 */
class InvoiceFormContainerFragmentDirections private constructor() {
  companion object {
    /**
     * Home needs no arguments, so ActionOnlyNavDirections with just the action id is enough.
     */
    public fun actionInvoiceFormContainerFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_invoiceFormContainerFragment_to_homeFragment)

    /**
     * All four values are required and have no defaults, since the form reopens on itself with a
     * full new context.
     */
    public fun actionInvoiceFormContainerFragmentSelf(
      insType: InsType,
      referenceInvoice: DraftableSubmitInvoiceEntity,
      userConfig: UserConfigEntity,
      userProfile: AccountWithMeta,
    ): NavDirections = ActionInvoiceFormContainerFragmentSelf(
      insType, referenceInvoice, userConfig, userProfile
    )

    /**
     * With no argument given, the bundle carries showAppbar=true, and the same holds for
     * favorites.
     */
    public fun actionInvoiceFormContainerFragmentToSettingsFragment(showAppbar: Boolean = true):
        NavDirections = ActionInvoiceFormContainerFragmentToSettingsFragment(showAppbar)

    public fun actionInvoiceFormContainerFragmentToFavoritesFragment(showAppbar: Boolean = true):
        NavDirections = ActionInvoiceFormContainerFragmentToFavoritesFragment(showAppbar)
  }

  /**
   * Because this is a data class, two self directions with equal fields compare equal.
   */
  private data class ActionInvoiceFormContainerFragmentSelf(
    public val insType: InsType,
    public val referenceInvoice: DraftableSubmitInvoiceEntity,
    public val userConfig: UserConfigEntity,
    public val userProfile: AccountWithMeta,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_invoiceFormContainerFragment_self

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // A new Bundle is built on every read, so editing a returned bundle does not change later
        // reads.
        val result = Bundle()
        // Parcelable is tested first, so a type that is both Parcelable and Serializable is stored
        // with putParcelable. A Java enum is Serializable, so an enum InsType takes the second
        // branch unless it is also Parcelable.
        if (Parcelable::class.java.isAssignableFrom(InsType::class.java)) {
          result.putParcelable("insType", this.insType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InsType::class.java)) {
          result.putSerializable("insType", this.insType as Serializable)
        } else {
          // The check is made on the declared class, so this only fails when arguments is read,
          // not when the directions are created.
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

  private data class ActionInvoiceFormContainerFragmentToSettingsFragment(
    public val showAppbar: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_invoiceFormContainerFragment_to_settingsFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The key must match the argument name the settings destination reads, or the flag falls
        // back to that destination's default.
        result.putBoolean("showAppbar", this.showAppbar)
        return result
      }
  }

  private data class ActionInvoiceFormContainerFragmentToFavoritesFragment(
    public val showAppbar: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_invoiceFormContainerFragment_to_favoritesFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Same key as the settings action, so both destinations read the flag under one name.
        result.putBoolean("showAppbar", this.showAppbar)
        return result
      }
  }
}
