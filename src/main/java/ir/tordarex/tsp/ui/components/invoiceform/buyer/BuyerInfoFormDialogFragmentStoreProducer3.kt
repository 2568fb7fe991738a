/*
 * Returns the view model store of the lazily resolved owner; the Lazy is first read when invoke
 * runs, not when this object is built.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class BuyerInfoFormDialogFragmentStoreProducer3(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
  public override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
