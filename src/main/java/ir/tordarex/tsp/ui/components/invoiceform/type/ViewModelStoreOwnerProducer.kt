/*
 * Wraps an owner-producing lambda as a function class; each invoke calls the lambda again, caching
 * nothing.
 */
package ir.tordarex.tsp.ui.components.invoiceform.type

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
