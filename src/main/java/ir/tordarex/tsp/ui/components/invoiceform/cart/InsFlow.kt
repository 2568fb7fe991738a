/*
 * Narrows each emitted header item to its ins value.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import ir.tordarex.data.model.domain.TspHeaderItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal inline val Flow<TspHeaderItem>.insFlow get() = map { it.ins }
