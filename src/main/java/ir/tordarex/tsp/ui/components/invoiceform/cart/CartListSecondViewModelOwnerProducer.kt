/*
 * Returns whatever owner the wrapped producer gives, calling it again on every invoke without
 * caching.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class CartListSecondViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
