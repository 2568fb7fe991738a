/*
 * Carries one navigation argument, showAppbar, which defaults to true. It converts that value to
 * and from a Bundle or a SavedStateHandle under the key "showAppbar", and both readers fall back
 * to true when the key is absent.
 */
package ir.tordarex.tsp.ui.components.drafts

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DraftedInvoicesContainerFragmentArgs(
    val showAppbar: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("showAppbar", this.showAppbar)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["showAppbar"] = this.showAppbar
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DraftedInvoicesContainerFragmentArgs {
            // Setting the class loader before reading lets the bundle unparcel its contents with
            // this app's classes.
            bundle.classLoader = DraftedInvoicesContainerFragmentArgs::class.java.classLoader
            val __showAppbar =
                if (bundle.containsKey("showAppbar")) bundle.getBoolean("showAppbar") else true
            return DraftedInvoicesContainerFragmentArgs(__showAppbar)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DraftedInvoicesContainerFragmentArgs {
            val __showAppbar =
                if (savedStateHandle.contains("showAppbar")) {
                    // A key that is present but holds null is rejected rather than defaulted, so
                    // handle["showAppbar"] = null throws IllegalArgumentException.
                    savedStateHandle.get<Boolean>("showAppbar") ?: throw IllegalArgumentException("Argument \"showAppbar\" of type boolean does not support null values")
                } else {
                    true
                }
            return DraftedInvoicesContainerFragmentArgs(__showAppbar)
        }
    }
}
