package ir.tordarex.tsp.ui.components.home

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the owner by invoking the owner supplier.
 * @receiver Owner supplier preserved from viewModels().
 * @return Owner supplier stored in the returned lazy delegate.
 */
private fun (() -> ViewModelStoreOwner).ViewModelOwnerProducer(): () -> ViewModelStoreOwner = { this() }
