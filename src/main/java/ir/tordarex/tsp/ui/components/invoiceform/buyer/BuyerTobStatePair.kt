/*
 * Bundles a TobType and its Boolean flag into one Pair value.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import ir.tordarex.intagrate.enums.TobType

private suspend fun buyerTobStatePair(type: TobType, flag: Boolean): Pair<TobType, Boolean> {
    return Pair(type, flag)
}
