/*
 * Fills three fields of a MainActivity: a PaymentService, a MainFragmentFactoryProvider and an
 * UpdateManager. create() stores the providers once; each injectMembers call asks every provider
 * for a value and assigns it straight to the activity's fields, which must therefore be visible
 * from this package. The static inject methods let a single field be set without building the
 * injector.
 */
package ir.tordarex.tsp.ui.components.activity;

import dagger.MembersInjector;

import ir.tordarex.data.remote.update.UpdateManager;
import ir.tordarex.payment.PaymentService;
import ir.tordarex.tsp.ui.components.MainFragmentFactoryProvider;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PaymentService> paymentServiceProvider;

  private final Provider<MainFragmentFactoryProvider> fragmentFactoryProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  public MainActivity_MembersInjector(Provider<PaymentService> paymentServiceProvider,
      Provider<MainFragmentFactoryProvider> fragmentFactoryProvider,
      Provider<UpdateManager> updateManagerProvider) {
    this.paymentServiceProvider = paymentServiceProvider;
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.updateManagerProvider = updateManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<PaymentService> paymentServiceProvider,
      Provider<MainFragmentFactoryProvider> fragmentFactoryProvider,
      Provider<UpdateManager> updateManagerProvider) {
    return new MainActivity_MembersInjector(paymentServiceProvider, fragmentFactoryProvider, updateManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are filled in the order payment service, fragment factory, update manager; a provider
    // that throws leaves the later fields unset.
    injectPaymentService(instance, paymentServiceProvider.get());
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectUpdateManager(instance, updateManagerProvider.get());
  }

  /**
   * Stores the given value as is, replacing any earlier one, null included.
   */
  public static void injectPaymentService(MainActivity instance, PaymentService paymentService) {
    instance.paymentService = paymentService;
  }

  public static void injectFragmentFactory(MainActivity instance,
      MainFragmentFactoryProvider fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }

  public static void injectUpdateManager(MainActivity instance, UpdateManager updateManager) {
    instance.updateManager = updateManager;
  }
}
