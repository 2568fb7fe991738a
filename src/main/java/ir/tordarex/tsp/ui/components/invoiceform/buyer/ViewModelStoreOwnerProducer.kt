/*
 * Returns the producer's result cast to ViewModelStoreOwner; null or other types throw.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import androidx.lifecycle.ViewModelStoreOwner

private fun viewModelStoreOwnerProducer(ownerProducer: () -> Any?) = fun(): ViewModelStoreOwner { return ownerProducer() as ViewModelStoreOwner }
