/*
 * Supplies HomeFragmentInterface by calling bindHomeFragmentInterface on the
 * ActivityViewsModule.INSTANCE singleton and rejecting a null result; the factory holds no state,
 * so create always returns one shared instance.
 */
package ir.tordarex.tsp.di.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityViewsModule_BindHomeFragmentInterfaceFactory implements Factory<HomeFragmentInterface> {
  @Override
  public HomeFragmentInterface get() {
    return bindHomeFragmentInterface();
  }

  public static ActivityViewsModule_BindHomeFragmentInterfaceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeFragmentInterface bindHomeFragmentInterface() {
    return Preconditions.checkNotNullFromProvides(ActivityViewsModule.INSTANCE.bindHomeFragmentInterface());
  }

  /**
   * Class loading rules build INSTANCE once, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final ActivityViewsModule_BindHomeFragmentInterfaceFactory INSTANCE = new ActivityViewsModule_BindHomeFragmentInterfaceFactory();
  }
}
