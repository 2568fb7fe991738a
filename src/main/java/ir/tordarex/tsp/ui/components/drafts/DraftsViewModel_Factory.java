/*
 * Creates DraftsViewModel instances from three repository providers: drafts, account and user.
 * create() stores the providers; each get() resolves all three right away and passes the results
 * to newInstance(), the one place the constructor is called here. Whether repeated calls share
 * repositories depends on how each provider is scoped, since this class keeps no instance of its
 * own.
 */
package ir.tordarex.tsp.ui.components.drafts;

import dagger.internal.Factory;

import ir.tordarex.data.repos.AccountRepository;
import ir.tordarex.data.repos.DraftsRepository;
import ir.tordarex.data.repos.UserRepository;

import javax.inject.Provider;

public final class DraftsViewModel_Factory implements Factory<DraftsViewModel> {
  private final Provider<DraftsRepository> draftsRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public DraftsViewModel_Factory(Provider<DraftsRepository> draftsRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.draftsRepositoryProvider = draftsRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public DraftsViewModel get() {
    // Providers are asked in constructor order, drafts then account then user, and every call
    // yields a new view model.
    return newInstance(draftsRepositoryProvider.get(), accountRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static DraftsViewModel_Factory create(
      Provider<DraftsRepository> draftsRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new DraftsViewModel_Factory(draftsRepositoryProvider, accountRepositoryProvider, userRepositoryProvider);
  }

  public static DraftsViewModel newInstance(DraftsRepository draftsRepository,
      AccountRepository accountRepository, UserRepository userRepository) {
    return new DraftsViewModel(draftsRepository, accountRepository, userRepository);
  }
}
