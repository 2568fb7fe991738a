/*
 * Filters an upstream flow of nullable string lists so collectors see only populated lists.
 */
package ir.tordarex.tsp.ui.components.report

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class NonEmptyStatusListFlow(
    private val upstream: Flow<List<String>?>
) : Flow<List<String>?> {

    override suspend fun collect(collector: FlowCollector<List<String>?>) {
        upstream.collect { value ->
            if (value.isNullOrEmpty().not()) {
                collector.emit(value)
            }
        }
    }
}
