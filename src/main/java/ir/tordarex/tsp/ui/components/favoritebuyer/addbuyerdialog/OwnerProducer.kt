/*
 * Adapts a fragment producer into a ViewModelStoreOwner producer. Fragment already implements
 * ViewModelStoreOwner, so no cast is needed.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer constructor(
    private val ownerProducer: () -> Fragment
) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
