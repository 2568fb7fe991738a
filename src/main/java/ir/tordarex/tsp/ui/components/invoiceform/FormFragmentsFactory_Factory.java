/*
 * Builds FormFragmentsFactory objects from four fragment providers: cart list, primary info,
 * payment and invoice receipt. The create method stores the providers once. Each get then calls
 * newInstance, which hands the providers themselves, not instances taken from them, to the
 * FormFragmentsFactory constructor. As a result, no fragment is built when the factory is made,
 * and FormFragmentsFactory decides when to call each provider's get.
 */
package ir.tordarex.tsp.ui.components.invoiceform;

import dagger.internal.Factory;

import ir.tordarex.tsp.di.ui.CartListFragmentInterface;
import ir.tordarex.tsp.di.ui.InvoiceReceiptFragmentInterface;
import ir.tordarex.tsp.di.ui.PaymentFragmentInterface;
import ir.tordarex.tsp.di.ui.PrimaryInfoFragmentInterface;

import javax.inject.Provider;

public final class FormFragmentsFactory_Factory implements Factory<FormFragmentsFactory> {
  /**
   * The fields are fixed at construction and never reassigned, so every FormFragmentsFactory this
   * object returns sees the same four providers.
   */
  private final Provider<CartListFragmentInterface> cartListFragmentProvider;

  private final Provider<PrimaryInfoFragmentInterface> primaryInfoFragmentProvider;

  private final Provider<PaymentFragmentInterface> paymentFragmentProvider;

  private final Provider<InvoiceReceiptFragmentInterface> invoiceReceiptFragmentProvider;

  public FormFragmentsFactory_Factory(
      Provider<CartListFragmentInterface> cartListFragmentProvider,
      Provider<PrimaryInfoFragmentInterface> primaryInfoFragmentProvider,
      Provider<PaymentFragmentInterface> paymentFragmentProvider,
      Provider<InvoiceReceiptFragmentInterface> invoiceReceiptFragmentProvider) {
    this.cartListFragmentProvider = cartListFragmentProvider;
    this.primaryInfoFragmentProvider = primaryInfoFragmentProvider;
    this.paymentFragmentProvider = paymentFragmentProvider;
    this.invoiceReceiptFragmentProvider = invoiceReceiptFragmentProvider;
  }

  /**
   * Each call returns a new FormFragmentsFactory; nothing is cached in this class.
   */
  @Override
  public FormFragmentsFactory get() {
    return newInstance(cartListFragmentProvider, primaryInfoFragmentProvider, paymentFragmentProvider, invoiceReceiptFragmentProvider);
  }

  public static FormFragmentsFactory_Factory create(
      Provider<CartListFragmentInterface> cartListFragmentProvider,
      Provider<PrimaryInfoFragmentInterface> primaryInfoFragmentProvider,
      Provider<PaymentFragmentInterface> paymentFragmentProvider,
      Provider<InvoiceReceiptFragmentInterface> invoiceReceiptFragmentProvider) {
    return new FormFragmentsFactory_Factory(cartListFragmentProvider, primaryInfoFragmentProvider, paymentFragmentProvider, invoiceReceiptFragmentProvider);
  }

  /**
   * Static so a caller that already holds the four providers can build the object without a
   * factory instance; the arguments keep the order of the FormFragmentsFactory constructor.
   */
  public static FormFragmentsFactory newInstance(
      Provider<CartListFragmentInterface> cartListFragment,
      Provider<PrimaryInfoFragmentInterface> primaryInfoFragment,
      Provider<PaymentFragmentInterface> paymentFragment,
      Provider<InvoiceReceiptFragmentInterface> invoiceReceiptFragment) {
    return new FormFragmentsFactory(cartListFragment, primaryInfoFragment, paymentFragment, invoiceReceiptFragment);
  }
}
