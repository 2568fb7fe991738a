/*
 * Callback that shows each message id as a snackbar through MainActivity, launched in the
 * fragment's lifecycleScope.
 */
package ir.tordarex.tsp.ui.components.home

import androidx.lifecycle.lifecycleScope
import ir.tordarex.tsp.ui.components.activity.MainActivity
import kotlinx.coroutines.launch

internal class NavigateAsNewInvoiceMessage(private val fragment: HomeFragment) : (Int) -> Unit {

    override fun invoke(messageId: Int) {
        fragment.lifecycleScope.launch { MainActivity.showSnackbar(messageId) }
    }
}
