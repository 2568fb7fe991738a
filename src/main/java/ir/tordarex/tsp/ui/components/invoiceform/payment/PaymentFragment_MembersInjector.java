/*
 * Fills the onlineChecker field of a PaymentFragment. injectMembers asks the provider held since
 * construction for an OnlineChecker and hands it to the static setter, which assigns the field
 * directly. The static create and injectOnlineChecker let callers build the injector, or set the
 * field without one.
 */
package ir.tordarex.tsp.ui.components.invoiceform.payment;

import dagger.MembersInjector;

import ir.tordarex.data.utlis.onlinechecker.OnlineChecker;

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
public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
  private final Provider<OnlineChecker> onlineCheckerProvider;

  public PaymentFragment_MembersInjector(Provider<OnlineChecker> onlineCheckerProvider) {
    this.onlineCheckerProvider = onlineCheckerProvider;
  }

  public static MembersInjector<PaymentFragment> create(
      Provider<OnlineChecker> onlineCheckerProvider) {
    return new PaymentFragment_MembersInjector(onlineCheckerProvider);
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    // Calls get() once per injection and stores whatever the provider returns.
    injectOnlineChecker(instance, onlineCheckerProvider.get());
  }

  public static void injectOnlineChecker(PaymentFragment instance, OnlineChecker onlineChecker) {
    // A direct write only compiles because the field is not private and is reachable from this
    // package.
    instance.onlineChecker = onlineChecker;
  }
}
