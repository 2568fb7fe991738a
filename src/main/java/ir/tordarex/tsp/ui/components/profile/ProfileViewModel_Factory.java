/*
 * Builds ProfileViewModel instances for Dagger from a single stored AccountRepository provider.
 * get() reads the provider and passes the result to newInstance, so each call constructs a fresh
 * view model.
 */
package ir.tordarex.tsp.ui.components.profile;

import dagger.internal.Factory;

import ir.tordarex.data.repos.AccountRepository;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public ProfileViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    return newInstance(accountRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new ProfileViewModel_Factory(accountRepositoryProvider);
  }

  /**
   * Takes an already resolved AccountRepository, which lets callers bypass the provider; get()
   * also routes through here.
   */
  public static ProfileViewModel newInstance(AccountRepository accountRepository) {
    return new ProfileViewModel(accountRepository);
  }
}
