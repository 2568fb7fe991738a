/*
 * Supplies KeyModule's true flag for DraftsViewModel as a Factory<Boolean>. One shared instance
 * lives in a nested holder class, which the JVM initializes once, thread-safely, when create()
 * first touches it.
 */
package ir.tordarex.tsp.ui.components.drafts;

import dagger.internal.Factory;

public final class DraftsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DraftsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DraftsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DraftsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DraftsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
