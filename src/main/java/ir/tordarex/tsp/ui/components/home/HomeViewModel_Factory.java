/*
 * Builds HomeViewModel instances for Dagger from four providers, for the drafts, user, account and
 * invoice counter repositories. The constructor only stores the providers, and nothing is resolved
 * until get() runs. get() asks each provider once, in that order, and passes the results to
 * newInstance. newInstance calls the constructor directly, so each get() returns a new
 * HomeViewModel, and create() is the static way to build the factory.
 */
package ir.tordarex.tsp.ui.components.home;

import dagger.internal.Factory;

import ir.tordarex.data.repos.AccountRepository;
import ir.tordarex.data.repos.DraftsRepository;
import ir.tordarex.data.repos.InvoiceCounterRepository;
import ir.tordarex.data.repos.UserRepository;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<DraftsRepository> draftsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<InvoiceCounterRepository> invoiceCounterRepositoryProvider;

  public HomeViewModel_Factory(Provider<DraftsRepository> draftsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<InvoiceCounterRepository> invoiceCounterRepositoryProvider) {
    this.draftsRepositoryProvider = draftsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.invoiceCounterRepositoryProvider = invoiceCounterRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // This makes four get() calls per invocation. If a provider throws, the exception propagates
    // before the constructor runs, so no view model is built.
    return newInstance(draftsRepositoryProvider.get(), userRepositoryProvider.get(), accountRepositoryProvider.get(), invoiceCounterRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<DraftsRepository> draftsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<InvoiceCounterRepository> invoiceCounterRepositoryProvider) {
    return new HomeViewModel_Factory(draftsRepositoryProvider, userRepositoryProvider, accountRepositoryProvider, invoiceCounterRepositoryProvider);
  }

  public static HomeViewModel newInstance(DraftsRepository draftsRepository,
      UserRepository userRepository, AccountRepository accountRepository,
      InvoiceCounterRepository invoiceCounterRepository) {
    return new HomeViewModel(draftsRepository, userRepository, accountRepository, invoiceCounterRepository);
  }
}
