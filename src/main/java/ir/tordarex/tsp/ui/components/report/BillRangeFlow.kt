/*
 * Turns an upstream flow into bill range pairs by collecting it through BillRangeCollector, one
 * pair per upstream value.
 */
package ir.tordarex.tsp.ui.components.report

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BillRangeFlow<T>(
    private val flow: Flow<T>
) : Flow<Pair<Double?, Double?>> {
    override suspend fun collect(collector: FlowCollector<Pair<Double?, Double?>>) = flow.collect(
        BillRangeCollector(collector)
    )
}
