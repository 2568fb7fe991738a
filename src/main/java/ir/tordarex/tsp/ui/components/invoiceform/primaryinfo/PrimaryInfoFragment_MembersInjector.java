package ir.tordarex.tsp.ui.components.invoiceform.primaryinfo;

import dagger.MembersInjector;

import ir.tordarex.data.utlis.onlinechecker.OnlineChecker;
import ir.tordarex.tsp.di.ui.InvoiceSummaryDialogInterface;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class PrimaryInfoFragment_MembersInjector implements MembersInjector<PrimaryInfoFragment> {
  private final Provider<OnlineChecker> onlineCheckerProvider;

  // Kept next to the online-checker provider so that one injector instance serves both fields.
  private final Provider<InvoiceSummaryDialogInterface> invoiceSummaryDialogInterfaceProvider;

  public PrimaryInfoFragment_MembersInjector(Provider<OnlineChecker> onlineCheckerProvider,
      Provider<InvoiceSummaryDialogInterface> invoiceSummaryDialogInterfaceProvider) {
    this.onlineCheckerProvider = onlineCheckerProvider;
    this.invoiceSummaryDialogInterfaceProvider = invoiceSummaryDialogInterfaceProvider;
  }

  public static MembersInjector<PrimaryInfoFragment> create(
      Provider<OnlineChecker> onlineCheckerProvider,
      Provider<InvoiceSummaryDialogInterface> invoiceSummaryDialogInterfaceProvider) {
    return new PrimaryInfoFragment_MembersInjector(onlineCheckerProvider, invoiceSummaryDialogInterfaceProvider);
  }

  @Override
  public void injectMembers(PrimaryInfoFragment instance) {
    // The online checker is set before the dialog interface, and each provider's get() runs
    // exactly once per injectMembers call.
    injectOnlineChecker(instance, onlineCheckerProvider.get());
    injectInvoiceSummaryDialogInterface(instance, invoiceSummaryDialogInterfaceProvider.get());
  }

  public static void injectOnlineChecker(PrimaryInfoFragment instance, OnlineChecker onlineChecker) {
    instance.onlineChecker = onlineChecker;
  }

  public static void injectInvoiceSummaryDialogInterface(PrimaryInfoFragment instance,
      InvoiceSummaryDialogInterface invoiceSummaryDialogInterface) {
    // Like the other setter, this does no null check, so a null from the provider is stored as it
    // is.
    instance.invoiceSummaryDialogInterface = invoiceSummaryDialogInterface;
  }
}
