package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import ir.tordarex.data.model.entity.FavoriteBuyerEntity
import ir.tordarex.intagrate.enums.TobType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each favorite buyer to its TobType (null when the code is unknown)
internal class TobTypeFlow(
    private val upstream: Flow<FavoriteBuyerEntity>,
) : Flow<TobType?> {

    /**
     * Each collection re-collects upstream and emits exactly one value per entity, in upstream
     * order.
     */
    override suspend fun collect(collector: FlowCollector<TobType?>) {
        upstream.collect(TobTypeCollector(collector))
    }
}
