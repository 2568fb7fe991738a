/*
 * Produces the view model's creation extras lazily. Each call first asks the optional producer,
 * and only when that is absent or yields null does it read ownerDelegate, which forces the lazy
 * owner at that moment.
 */
package ir.tordarex.tsp.ui.components.invoiceform.type

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies the view model's creation extras, falling back to the owner's defaults or empty extras.
public class InvoiceTypeSelectionFragmentViewModelExtras(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  public override operator fun invoke(): CreationExtras {
    val invokeDefault: () -> CreationExtras? = { extrasProducer?.invoke() }
    val invokeNavGraphEntryOrOwner: () -> CreationExtras = {
      ownerDelegate.value.let {
        // An owner that does not implement HasDefaultViewModelProviderFactory yields
        // CreationExtras.Empty.
        it as? HasDefaultViewModelProviderFactory
      }?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
    return (invokeDefault() ?: invokeNavGraphEntryOrOwner())
  }
}
