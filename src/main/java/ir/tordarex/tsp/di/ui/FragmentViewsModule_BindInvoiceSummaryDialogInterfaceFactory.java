/*
 * Supplies InvoiceSummaryDialogInterface by calling bindInvoiceSummaryDialogInterface on the
 * FragmentViewsModule.INSTANCE singleton on each get; the stateless factory is shared through
 * InstanceHolder, so create never allocates.
 */
package ir.tordarex.tsp.di.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentViewsModule_BindInvoiceSummaryDialogInterfaceFactory implements Factory<InvoiceSummaryDialogInterface> {
  @Override
  public InvoiceSummaryDialogInterface get() {
    return bindInvoiceSummaryDialogInterface();
  }

  public static FragmentViewsModule_BindInvoiceSummaryDialogInterfaceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InvoiceSummaryDialogInterface bindInvoiceSummaryDialogInterface() {
    // A null from the module throws here instead of reaching the injected field.
    return Preconditions.checkNotNullFromProvides(FragmentViewsModule.INSTANCE.bindInvoiceSummaryDialogInterface());
  }

  private static final class InstanceHolder {
    private static final FragmentViewsModule_BindInvoiceSummaryDialogInterfaceFactory INSTANCE = new FragmentViewsModule_BindInvoiceSummaryDialogInterfaceFactory();
  }
}
