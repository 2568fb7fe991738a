/*
 * Shows a snackbar for a string resource via MainActivity inside the fragment's lifecycle scope,
 * cancelled when the fragment is destroyed.
 */
package ir.tordarex.tsp.ui.components.profile.settings

import androidx.lifecycle.lifecycleScope

import ir.tordarex.tsp.ui.components.activity.MainActivity

import kotlinx.coroutines.launch

class MessageSnackbarLauncher(private val fragment: SettingsFragment): (Int) -> Unit {
    override fun invoke(resId: Int) {
        fragment.lifecycleScope.launch {
            MainActivity.showSnackbar(resId)
        }
    }
}
