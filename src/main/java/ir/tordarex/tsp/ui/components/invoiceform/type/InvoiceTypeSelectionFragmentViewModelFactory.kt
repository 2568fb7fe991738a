/*
 * Produces a view model factory lazily. ownerDelegate is read only inside invoke, so the owner is
 * resolved when the factory is requested, not when this object is built.
 */
package ir.tordarex.tsp.ui.components.invoiceform.type

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the view model factory, preferring the owner's default factory over the fragment's.
public class InvoiceTypeSelectionFragmentViewModelFactory(
  thisViewModels: Fragment,
  private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  private val thisViewModels: Fragment

  public override operator fun invoke(): ViewModelProvider.Factory {
    val navGraphEntryOrOwner = ownerDelegate.value.let {
      it as? HasDefaultViewModelProviderFactory
    }
    val factory = navGraphEntryOrOwner?.defaultViewModelProviderFactory
    // Falls back to the fragment's default factory when the owner does not implement
    // HasDefaultViewModelProviderFactory.
    return factory ?: thisViewModels.defaultViewModelProviderFactory
  }

  init {
    this.thisViewModels = thisViewModels
  }
}
