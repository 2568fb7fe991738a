/*
 * Builds PrimaryInfoViewModel instances. get() takes a DefaultValuesRepository from the provider
 * held since construction and passes it to newInstance, which calls the view model constructor.
 */
package ir.tordarex.tsp.ui.components.invoiceform.primaryinfo;

import dagger.internal.Factory;

import ir.tordarex.data.repos.DefaultValuesRepository;

import javax.inject.Provider;

public final class PrimaryInfoViewModel_Factory implements Factory<PrimaryInfoViewModel> {
  private final Provider<DefaultValuesRepository> defaultValuesRepositoryProvider;

  public PrimaryInfoViewModel_Factory(
      Provider<DefaultValuesRepository> defaultValuesRepositoryProvider) {
    this.defaultValuesRepositoryProvider = defaultValuesRepositoryProvider;
  }

  @Override
  public PrimaryInfoViewModel get() {
    // Each call creates a new view model and fetches the repository from the provider again.
    return newInstance(defaultValuesRepositoryProvider.get());
  }

  public static PrimaryInfoViewModel_Factory create(
      Provider<DefaultValuesRepository> defaultValuesRepositoryProvider) {
    return new PrimaryInfoViewModel_Factory(defaultValuesRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository and need no provider.
   */
  public static PrimaryInfoViewModel newInstance(DefaultValuesRepository defaultValuesRepository) {
    return new PrimaryInfoViewModel(defaultValuesRepository);
  }
}
