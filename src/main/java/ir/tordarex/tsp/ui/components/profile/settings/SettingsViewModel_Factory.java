/*
 * Builds SettingsViewModel instances for Dagger from six stored providers covering users, invoice
 * counters, forms, accounts, app preferences and authentication. The constructor and create only
 * keep the providers. Each get() resolves all six and hands them to newInstance, which calls the
 * SettingsViewModel constructor with the same argument order. As a result, every call returns a
 * new view model.
 */
package ir.tordarex.tsp.ui.components.profile.settings;

import dagger.internal.Factory;

import ir.tordarex.data.local.preference.AppPreference;
import ir.tordarex.data.remote.networking.AuthHandler;
import ir.tordarex.data.repos.AccountRepository;
import ir.tordarex.data.repos.ForminatorRepository;
import ir.tordarex.data.repos.InvoiceCounterRepository;
import ir.tordarex.data.repos.UserRepository;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Supplies a UserRepository; it is resolved first and becomes the first constructor argument.
   */
  private final Provider<UserRepository> taxPayerRepositoryProvider;

  private final Provider<InvoiceCounterRepository> invoiceCounterRepositoryProvider;

  private final Provider<ForminatorRepository> forminatorRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<AuthHandler> authHandlerProvider;

  /**
   * No provider is read here, so constructing the factory resolves no dependency. The order of the
   * six parameters matches get() and newInstance.
   */
  public SettingsViewModel_Factory(Provider<UserRepository> taxPayerRepositoryProvider,
      Provider<InvoiceCounterRepository> invoiceCounterRepositoryProvider,
      Provider<ForminatorRepository> forminatorRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<AuthHandler> authHandlerProvider) {
    this.taxPayerRepositoryProvider = taxPayerRepositoryProvider;
    this.invoiceCounterRepositoryProvider = invoiceCounterRepositoryProvider;
    this.forminatorRepositoryProvider = forminatorRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.authHandlerProvider = authHandlerProvider;
  }

  /**
   * Resolves the providers left to right in field order on every call, so all six are queried
   * again each time a view model is requested.
   */
  @Override
  public SettingsViewModel get() {
    return newInstance(taxPayerRepositoryProvider.get(), invoiceCounterRepositoryProvider.get(), forminatorRepositoryProvider.get(), accountRepositoryProvider.get(), appPreferenceProvider.get(), authHandlerProvider.get());
  }

  /**
   * Static route to the constructor that takes the same six providers in the same order.
   */
  public static SettingsViewModel_Factory create(
      Provider<UserRepository> taxPayerRepositoryProvider,
      Provider<InvoiceCounterRepository> invoiceCounterRepositoryProvider,
      Provider<ForminatorRepository> forminatorRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<AuthHandler> authHandlerProvider) {
    return new SettingsViewModel_Factory(taxPayerRepositoryProvider, invoiceCounterRepositoryProvider, forminatorRepositoryProvider, accountRepositoryProvider, appPreferenceProvider, authHandlerProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, bypassing the providers;
   * get() delegates here after resolving them.
   */
  public static SettingsViewModel newInstance(UserRepository taxPayerRepository,
      InvoiceCounterRepository invoiceCounterRepository,
      ForminatorRepository forminatorRepository, AccountRepository accountRepository,
      AppPreference appPreference, AuthHandler authHandler) {
    return new SettingsViewModel(taxPayerRepository, invoiceCounterRepository, forminatorRepository, accountRepository, appPreference, authHandler);
  }
}
