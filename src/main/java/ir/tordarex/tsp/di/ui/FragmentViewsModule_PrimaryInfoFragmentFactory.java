/*
 * Supplies PrimaryInfoFragmentInterface from FragmentViewsModule.INSTANCE.primaryInfoFragment on
 * each get, throwing on a null result.
 */
package ir.tordarex.tsp.di.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentViewsModule_PrimaryInfoFragmentFactory implements Factory<PrimaryInfoFragmentInterface> {
  @Override
  public PrimaryInfoFragmentInterface get() {
    return primaryInfoFragment();
  }

  public static FragmentViewsModule_PrimaryInfoFragmentFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PrimaryInfoFragmentInterface primaryInfoFragment() {
    return Preconditions.checkNotNullFromProvides(FragmentViewsModule.INSTANCE.primaryInfoFragment());
  }

  /**
   * One shared factory is created when create first touches the holder; sharing works because the
   * factory has no state.
   */
  private static final class InstanceHolder {
    private static final FragmentViewsModule_PrimaryInfoFragmentFactory INSTANCE = new FragmentViewsModule_PrimaryInfoFragmentFactory();
  }
}
