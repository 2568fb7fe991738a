/*
 * Supplies InvoiceReceiptFragmentInterface by calling
 * FragmentViewsModule.INSTANCE.invoiceReceiptFragment on each get and rejecting null; create
 * returns the single factory held in InstanceHolder.
 */
package ir.tordarex.tsp.di.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentViewsModule_InvoiceReceiptFragmentFactory implements Factory<InvoiceReceiptFragmentInterface> {
  @Override
  public InvoiceReceiptFragmentInterface get() {
    return invoiceReceiptFragment();
  }

  public static FragmentViewsModule_InvoiceReceiptFragmentFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InvoiceReceiptFragmentInterface invoiceReceiptFragment() {
    return Preconditions.checkNotNullFromProvides(FragmentViewsModule.INSTANCE.invoiceReceiptFragment());
  }

  /**
   * Class initialization builds this instance once, on the first create call.
   */
  private static final class InstanceHolder {
    private static final FragmentViewsModule_InvoiceReceiptFragmentFactory INSTANCE = new FragmentViewsModule_InvoiceReceiptFragmentFactory();
  }
}
