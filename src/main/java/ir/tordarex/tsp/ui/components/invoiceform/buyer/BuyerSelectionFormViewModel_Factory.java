/*
 * Builds BuyerSelectionFormViewModel instances from a buyers repository and a default-values
 * repository. Wiring code that holds only providers calls get, which pulls one repository from
 * each provider and hands both to newInstance. Code that already has both repositories calls
 * newInstance directly. The static create is only a shorthand for the constructor.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer;

import dagger.internal.Factory;

import ir.tordarex.data.repos.BuyersRepository;
import ir.tordarex.data.repos.DefaultValuesRepository;

import javax.inject.Provider;

public final class BuyerSelectionFormViewModel_Factory implements Factory<BuyerSelectionFormViewModel> {
  private final Provider<BuyersRepository> buyersRepositoryProvider;

  private final Provider<DefaultValuesRepository> defaultValuesRepositoryProvider;

  public BuyerSelectionFormViewModel_Factory(Provider<BuyersRepository> buyersRepositoryProvider,
      Provider<DefaultValuesRepository> defaultValuesRepositoryProvider) {
    this.buyersRepositoryProvider = buyersRepositoryProvider;
    this.defaultValuesRepositoryProvider = defaultValuesRepositoryProvider;
  }

  @Override
  public BuyerSelectionFormViewModel get() {
    // Both providers are asked again on every call, so whether two view models share a repository
    // depends on how the providers are scoped, not on this factory.
    return newInstance(buyersRepositoryProvider.get(), defaultValuesRepositoryProvider.get());
  }

  public static BuyerSelectionFormViewModel_Factory create(
      Provider<BuyersRepository> buyersRepositoryProvider,
      Provider<DefaultValuesRepository> defaultValuesRepositoryProvider) {
    return new BuyerSelectionFormViewModel_Factory(buyersRepositoryProvider, defaultValuesRepositoryProvider);
  }

  /**
   * The buyers repository comes first, matching the view model constructor's order.
   */
  public static BuyerSelectionFormViewModel newInstance(BuyersRepository buyersRepository,
      DefaultValuesRepository defaultValuesRepository) {
    return new BuyerSelectionFormViewModel(buyersRepository, defaultValuesRepository);
  }
}
