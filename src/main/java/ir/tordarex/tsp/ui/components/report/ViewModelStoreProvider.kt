/*
 * Returns the lazily resolved owner's ViewModelStore; the owner is resolved on first use and then
 * reused.
 */
package ir.tordarex.tsp.ui.components.report

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
