/*
 * Passes each value of the flow to a new DaysUntilExpirationFilterCollector; collectLatest cancels
 * a handler still running when a newer value arrives.
 */
package ir.tordarex.tsp.ui.components.report

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class DaysUntilExpirationFlowCollector(
    val flow: Flow<Int?>,
    val fragment: InvoicesReportFragment
) {

    suspend fun collect() {
        flow.collectLatest {
            DaysUntilExpirationFilterCollector(fragment).collect(it)
        }
    }

}
