/*
 * Turns an upstream flow into tspReferenceId lists by collecting it through
 * TspReferenceIdCollector, one per upstream value.
 */
package ir.tordarex.tsp.ui.components.report

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TspReferenceIdFlow<T>(
    private val flow: Flow<T>
) : Flow<List<String>?> {
    override suspend fun collect(collector: FlowCollector<List<String>?>) = flow.collect(
        TspReferenceIdCollector(collector)
    )
}
