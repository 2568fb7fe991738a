/*
 * Shows a snackbar for a message id through MainActivity, inside the fragment's lifecycleScope,
 * which is cancelled once the fragment is destroyed.
 */
package ir.tordarex.tsp.ui.components.home

import androidx.lifecycle.lifecycleScope
import ir.tordarex.tsp.ui.components.activity.MainActivity
import kotlinx.coroutines.launch

internal class SnackbarShower(private val fragment: HomeFragment) : (Int) -> Unit {
    override fun invoke(messageId: Int) {
        fragment.lifecycleScope.launch {
            MainActivity.showSnackbar(messageId)
        }
    }
}
