/*
 * Returns the ViewModelStore of the lazily resolved owner. The owner is resolved on the first
 * invocation and reused afterwards.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer constructor(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
