/*
 * Holds one navigation argument, showAppbar, which defaults to true. It converts the argument to
 * and from a Bundle or a SavedStateHandle under the same "showAppbar" key. Both readers fall back
 * to true when the key is missing, so a value written by toBundle or toSavedStateHandle reads back
 * unchanged.
 */
package ir.tordarex.tsp.ui.components.favoritestuff

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FavoritesContainerFragmentArgs(
  val showAppbar: Boolean = true
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("showAppbar", this.showAppbar)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("showAppbar", this.showAppbar)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FavoritesContainerFragmentArgs {
      // Sets the class loader on the bundle before any key is read from it.
      bundle.setClassLoader(FavoritesContainerFragmentArgs::class.java.classLoader)
      val __showAppbar : Boolean
      if (bundle.containsKey("showAppbar")) {
        __showAppbar = bundle.getBoolean("showAppbar")
      } else {
        // A missing key gives the same default as the constructor, so an empty Bundle yields
        // showAppbar = true.
        __showAppbar = true
      }
      return FavoritesContainerFragmentArgs(__showAppbar)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FavoritesContainerFragmentArgs {
      val __showAppbar : Boolean?
      if (savedStateHandle.contains("showAppbar")) {
        __showAppbar = savedStateHandle["showAppbar"]
        // A key that is present but holds null is rejected, not defaulted. For example, a handle
        // with showAppbar set to null throws, while a handle without the key gives true.
        if (__showAppbar == null) {
          throw IllegalArgumentException("Argument \"showAppbar\" of type boolean does not support null values")
        }
      } else {
        __showAppbar = true
      }
      return FavoritesContainerFragmentArgs(__showAppbar)
    }
  }
}
