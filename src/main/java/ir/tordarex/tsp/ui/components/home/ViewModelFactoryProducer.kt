package ir.tordarex.tsp.ui.components.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the factory from the targeted owner before the fragment fallback.
 * @param fragmentLocal Host fragment used only when the owner supplies no factory.
 * @param ownerLazy Owner wrapper matching Fragment-ktx owner resolution order.
 * @return Factory supplier stored by the returned lazy delegate.
 */
private fun ViewModelFactoryProducer(
    fragmentLocal: Fragment,
    ownerLazy: Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory = {
    ownerLazy.value.let { owner ->
        // Non-null owner may not support default providers. Fall back to the fragment.
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragmentLocal.defaultViewModelProviderFactory
    }
}
