package ir.tordarex.tsp.ui.components.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Resolves creation extras for the targeted owner.
 * @receiver Explicit extras supplier, or null to use owner defaults.
 * @param ownerLazy Lazy owner resolved only when no explicit extras were supplied.
 * @return Creation-extras supplier stored by the returned lazy delegate.
 */
private fun (() -> CreationExtras)?.CreationExtrasProducer(
    ownerLazy: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {
    return {
        // An explicit supplier wins, and the owner is only resolved when no supplier was given. An
        // owner without a default factory gets empty extras.
        this?.invoke() ?: ownerLazy.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
