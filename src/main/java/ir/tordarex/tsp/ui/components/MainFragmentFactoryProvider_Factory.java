/*
 * Builds a MainFragmentFactoryProvider from two providers, one for the home fragment interface and
 * one for the drafted invoices container interface. Unlike a factory that resolves its
 * dependencies, get() passes the Provider objects themselves to the constructor, so no fragment is
 * created here and the receiving object decides when to ask for one. create() wraps the providers
 * once, and newInstance() is the shared construction step.
 */
package ir.tordarex.tsp.ui.components;

import dagger.internal.Factory;

import ir.tordarex.tsp.di.ui.DraftedInvoicesContainerFragmentInterface;
import ir.tordarex.tsp.di.ui.HomeFragmentInterface;

import javax.inject.Provider;

public final class MainFragmentFactoryProvider_Factory implements Factory<MainFragmentFactoryProvider> {
  private final Provider<HomeFragmentInterface> homeFragmentProvider;

  private final Provider<DraftedInvoicesContainerFragmentInterface> draftedInvoicesContainerProvider;

  public MainFragmentFactoryProvider_Factory(
      Provider<HomeFragmentInterface> homeFragmentProvider,
      Provider<DraftedInvoicesContainerFragmentInterface> draftedInvoicesContainerProvider) {
    this.homeFragmentProvider = homeFragmentProvider;
    this.draftedInvoicesContainerProvider = draftedInvoicesContainerProvider;
  }

  @Override
  public MainFragmentFactoryProvider get() {
    // Each call builds a fresh MainFragmentFactoryProvider; nothing is cached in this factory.
    return newInstance(homeFragmentProvider, draftedInvoicesContainerProvider);
  }

  public static MainFragmentFactoryProvider_Factory create(
      Provider<HomeFragmentInterface> homeFragmentProvider,
      Provider<DraftedInvoicesContainerFragmentInterface> draftedInvoicesContainerProvider) {
    return new MainFragmentFactoryProvider_Factory(homeFragmentProvider, draftedInvoicesContainerProvider);
  }

  public static MainFragmentFactoryProvider newInstance(
      Provider<HomeFragmentInterface> homeFragmentProvider,
      Provider<DraftedInvoicesContainerFragmentInterface> draftedInvoicesContainerProvider) {
    return new MainFragmentFactoryProvider(homeFragmentProvider, draftedInvoicesContainerProvider);
  }
}
