/*
 * Collects bill filter values only while the owner is at least STARTED, cancelling on stop and
 * restarting from the next start.
 */
package ir.tordarex.tsp.ui.components.report

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun InvoicesReportFragment.collectBillFilterStarted(owner: LifecycleOwner, flow: Flow<Any>, fragment: InvoicesReportFragment) {
    return owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.collectBillFilterLatest(flow, fragment)
    }
}
