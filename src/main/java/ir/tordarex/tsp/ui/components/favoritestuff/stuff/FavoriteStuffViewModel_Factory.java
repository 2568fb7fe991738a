/*
 * Builds FavoriteStuffViewModel instances for Dagger from three repository providers held in final
 * fields. Each get() call asks every provider for one instance in parameter order and hands them
 * to newInstance. newInstance calls the constructor, so every call yields a new view model.
 * create() wires the providers, and newInstance serves callers that already hold the repositories.
 */
package ir.tordarex.tsp.ui.components.favoritestuff.stuff;

import dagger.internal.Factory;

import ir.tordarex.data.repos.CategoriesRepository;
import ir.tordarex.data.repos.FavoriteStuffWithMetaRepository;
import ir.tordarex.data.repos.StuffRepository;

import javax.inject.Provider;

public final class FavoriteStuffViewModel_Factory implements Factory<FavoriteStuffViewModel> {
  /**
   * This field is typed as StuffRepository even though its name speaks of favorite stuff, and it
   * is passed as the constructor's first argument.
   */
  private final Provider<StuffRepository> favoriteStuffRepositoryProvider;

  private final Provider<FavoriteStuffWithMetaRepository> favoriteStuffWithMetaRepositoryProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  public FavoriteStuffViewModel_Factory(
      Provider<StuffRepository> favoriteStuffRepositoryProvider,
      Provider<FavoriteStuffWithMetaRepository> favoriteStuffWithMetaRepositoryProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    this.favoriteStuffRepositoryProvider = favoriteStuffRepositoryProvider;
    this.favoriteStuffWithMetaRepositoryProvider = favoriteStuffWithMetaRepositoryProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
  }

  @Override
  public FavoriteStuffViewModel get() {
    // The argument order must match the constructor: stuff repository, then the meta repository,
    // then categories. Java evaluates the three get() calls in that order, and if any call throws,
    // the later calls and the constructor do not run.
    return newInstance(favoriteStuffRepositoryProvider.get(), favoriteStuffWithMetaRepositoryProvider.get(), categoriesRepositoryProvider.get());
  }

  public static FavoriteStuffViewModel_Factory create(
      Provider<StuffRepository> favoriteStuffRepositoryProvider,
      Provider<FavoriteStuffWithMetaRepository> favoriteStuffWithMetaRepositoryProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    return new FavoriteStuffViewModel_Factory(favoriteStuffRepositoryProvider, favoriteStuffWithMetaRepositoryProvider, categoriesRepositoryProvider);
  }

  public static FavoriteStuffViewModel newInstance(StuffRepository favoriteStuffRepository,
      FavoriteStuffWithMetaRepository favoriteStuffWithMetaRepository,
      CategoriesRepository categoriesRepository) {
    return new FavoriteStuffViewModel(favoriteStuffRepository, favoriteStuffWithMetaRepository, categoriesRepository);
  }
}
