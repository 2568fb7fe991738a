/*
 * Runs sort item collection only while the owner is STARTED; repeatOnLifecycle suspends until the
 * owner is destroyed, so call this from a launched coroutine.
 */
package ir.tordarex.tsp.ui.components.report

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun InvoicesReportFragment.collectSortItemsStarted(owner: LifecycleOwner, flow: Flow<Any>, fragment: InvoicesReportFragment, sortItems: List<Any>) {
    return owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.collectSortItemsLatest(flow, fragment, sortItems)
    }
}
