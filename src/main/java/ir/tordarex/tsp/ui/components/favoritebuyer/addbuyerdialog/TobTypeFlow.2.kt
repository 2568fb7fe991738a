package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import ir.tordarex.data.model.entity.FavoriteBuyerEntity
import ir.tordarex.intagrate.enums.TobType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TobTypeFlow constructor(
    private val upstream: Flow<FavoriteBuyerEntity>,
) : Flow<TobType> {
    /**
     * Every collect re-collects upstream and emits one TobType per entity, in upstream order.
     */
    override suspend fun collect(collector: FlowCollector<TobType>) {
        upstream.collect(
            TobTypeCollector(collector)
        )
    }
}
