/*
 * Shows the absent-favorites dialog for each list the flow emits.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels an unfinished handler when a newer list arrives.
 */
internal suspend inline fun CartListFragment.collectAbsentFavoritePrompts(promptsFlow: Flow<List<Any>>) = promptsFlow.collectLatest { showAddAbsentFavoritesDialog(it) }
