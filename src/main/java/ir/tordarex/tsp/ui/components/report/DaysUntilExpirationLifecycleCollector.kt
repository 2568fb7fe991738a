/*
 * Updates the fragment's days-until-expiration chips from the flow only while the lifecycle owner
 * is at least STARTED.
 */
package ir.tordarex.tsp.ui.components.report

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class DaysUntilExpirationLifecycleCollector(
    val lifecycleOwner: LifecycleOwner,
    val flow: Flow<Int?>,
    val fragment: InvoicesReportFragment
) {

    suspend fun collect() {
        // repeatOnLifecycle cancels collection below STARTED, restarts it on each return, and
        // suspends until DESTROYED.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            DaysUntilExpirationFlowCollector(flow, fragment).collect()
        }
    }

}
