/*
 * Builds FavoriteStuffManagementViewModel instances for Dagger from two repository providers. The
 * factory keeps the providers in final fields. Each get() call pulls one instance from each
 * provider and passes both to newInstance, which calls the constructor directly. create() is the
 * static way to build the factory, and newInstance serves callers that already hold both
 * repositories.
 */
package ir.tordarex.tsp.ui.components.favoritestuff.management;

import dagger.internal.Factory;

import ir.tordarex.data.repos.CategoriesRepository;
import ir.tordarex.data.repos.StuffRepository;

import javax.inject.Provider;

public final class FavoriteStuffManagementViewModel_Factory implements Factory<FavoriteStuffManagementViewModel> {
  private final Provider<StuffRepository> stuffRepositoryProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  public FavoriteStuffManagementViewModel_Factory(
      Provider<StuffRepository> stuffRepositoryProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    this.stuffRepositoryProvider = stuffRepositoryProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
  }

  @Override
  public FavoriteStuffManagementViewModel get() {
    // Java evaluates arguments left to right, so the stuff provider is asked before the categories
    // provider, and each call builds a new view model.
    return newInstance(stuffRepositoryProvider.get(), categoriesRepositoryProvider.get());
  }

  public static FavoriteStuffManagementViewModel_Factory create(
      Provider<StuffRepository> stuffRepositoryProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    return new FavoriteStuffManagementViewModel_Factory(stuffRepositoryProvider, categoriesRepositoryProvider);
  }

  public static FavoriteStuffManagementViewModel newInstance(StuffRepository stuffRepository,
      CategoriesRepository categoriesRepository) {
    return new FavoriteStuffManagementViewModel(stuffRepository, categoriesRepository);
  }
}
