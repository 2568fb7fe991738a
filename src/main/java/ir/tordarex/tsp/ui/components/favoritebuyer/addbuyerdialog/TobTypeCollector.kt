/*
 * Maps each flow value, which must be a FavoriteBuyerEntity, to TobType.get of its tob and
 * forwards the result to the wrapped TobType? collector.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import ir.tordarex.data.model.entity.FavoriteBuyerEntity
import ir.tordarex.intagrate.enums.TobType
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class TobTypeCollector<T> constructor(
    private val collector: FlowCollector<TobType?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value of any other type makes this cast throw a ClassCastException.
        value as FavoriteBuyerEntity
        val tobType = TobType.get(value.tob)
        collector.emit(tobType)
    }
}
