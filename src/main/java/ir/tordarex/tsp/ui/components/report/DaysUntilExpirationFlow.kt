/*
 * Turns an upstream flow into daysUntilExpiration values by collecting it through
 * DaysUntilExpirationCollector, one per upstream value.
 */
package ir.tordarex.tsp.ui.components.report

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DaysUntilExpirationFlow<T>(
    private val flow: Flow<T>
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) = flow.collect(
        DaysUntilExpirationCollector(collector)
    )
}
