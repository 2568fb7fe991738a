/*
 * Passes each InsType list from the flow to a new InsTypeFilterCollector; collectLatest cancels a
 * handler still running when a newer list arrives.
 */
package ir.tordarex.tsp.ui.components.report

import ir.tordarex.intagrate.enums.InsType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class InsTypeFilterFlowCollector(
    val flow: Flow<List<InsType>?>,
    val fragment: InvoicesReportFragment
) {

    suspend fun collect() {
        flow.collectLatest {
            InsTypeFilterCollector(fragment).collect(it)
        }
    }

}
