/*
 * Supplies PaymentFragmentInterface from FragmentViewsModule.INSTANCE.paymentFragment each time
 * get runs, and throws if that call returns null. The factory has no fields, so one shared
 * instance serves every create call.
 */
package ir.tordarex.tsp.di.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentViewsModule_PaymentFragmentFactory implements Factory<PaymentFragmentInterface> {
  @Override
  public PaymentFragmentInterface get() {
    return paymentFragment();
  }

  public static FragmentViewsModule_PaymentFragmentFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentFragmentInterface paymentFragment() {
    return Preconditions.checkNotNullFromProvides(FragmentViewsModule.INSTANCE.paymentFragment());
  }

  private static final class InstanceHolder {
    private static final FragmentViewsModule_PaymentFragmentFactory INSTANCE = new FragmentViewsModule_PaymentFragmentFactory();
  }
}
