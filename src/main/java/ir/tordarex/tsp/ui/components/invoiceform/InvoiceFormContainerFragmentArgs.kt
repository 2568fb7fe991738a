/*
 * Carries the four values that open the invoice form container screen (an insurance type, a
 * reference invoice, a user config and a user profile) and converts them to and from a Bundle or a
 * SavedStateHandle. The two writers store each value under a fixed string key, and the two readers
 * look up the same keys and rebuild the object. Each value goes in as Parcelable when its declared
 * class implements Parcelable, otherwise as Serializable, and any other class makes the call throw
 * UnsupportedOperationException. The readers reject a missing key or a stored null, so every
 * property is required and non-null.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.intagrate.enums.InsType
import java.io.Serializable

/**
 * Being a data class, two instances with equal properties compare equal, so a value rebuilt by
 * fromBundle(toBundle()) equals the original whenever the four property types define equality that
 * way.
 */
data class InvoiceFormContainerFragmentArgs(
  val insType: InsType,
  val referenceInvoice: DraftableSubmitInvoiceEntity,
  val userConfig: UserConfigEntity,
  val userProfile: AccountWithMeta
) : NavArgs {
  /**
   * The casts below cannot be proved by the compiler, so the warning is silenced; at runtime each
   * cast runs only after isAssignableFrom has shown that the declared class implements that
   * interface.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    // A fresh Bundle on each call, so callers may change the result without touching this object.
    val result = Bundle()
    // Parcelable is tested first, so a class that implements both interfaces is stored with
    // putParcelable. An enum that does not implement Parcelable fails this test and passes the
    // Serializable one, because every Java enum implements Serializable.
    if (Parcelable::class.java.isAssignableFrom(InsType::class.java)) {
      result.putParcelable("insType", this.insType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(InsType::class.java)) {
      result.putSerializable("insType", this.insType as Serializable)
    } else {
      // The declared class is fixed, so this branch fails on every call or on none; it never
      // depends on the property's value.
      throw UnsupportedOperationException(InsType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The key "referenceInvoice" must match the one fromBundle and fromSavedStateHandle read, or
    // reading the bundle back fails with a missing-argument error.
    if (Parcelable::class.java.isAssignableFrom(DraftableSubmitInvoiceEntity::class.java)) {
      result.putParcelable("referenceInvoice", this.referenceInvoice as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DraftableSubmitInvoiceEntity::class.java)) {
      result.putSerializable("referenceInvoice", this.referenceInvoice as Serializable)
    } else {
      throw UnsupportedOperationException(DraftableSubmitInvoiceEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Uses the same Parcelable, then Serializable, then throw order as the first property, under
    // the key "userConfig".
    if (Parcelable::class.java.isAssignableFrom(UserConfigEntity::class.java)) {
      result.putParcelable("userConfig", this.userConfig as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserConfigEntity::class.java)) {
      result.putSerializable("userConfig", this.userConfig as Serializable)
    } else {
      throw UnsupportedOperationException(UserConfigEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // This is the last of the four checks. Because they run in declaration order, an unsupported
    // type here throws only after the three earlier values have been put into a Bundle that is
    // then discarded.
    if (Parcelable::class.java.isAssignableFrom(AccountWithMeta::class.java)) {
      result.putParcelable("userProfile", this.userProfile as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AccountWithMeta::class.java)) {
      result.putSerializable("userProfile", this.userProfile as Serializable)
    } else {
      throw UnsupportedOperationException(AccountWithMeta::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The Bundle holds exactly four entries, under the keys insType, referenceInvoice, userConfig
    // and userProfile.
    return result
  }

  /**
   * Mirrors toBundle but writes into a SavedStateHandle, with the same keys, the same branch order
   * and the same exceptions.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // A new handle is created for each call and is not tied to any saved-state registry.
    val result = SavedStateHandle()
    // SavedStateHandle.set accepts both Parcelable and Serializable values, so both branches store
    // the same object and differ only in the static type the cast gives it.
    if (Parcelable::class.java.isAssignableFrom(InsType::class.java)) {
      result.set("insType", this.insType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(InsType::class.java)) {
      result.set("insType", this.insType as Serializable)
    } else {
      throw UnsupportedOperationException(InsType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(DraftableSubmitInvoiceEntity::class.java)) {
      result.set("referenceInvoice", this.referenceInvoice as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DraftableSubmitInvoiceEntity::class.java)) {
      result.set("referenceInvoice", this.referenceInvoice as Serializable)
    } else {
      throw UnsupportedOperationException(DraftableSubmitInvoiceEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(UserConfigEntity::class.java)) {
      result.set("userConfig", this.userConfig as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserConfigEntity::class.java)) {
      result.set("userConfig", this.userConfig as Serializable)
    } else {
      throw UnsupportedOperationException(UserConfigEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(AccountWithMeta::class.java)) {
      result.set("userProfile", this.userProfile as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AccountWithMeta::class.java)) {
      result.set("userProfile", this.userProfile as Serializable)
    } else {
      throw UnsupportedOperationException(AccountWithMeta::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The returned handle can be passed straight to fromSavedStateHandle, which reads the same
    // four keys.
    return result
  }

  companion object {
    /**
     * bundle.get is deprecated, which is why DEPRECATION is suppressed. A value of the wrong class
     * makes the cast throw ClassCastException, not IllegalArgumentException.
     */
    @JvmStatic
    @Suppress("DEPRECATION", "REDUNDANT_CALL_OF_CONVERSION_METHOD")
    fun fromBundle(bundle: Bundle): InvoiceFormContainerFragmentArgs {
      // The loader must be set before any get call, so the Bundle can find this app's Parcelable
      // and Serializable classes when it unparcels its contents.
      bundle.setClassLoader(InvoiceFormContainerFragmentArgs::class.java.classLoader)
      // Kept nullable at first so that an explicit null stored under the key can be detected and
      // rejected just below.
      val __insType : InsType?
      if (bundle.containsKey("insType")) {
        if (Parcelable::class.java.isAssignableFrom(InsType::class.java) ||
            Serializable::class.java.isAssignableFrom(InsType::class.java)) {
          // The cast is to a nullable type, so a stored null gets through here and is caught by
          // the following check.
          __insType = bundle.get("insType") as InsType?
        } else {
          throw UnsupportedOperationException(InsType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value is an error, separate from a missing key; both
        // lead to IllegalArgumentException with different messages.
        if (__insType == null) {
          throw IllegalArgumentException("Argument \"insType\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value to fall back on, so a bundle without this key cannot produce
        // an instance.
        throw IllegalArgumentException("Required argument \"insType\" is missing and does not have an android:defaultValue")
      }
      // Each property is read in turn, and the first missing, null or wrongly typed value aborts
      // the call before any later key is read.
      val __referenceInvoice : DraftableSubmitInvoiceEntity?
      if (bundle.containsKey("referenceInvoice")) {
        if (Parcelable::class.java.isAssignableFrom(DraftableSubmitInvoiceEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(DraftableSubmitInvoiceEntity::class.java)) {
          __referenceInvoice = bundle.get("referenceInvoice") as DraftableSubmitInvoiceEntity?
        } else {
          throw UnsupportedOperationException(DraftableSubmitInvoiceEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__referenceInvoice == null) {
          throw IllegalArgumentException("Argument \"referenceInvoice\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"referenceInvoice\" is missing and does not have an android:defaultValue")
      }
      val __userConfig : UserConfigEntity?
      if (bundle.containsKey("userConfig")) {
        if (Parcelable::class.java.isAssignableFrom(UserConfigEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(UserConfigEntity::class.java)) {
          __userConfig = bundle.get("userConfig") as UserConfigEntity?
        } else {
          throw UnsupportedOperationException(UserConfigEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__userConfig == null) {
          throw IllegalArgumentException("Argument \"userConfig\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userConfig\" is missing and does not have an android:defaultValue")
      }
      // userProfile is read last. For example, a bundle holding only insType fails on
      // referenceInvoice and never reaches this check.
      val __userProfile : AccountWithMeta?
      if (bundle.containsKey("userProfile")) {
        if (Parcelable::class.java.isAssignableFrom(AccountWithMeta::class.java) ||
            Serializable::class.java.isAssignableFrom(AccountWithMeta::class.java)) {
          __userProfile = bundle.get("userProfile") as AccountWithMeta?
        } else {
          throw UnsupportedOperationException(AccountWithMeta::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__userProfile == null) {
          throw IllegalArgumentException("Argument \"userProfile\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userProfile\" is missing and does not have an android:defaultValue")
      }
      // By this point smart casts have narrowed all four locals to non-null, because every null
      // path threw an exception.
      return InvoiceFormContainerFragmentArgs(__insType, __referenceInvoice, __userConfig, __userProfile)
    }

    /**
     * Unlike fromBundle, this does not set a class loader, because the SavedStateHandle holds live
     * objects rather than a parcel to unmarshal.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InvoiceFormContainerFragmentArgs {
      // Follows the same order as fromBundle: test for the key, check that the type is supported,
      // read the value, then reject null.
      val __insType : InsType?
      if (savedStateHandle.contains("insType")) {
        if (Parcelable::class.java.isAssignableFrom(InsType::class.java) ||
            Serializable::class.java.isAssignableFrom(InsType::class.java)) {
          // contains is true for a key that was set to null, so get can still return null here,
          // which the next check rejects.
          __insType = savedStateHandle.get<InsType?>("insType")
        } else {
          throw UnsupportedOperationException(InsType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This message and the other null messages in this method have no trailing period, unlike
        // those in fromBundle, so any code that matches on message text must allow for both forms.
        if (__insType == null) {
          throw IllegalArgumentException("Argument \"insType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"insType\" is missing and does not have an android:defaultValue")
      }
      val __referenceInvoice : DraftableSubmitInvoiceEntity?
      if (savedStateHandle.contains("referenceInvoice")) {
        if (Parcelable::class.java.isAssignableFrom(DraftableSubmitInvoiceEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(DraftableSubmitInvoiceEntity::class.java)) {
          __referenceInvoice =
              savedStateHandle.get<DraftableSubmitInvoiceEntity?>("referenceInvoice")
        } else {
          throw UnsupportedOperationException(DraftableSubmitInvoiceEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__referenceInvoice == null) {
          throw IllegalArgumentException("Argument \"referenceInvoice\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"referenceInvoice\" is missing and does not have an android:defaultValue")
      }
      val __userConfig : UserConfigEntity?
      if (savedStateHandle.contains("userConfig")) {
        if (Parcelable::class.java.isAssignableFrom(UserConfigEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(UserConfigEntity::class.java)) {
          __userConfig = savedStateHandle.get<UserConfigEntity?>("userConfig")
        } else {
          throw UnsupportedOperationException(UserConfigEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__userConfig == null) {
          throw IllegalArgumentException("Argument \"userConfig\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userConfig\" is missing and does not have an android:defaultValue")
      }
      // If this key is missing, the call fails after the first three values have been read
      // successfully, and those values are discarded.
      val __userProfile : AccountWithMeta?
      if (savedStateHandle.contains("userProfile")) {
        if (Parcelable::class.java.isAssignableFrom(AccountWithMeta::class.java) ||
            Serializable::class.java.isAssignableFrom(AccountWithMeta::class.java)) {
          __userProfile = savedStateHandle.get<AccountWithMeta?>("userProfile")
        } else {
          throw UnsupportedOperationException(AccountWithMeta::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__userProfile == null) {
          throw IllegalArgumentException("Argument \"userProfile\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userProfile\" is missing and does not have an android:defaultValue")
      }
      // Builds the result in the same argument order as the constructor: insType,
      // referenceInvoice, userConfig, userProfile.
      return InvoiceFormContainerFragmentArgs(__insType, __referenceInvoice, __userConfig,
          __userProfile)
    }
  }
}
