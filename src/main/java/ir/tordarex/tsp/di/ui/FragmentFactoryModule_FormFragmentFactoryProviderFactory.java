/*
 * Supplies FormFragmentsFactory by forwarding four fragment Providers, for the cart list, primary
 * info, payment and invoice receipt screens, to the module's formFragmentFactoryProvider. The
 * fields are fixed at construction and only read afterward. No fragment is resolved in this class:
 * each Provider is handed over unchanged, so creating fragments is left to the
 * FormFragmentsFactory that the module returns.
 */
package ir.tordarex.tsp.di.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.tordarex.tsp.ui.components.invoiceform.FormFragmentsFactory;
import javax.inject.Provider;

public final class FragmentFactoryModule_FormFragmentFactoryProviderFactory implements Factory<FormFragmentsFactory> {
  private final FragmentFactoryModule module;

  /**
   * Each of the four Provider fields goes through unresolved. Adding another form step means
   * adding a field, a constructor parameter and a create parameter, plus a matching argument in
   * get and in the static method.
   */
  private final Provider<CartListFragmentInterface> cartListFragmentProvider;

  private final Provider<PrimaryInfoFragmentInterface> primaryInfoFragmentProvider;

  private final Provider<PaymentFragmentInterface> paymentFragmentProvider;

  private final Provider<InvoiceReceiptFragmentInterface> invoiceReceiptFragmentProvider;

  public FragmentFactoryModule_FormFragmentFactoryProviderFactory(FragmentFactoryModule module, Provider<CartListFragmentInterface> cartListFragmentProvider, Provider<PrimaryInfoFragmentInterface> primaryInfoFragmentProvider, Provider<PaymentFragmentInterface> paymentFragmentProvider, Provider<InvoiceReceiptFragmentInterface> invoiceReceiptFragmentProvider) {
    this.module = module;
    this.cartListFragmentProvider = cartListFragmentProvider;
    this.primaryInfoFragmentProvider = primaryInfoFragmentProvider;
    this.paymentFragmentProvider = paymentFragmentProvider;
    this.invoiceReceiptFragmentProvider = invoiceReceiptFragmentProvider;
  }

  @Override
  public FormFragmentsFactory get() {
    return formFragmentFactoryProvider(module, cartListFragmentProvider, primaryInfoFragmentProvider, paymentFragmentProvider, invoiceReceiptFragmentProvider);
  }

  public static FragmentFactoryModule_FormFragmentFactoryProviderFactory create(FragmentFactoryModule module, Provider<CartListFragmentInterface> cartListFragmentProvider, Provider<PrimaryInfoFragmentInterface> primaryInfoFragmentProvider, Provider<PaymentFragmentInterface> paymentFragmentProvider, Provider<InvoiceReceiptFragmentInterface> invoiceReceiptFragmentProvider) {
    return new FragmentFactoryModule_FormFragmentFactoryProviderFactory(module, cartListFragmentProvider, primaryInfoFragmentProvider, paymentFragmentProvider, invoiceReceiptFragmentProvider);
  }

  public static FormFragmentsFactory formFragmentFactoryProvider(FragmentFactoryModule instance, Provider<CartListFragmentInterface> cartListFragment, Provider<PrimaryInfoFragmentInterface> primaryInfoFragment, Provider<PaymentFragmentInterface> paymentFragment, Provider<InvoiceReceiptFragmentInterface> invoiceReceiptFragment) {
    // Throws on a null result from the module, so a missing form factory fails here instead of
    // when a form screen is built.
    return Preconditions.checkNotNullFromProvides(instance.formFragmentFactoryProvider(cartListFragment, primaryInfoFragment, paymentFragment, invoiceReceiptFragment));
  }
}
