/*
 * Creates BuyerManagementViewModel instances from a BuyersRepository provider. Each get() resolves
 * the repository and passes it to newInstance(), so every call yields a new view model; whether
 * the repository is shared depends on the provider's scope.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer;

import dagger.internal.Factory;

import ir.tordarex.data.repos.BuyersRepository;

import javax.inject.Provider;

public final class BuyerManagementViewModel_Factory implements Factory<BuyerManagementViewModel> {
  private final Provider<BuyersRepository> repositoryProvider;

  public BuyerManagementViewModel_Factory(Provider<BuyersRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BuyerManagementViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static BuyerManagementViewModel_Factory create(
      Provider<BuyersRepository> repositoryProvider) {
    return new BuyerManagementViewModel_Factory(repositoryProvider);
  }

  public static BuyerManagementViewModel newInstance(BuyersRepository repository) {
    return new BuyerManagementViewModel(repository);
  }
}
