/*
 * Supplies CartListFragmentInterface from FragmentViewsModule.INSTANCE.cartListFragment on each
 * get; create returns one shared factory because the factory holds no state.
 */
package ir.tordarex.tsp.di.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentViewsModule_CartListFragmentFactory implements Factory<CartListFragmentInterface> {
  @Override
  public CartListFragmentInterface get() {
    return cartListFragment();
  }

  public static FragmentViewsModule_CartListFragmentFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CartListFragmentInterface cartListFragment() {
    // Fails with an exception if the module returns null.
    return Preconditions.checkNotNullFromProvides(FragmentViewsModule.INSTANCE.cartListFragment());
  }

  /**
   * Loaded only when create is first called, which builds INSTANCE exactly once.
   */
  private static final class InstanceHolder {
    private static final FragmentViewsModule_CartListFragmentFactory INSTANCE = new FragmentViewsModule_CartListFragmentFactory();
  }
}
