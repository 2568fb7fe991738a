/*
 * Wraps a fragment as a zero-argument function, so code expecting a Function0 producer can be
 * given this fragment.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class BuyerInfoFormDialogFragmentFragmentProducer(
  private val fragment: Fragment
) : Lambda<Fragment>(0), Function0<Fragment> {
  /**
   * Always returns the fragment given at construction.
   */
  public override fun invoke(): Fragment = fragment
}
