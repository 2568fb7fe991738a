/*
 * Carries the single boolean navigation argument "showAppbar" for the invoices container screen
 * and converts it to and from a Bundle or a SavedStateHandle under that same key. Both readers
 * fall back to true when the key is absent, matching the constructor default, so a screen opened
 * without arguments shows its app bar.
 */
package ir.tordarex.tsp.ui.components.report

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Args Class
 */
data class InvoicesContainerFragmentArgs(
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
        fun fromBundle(bundle: Bundle): InvoicesContainerFragmentArgs {
            bundle.classLoader = InvoicesContainerFragmentArgs::class.java.classLoader
            val __showAppbar : Boolean
            // An absent key yields true, the same as the constructor default; calling getBoolean
            // alone would return false instead.
            if (bundle.containsKey("showAppbar")) {
                __showAppbar = bundle.getBoolean("showAppbar")
            } else {
                __showAppbar = true
            }
            return InvoicesContainerFragmentArgs(__showAppbar)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            InvoicesContainerFragmentArgs {
            val __showAppbar : Boolean?
            if (savedStateHandle.contains("showAppbar")) {
                __showAppbar = savedStateHandle["showAppbar"]
                // A key that is present but holds null is rejected with an exception rather than
                // defaulted, unlike a key that is absent.
                if (__showAppbar == null) {
                    throw IllegalArgumentException("Argument \"showAppbar\" of type boolean does not support null values")
                }
            } else {
                __showAppbar = true
            }
            return InvoicesContainerFragmentArgs(__showAppbar)
        }
    }
}
