/*
 * Supplies PaymentService from AppModule with no dependencies; get() calls the module every time
 * and keeps nothing.
 */
package ir.tordarex.tsp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.tordarex.payment.PaymentService;

public final class AppModule_ProvidePaymentServiceFactory implements Factory<PaymentService> {
  private final AppModule module;

  public AppModule_ProvidePaymentServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PaymentService get() {
    return providePaymentService(module);
  }

  public static AppModule_ProvidePaymentServiceFactory create(AppModule module) {
    return new AppModule_ProvidePaymentServiceFactory(module);
  }

  public static PaymentService providePaymentService(AppModule instance) {
    // checkNotNullFromProvides turns a null from the module into an immediate exception rather
    // than a null binding.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentService());
  }
}
