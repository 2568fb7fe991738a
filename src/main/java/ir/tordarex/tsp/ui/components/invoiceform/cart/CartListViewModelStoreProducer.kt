/*
 * Supplies the view model store of a lazily resolved owner; the first invoke forces the Lazy, and
 * later calls reuse that same owner.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

internal class CartListViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
