/*
 * Turns an upstream flow into sort and direction pairs by collecting it through SortCollector, one
 * pair per value.
 */
package ir.tordarex.tsp.ui.components.report

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SortFlow<T>(
    private val flow: Flow<T>
) : Flow<Pair<String?, Boolean?>> {
    override suspend fun collect(collector: FlowCollector<Pair<String?, Boolean?>>) = flow.collect(
        SortCollector(collector)
    )
}
