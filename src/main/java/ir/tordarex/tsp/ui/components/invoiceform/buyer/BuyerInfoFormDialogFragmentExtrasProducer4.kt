/*
 * Supplies the CreationExtras for creating a view model. A non-null result from the caller's
 * producer wins. Otherwise the lazily resolved owner gives its default extras, or empty extras if
 * it has no default factory.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class BuyerInfoFormDialogFragmentExtrasProducer4(
  private val extrasProducer: Function0<CreationExtras>?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
  public override fun invoke(): CreationExtras {
    val extrasProducer: Function0<CreationExtras>? = this.extrasProducer
    val extras: CreationExtras? = extrasProducer?.invoke()
    if (extras != null) {
      return extras
    }
    // The Lazy is first read here, so the owner is resolved only when the producer returns null or
    // is absent.
    val owner: ViewModelStoreOwner = ownerDelegate.value
    return if (owner is HasDefaultViewModelProviderFactory)
        owner.defaultViewModelCreationExtras
    else CreationExtras.Empty
  }
}
