package ir.tordarex.tsp.ui.components.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Extracts the targeted owner's current store.
 * @receiver Lazy owner wrapper preserved from Fragment-ktx.
 * @return Current ViewModelStore used by the provider.
 */
private fun Lazy<ViewModelStoreOwner>.ViewModelStoreProducer(): () -> ViewModelStore =
    { value.viewModelStore }
