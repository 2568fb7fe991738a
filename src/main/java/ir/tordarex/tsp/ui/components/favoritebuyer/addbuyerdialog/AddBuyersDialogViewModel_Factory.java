/*
 * Creates AddBuyersDialogViewModel instances from a BuyersRepository provider. The provider is
 * kept from create(); every get() resolves the repository at that moment and builds a new view
 * model through newInstance(), which can also be called directly with a repository already in
 * hand.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog;

import dagger.internal.Factory;

import ir.tordarex.data.repos.BuyersRepository;

import javax.inject.Provider;

public final class AddBuyersDialogViewModel_Factory implements Factory<AddBuyersDialogViewModel> {
  private final Provider<BuyersRepository> repositoryProvider;

  public AddBuyersDialogViewModel_Factory(Provider<BuyersRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddBuyersDialogViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static AddBuyersDialogViewModel_Factory create(
      Provider<BuyersRepository> repositoryProvider) {
    return new AddBuyersDialogViewModel_Factory(repositoryProvider);
  }

  public static AddBuyersDialogViewModel newInstance(BuyersRepository repository) {
    return new AddBuyersDialogViewModel(repository);
  }
}
