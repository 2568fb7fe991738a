/*
 * Builds LoginViewModel instances for Dagger from two stored providers, one for UserRepository and
 * one for AccountRepository. get() pulls a value from each provider and passes both to
 * newInstance, which calls the constructor. Every call therefore yields a new view model. create
 * is a static shortcut to the constructor.
 */
package ir.tordarex.tsp.ui.components.login;

import dagger.internal.Factory;

import ir.tordarex.data.repos.AccountRepository;
import ir.tordarex.data.repos.UserRepository;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public LoginViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  /**
   * Queries userRepositoryProvider first, then accountRepositoryProvider, which matches the
   * constructor's parameter order.
   */
  @Override
  public LoginViewModel get() {
    return newInstance(userRepositoryProvider.get(), accountRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new LoginViewModel_Factory(userRepositoryProvider, accountRepositoryProvider);
  }

  /**
   * Skips the providers entirely, so a caller that already holds both repositories can build the
   * view model directly.
   */
  public static LoginViewModel newInstance(UserRepository userRepository,
      AccountRepository accountRepository) {
    return new LoginViewModel(userRepository, accountRepository);
  }
}
