/*
 * Builds navigation requests that leave the home screen. Each request pairs an action id from R.id
 * with a Bundle of arguments for the target screen. Callers use the companion's factory functions,
 * which return private data classes typed only as NavDirections. Most actions carry one showAppbar
 * flag that defaults to true, the two invoice actions carry four required objects, and the
 * type-selection action carries none. Each arguments getter builds a new Bundle on every read, so
 * nothing is shared between reads.
 */
package ir.tordarex.tsp.ui.components.home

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
 * With the private constructor no instance of the outer class can be made; it only groups the
 * companion factories and the nested direction classes.
 */
class HomeFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same showAppbar compare equal and have the same hash
   * code.
   */
  private data class ActionHomeFragmentToBuyersManagementFragment(
    public val showAppbar: Boolean = true
  ) : NavDirections {
    /**
     * This id is fixed for the class, and navigation resolves the action through it. Removing the
     * action from R makes this reference fail to compile.
     */
    public override val actionId: Int = R.id.action_homeFragment_to_buyersManagementFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must match the argument name the destination reads. For example,
        // actionHomeFragmentToBuyersManagementFragment() yields a Bundle holding showAppbar =
        // true.
        result.putBoolean("showAppbar", this.showAppbar)
        return result
      }
  }

  private data class ActionHomeFragmentToDraftedInvoicesManagement(
    public val showAppbar: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_draftedInvoicesManagement

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showAppbar", this.showAppbar)
        return result
      }
  }

  private data class ActionHomeFragmentToFavoritesFragment(
    public val showAppbar: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_favoritesFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showAppbar", this.showAppbar)
        return result
      }
  }

  /**
   * This has the same shape as the plain favorites action but uses a separate action id, so the
   * two can lead to different graph entries with the same showAppbar argument.
   */
  private data class ActionHomeFragmentToFavoritesFragment2(
    public val showAppbar: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_favoritesFragment2

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showAppbar", this.showAppbar)
        return result
      }
  }

  /**
   * All four properties are required and non-null, so every Bundle built here contains all four
   * keys.
   */
  private data class ActionHomeFragmentToInvoiceFormContainerFragment(
    public val insType: InsType,
    public val referenceInvoice: DraftableSubmitInvoiceEntity,
    public val userConfig: UserConfigEntity,
    public val userProfile: AccountWithMeta
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_invoiceFormContainerFragment

    /**
     * The suppression silences the warning that a cast to Parcelable or Serializable can never
     * succeed. At run time only the branch whose isAssignableFrom check passed performs its cast.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a class that implements both is stored with
        // putParcelable. Because java.lang.Enum implements Serializable, an enum InsType that is
        // not Parcelable takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(InsType::class.java)) {
          result.putParcelable("insType", this.insType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InsType::class.java)) {
          result.putSerializable("insType", this.insType as Serializable)
        } else {
          // This throw happens when arguments is read, not when the direction is constructed. A
          // type lacking both interfaces therefore fails only at navigation time.
          throw UnsupportedOperationException(InsType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The same three-way choice repeats for each remaining property under its own fixed key. A
        // throw on any one of them discards the partly filled Bundle.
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
        // The finished Bundle holds exactly insType, referenceInvoice, userConfig and userProfile,
        // with no optional entries.
        return result
      }
  }

  /**
   * This mirrors the form-container action field for field and in its Bundle layout; only the
   * action id differs.
   */
  private data class ActionHomeFragmentToInvoiceSubmitContainer(
    public val insType: InsType,
    public val referenceInvoice: DraftableSubmitInvoiceEntity,
    public val userConfig: UserConfigEntity,
    public val userProfile: AccountWithMeta
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_invoiceSubmitContainer

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(InsType::class.java)) {
          result.putParcelable("insType", this.insType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InsType::class.java)) {
          result.putSerializable("insType", this.insType as Serializable)
        } else {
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

  /**
   * The target is reached through an action id like the fragment actions, and the same single-flag
   * Bundle is built whatever kind of destination that id leads to.
   */
  private data class ActionHomeFragmentToInvoicesReportActivity(
    public val showAppbar: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_invoicesReportActivity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showAppbar", this.showAppbar)
        return result
      }
  }

  private data class ActionHomeFragmentToProfileFragment(
    public val showAppbar: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_profileFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showAppbar", this.showAppbar)
        return result
      }
  }

  private data class ActionHomeFragmentToSettingsFragment(
    public val showAppbar: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_settingsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showAppbar", this.showAppbar)
        return result
      }
  }

  /**
   * These factories are the only public entry points. Each returns the NavDirections interface, so
   * callers never see the concrete private classes.
   */
  public companion object {
    public fun actionHomeFragmentToInvoiceSubmitContainer(
      insType: InsType,
      referenceInvoice: DraftableSubmitInvoiceEntity,
      userConfig: UserConfigEntity,
      userProfile: AccountWithMeta
    ): NavDirections = ActionHomeFragmentToInvoiceSubmitContainer(insType, referenceInvoice,
        userConfig, userProfile)

    /**
     * The default matches the class default, so calling with no argument puts showAppbar = true in
     * the Bundle.
     */
    public fun actionHomeFragmentToInvoicesReportActivity(showAppbar: Boolean = true): NavDirections =
        ActionHomeFragmentToInvoicesReportActivity(showAppbar)

    public fun actionHomeFragmentToFavoritesFragment(showAppbar: Boolean = true): NavDirections =
        ActionHomeFragmentToFavoritesFragment(showAppbar)

    public fun actionHomeFragmentToBuyersManagementFragment(showAppbar: Boolean = true): NavDirections =
        ActionHomeFragmentToBuyersManagementFragment(showAppbar)

    public fun actionHomeFragmentToDraftedInvoicesManagement(showAppbar: Boolean = true): NavDirections =
        ActionHomeFragmentToDraftedInvoicesManagement(showAppbar)

    public fun actionHomeFragmentToProfileFragment(showAppbar: Boolean = true): NavDirections =
        ActionHomeFragmentToProfileFragment(showAppbar)

    public fun actionHomeFragmentToFavoritesFragment2(showAppbar: Boolean = true): NavDirections =
        ActionHomeFragmentToFavoritesFragment2(showAppbar)

    /**
     * This action has no arguments, so ActionOnlyNavDirections supplies the id with an empty
     * Bundle instead of a dedicated class.
     */
    public fun actionHomeFragmentToInvoiceTypeSelectionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_invoiceTypeSelectionFragment)

    /**
     * Every parameter is non-null. The Parcelable/Serializable checks are deferred until the
     * returned object's arguments are read.
     */
    public fun actionHomeFragmentToInvoiceFormContainerFragment(
      insType: InsType,
      referenceInvoice: DraftableSubmitInvoiceEntity,
      userConfig: UserConfigEntity,
      userProfile: AccountWithMeta
    ): NavDirections = ActionHomeFragmentToInvoiceFormContainerFragment(insType, referenceInvoice,
        userConfig, userProfile)

    /**
     * Passing false here makes the resulting Bundle hold showAppbar = false under the same key as
     * every other flag action.
     */
    public fun actionHomeFragmentToSettingsFragment(showAppbar: Boolean = true): NavDirections =
        ActionHomeFragmentToSettingsFragment(showAppbar)
  }
}
