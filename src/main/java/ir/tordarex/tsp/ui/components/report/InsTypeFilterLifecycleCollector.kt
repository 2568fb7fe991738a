/*
 * Updates the fragment's InsType filter chips from the flow only while the lifecycle owner is at
 * least STARTED.
 */
package ir.tordarex.tsp.ui.components.report

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.intagrate.enums.InsType
import kotlinx.coroutines.flow.Flow

class InsTypeFilterLifecycleCollector(
    val lifecycleOwner: LifecycleOwner,
    val flow: Flow<List<InsType>?>,
    val fragment: InvoicesReportFragment
) {

    suspend fun collect() {
        // Collection stops below STARTED, restarts on each return, and this call suspends until
        // DESTROYED.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            InsTypeFilterFlowCollector(flow, fragment).collect()
        }
    }

}
