/*
 * Returns the lazy owner's ViewModelStore; the owner is created only when a store is first
 * requested.
 */
package ir.tordarex.tsp.ui.components.invoiceform.type

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
