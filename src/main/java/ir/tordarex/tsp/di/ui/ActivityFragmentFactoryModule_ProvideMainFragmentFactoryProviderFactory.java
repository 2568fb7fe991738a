/*
 * Supplies MainFragmentFactoryProvider by passing two fragment Providers, unresolved, to the
 * module's provideMainFragmentFactoryProvider. The constructor and create only store their
 * arguments. Each get hands the stored module and providers to the static method, so this class
 * never obtains a home or drafts container fragment itself; when those are created is up to the
 * object the module returns.
 */
package ir.tordarex.tsp.di.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.tordarex.tsp.ui.components.MainFragmentFactoryProvider;
import javax.inject.Provider;

public final class ActivityFragmentFactoryModule_ProvideMainFragmentFactoryProviderFactory implements Factory<MainFragmentFactoryProvider> {
  private final ActivityFragmentFactoryModule module;

  /**
   * Kept as a Provider rather than an instance; get forwards it as is, and so does the static
   * method.
   */
  private final Provider<HomeFragmentInterface> homeFragmentProviderProvider;

  private final Provider<DraftedInvoicesContainerFragmentInterface> draftsContainerFragmentProviderProvider;

  public ActivityFragmentFactoryModule_ProvideMainFragmentFactoryProviderFactory(ActivityFragmentFactoryModule module, Provider<HomeFragmentInterface> homeFragmentProviderProvider, Provider<DraftedInvoicesContainerFragmentInterface> draftsContainerFragmentProviderProvider) {
    this.module = module;
    this.homeFragmentProviderProvider = homeFragmentProviderProvider;
    this.draftsContainerFragmentProviderProvider = draftsContainerFragmentProviderProvider;
  }

  @Override
  public MainFragmentFactoryProvider get() {
    return provideMainFragmentFactoryProvider(module, homeFragmentProviderProvider, draftsContainerFragmentProviderProvider);
  }

  public static ActivityFragmentFactoryModule_ProvideMainFragmentFactoryProviderFactory create(ActivityFragmentFactoryModule module, Provider<HomeFragmentInterface> homeFragmentProviderProvider, Provider<DraftedInvoicesContainerFragmentInterface> draftsContainerFragmentProviderProvider) {
    return new ActivityFragmentFactoryModule_ProvideMainFragmentFactoryProviderFactory(module, homeFragmentProviderProvider, draftsContainerFragmentProviderProvider);
  }

  public static MainFragmentFactoryProvider provideMainFragmentFactoryProvider(ActivityFragmentFactoryModule instance, Provider<HomeFragmentInterface> homeFragmentProvider, Provider<DraftedInvoicesContainerFragmentInterface> draftsContainerFragmentProvider) {
    // The null check throws if the module returns null, so a missing factory provider is reported
    // here, at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideMainFragmentFactoryProvider(homeFragmentProvider, draftsContainerFragmentProvider));
  }
}
