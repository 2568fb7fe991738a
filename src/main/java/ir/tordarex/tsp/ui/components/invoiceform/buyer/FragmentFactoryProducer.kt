/*
 * Returns a factory supplier that resolves the lazy owner only when invoked, so creation waits
 * until needed.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private fun fragmentFactoryProducer(
    fragment: Fragment,
    ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory {
    return fun(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // Uses the owner's default factory if it offers one, else the fragment's.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
