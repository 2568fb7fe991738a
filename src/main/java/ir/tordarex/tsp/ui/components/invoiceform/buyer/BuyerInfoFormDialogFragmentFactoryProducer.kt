/*
 * Produces the ViewModel factory for a delegate whose store owner is resolved lazily. Each invoke
 * resolves the owner, then picks a factory from it or from the fragment.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class BuyerInfoFormDialogFragmentFactoryProducer(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<Factory>(0), Function0<Factory> {
  public override fun invoke(): Factory {
    // Reading value resolves the lazy owner on the first invoke. Later invokes get that same
    // owner.
    val owner: ViewModelStoreOwner = ownerDelegate.value
    var factory: Factory? = null
    // The owner's own default factory is preferred. This fragment's default factory is used only
    // when the owner offers none.
    if (owner is HasDefaultViewModelProviderFactory) {
      factory = owner.defaultViewModelProviderFactory
    }
    return factory ?: fragment.defaultViewModelProviderFactory
  }
}
