/*
 * Adapts a ViewModelStoreOwner producer to the Lambda and Function0 types, forwarding invoke so
 * the wrapped producer alone picks the owner.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class BuyerInfoFormDialogFragmentOwnerProducer(
  private val ownerProducer: Function0<ViewModelStoreOwner>
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
  /**
   * Calls the wrapped producer on every invoke. Nothing is cached here.
   */
  public override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
