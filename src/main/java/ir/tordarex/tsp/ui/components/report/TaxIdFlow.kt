/*
 * Turns an upstream flow into a stream of taxId values by collecting it through TaxIdCollector.
 */
package ir.tordarex.tsp.ui.components.report

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TaxIdFlow<T>(
    private val flow: Flow<T>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) = flow.collect(
        TaxIdCollector(collector)
    )
}
