/*
 * Collects absent-favorite prompts only while the lifecycle owner is at least started.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collection is cancelled below STARTED and begun again on each return to it.
 */
internal suspend inline fun CartListFragment.collectAbsentFavoritePromptsAtStarted(lifecycleOwner: LifecycleOwner, promptsFlow: Flow<List<Any>>) = lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){ collectAbsentFavoritePrompts(promptsFlow) }
