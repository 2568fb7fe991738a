/*
 * Supplies DraftedInvoicesContainerFragmentInterface from the ActivityViewsModule.INSTANCE
 * singleton's provideDraftedInvoicesContainer on each get; the factory has no fields, so every
 * create call returns the same factory from InstanceHolder.
 */
package ir.tordarex.tsp.di.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityViewsModule_ProvideDraftedInvoicesContainerFactory implements Factory<DraftedInvoicesContainerFragmentInterface> {
  @Override
  public DraftedInvoicesContainerFragmentInterface get() {
    return provideDraftedInvoicesContainer();
  }

  public static ActivityViewsModule_ProvideDraftedInvoicesContainerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DraftedInvoicesContainerFragmentInterface provideDraftedInvoicesContainer() {
    // Throws if the module returns null rather than passing null on to the code that injects it.
    return Preconditions.checkNotNullFromProvides(ActivityViewsModule.INSTANCE.provideDraftedInvoicesContainer());
  }

  private static final class InstanceHolder {
    private static final ActivityViewsModule_ProvideDraftedInvoicesContainerFactory INSTANCE = new ActivityViewsModule_ProvideDraftedInvoicesContainerFactory();
  }
}
