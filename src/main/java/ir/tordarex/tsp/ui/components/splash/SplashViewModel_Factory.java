/*
 * Builds SplashViewModel instances from an AccountRepository provider. get() resolves the
 * repository on each call and passes it to newInstance, so every call yields a new view model.
 * newInstance lets a caller skip the provider and pass a repository directly.
 */
package ir.tordarex.tsp.ui.components.splash;

import dagger.internal.Factory;

import ir.tordarex.data.repos.AccountRepository;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public SplashViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // Nothing is cached here, so two get() calls return two separate view models.
    return newInstance(accountRepositoryProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new SplashViewModel_Factory(accountRepositoryProvider);
  }

  public static SplashViewModel newInstance(AccountRepository accountRepository) {
    return new SplashViewModel(accountRepository);
  }
}
