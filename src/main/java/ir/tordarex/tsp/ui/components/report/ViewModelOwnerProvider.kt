/*
 * Wraps an owner producer and calls it anew on each invoke, caching nothing.
 */
package ir.tordarex.tsp.ui.components.report

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
