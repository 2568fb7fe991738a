/*
 * Parses each string to an Int (null when absent or non-numeric), maps it through TobType.get and
 * drops null results.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import ir.tordarex.intagrate.enums.TobType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

fun Flow<String?>.mapToTobType(): Flow<TobType> =
    mapNotNull { TobType.get(it?.toIntOrNull()) }
