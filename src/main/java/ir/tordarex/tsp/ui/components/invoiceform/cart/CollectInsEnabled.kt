/*
 * Feeds each emitted ins code into updateInsEnabled.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun CartListFragment.collectInsEnabled(flow: Flow<Int>) = flow.collectLatest { updateInsEnabled(it) }
