/*
 * Holds the profile screen's single navigation argument, showAppbar, and converts it to and from a
 * Bundle or a SavedStateHandle under the key "showAppbar". Both readers fall back to true when the
 * key is absent, which matches the constructor default.
 */
package ir.tordarex.tsp.ui.components.profile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class ProfileFragmentArgs(
    public val showAppbar: Boolean = true,
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("showAppbar", this.showAppbar)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("showAppbar", this.showAppbar)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ProfileFragmentArgs {
            bundle.classLoader = ProfileFragmentArgs::class.java.classLoader
            val __showAppbar : Boolean
            // containsKey is checked first because getBoolean returns false for a missing key, and
            // that would override the true default.
            if (bundle.containsKey("showAppbar")) {
                __showAppbar = bundle.getBoolean("showAppbar")
            } else {
                __showAppbar = true
            }
            return ProfileFragmentArgs(__showAppbar)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileFragmentArgs {
            val __showAppbar : Boolean?
            if (savedStateHandle.contains("showAppbar")) {
                __showAppbar = savedStateHandle["showAppbar"]
                // A key that is present but holds null throws, so only a missing key gets the
                // default.
                if (__showAppbar == null) {
                    throw IllegalArgumentException("Argument \"showAppbar\" of type boolean does not support null values")
                }
            } else {
                __showAppbar = true
            }
            return ProfileFragmentArgs(__showAppbar)
        }
    }
}
