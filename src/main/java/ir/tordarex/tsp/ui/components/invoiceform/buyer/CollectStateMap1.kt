package ir.tordarex.tsp.ui.components.invoiceform.buyer

import ir.tordarex.intagrate.enums.TobType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun Flow<String?>.toTobType(): Flow<TobType> =
    map { TobType.get(it?.toIntOrNull()) }
