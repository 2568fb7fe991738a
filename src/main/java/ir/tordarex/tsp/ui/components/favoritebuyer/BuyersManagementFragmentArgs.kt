/*
 * Carries one navigation argument, showAppbar, which defaults to true. It converts the argument to
 * and from a Bundle and a SavedStateHandle, and both directions use the same "showAppbar" key.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BuyersManagementFragmentArgs(
    val showAppbar: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("showAppbar", this.showAppbar)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("showAppbar", this.showAppbar)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BuyersManagementFragmentArgs {
            // The class loader is set before the bundle is read.
            bundle.classLoader = BuyersManagementFragmentArgs::class.java.classLoader
            val __showAppbar : Boolean
            // A missing key falls back to true, the same value as the constructor default.
            if (bundle.containsKey("showAppbar")) {
                __showAppbar = bundle.getBoolean("showAppbar")
            } else {
                __showAppbar = true
            }
            return BuyersManagementFragmentArgs(__showAppbar)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                BuyersManagementFragmentArgs {
            val __showAppbar : Boolean?
            if (savedStateHandle.contains("showAppbar")) {
                // A key that is present but holds null is rejected, while an absent key gives the
                // default true.
                __showAppbar = savedStateHandle["showAppbar"]
                if (__showAppbar == null) {
                    throw IllegalArgumentException("Argument \"showAppbar\" of type boolean" +
                            " does not support null values")
                }
            } else {
                __showAppbar = true
            }
            return BuyersManagementFragmentArgs(__showAppbar)
        }
    }
}
