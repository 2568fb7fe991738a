/*
 * Builds TemporaryInvoicesViewModel instances for Dagger from three stored providers, for
 * invoices, users and accounts. get() resolves each provider and hands the results to newInstance,
 * which invokes the constructor. Every call therefore yields a fresh view model. create is a
 * static alternative to the constructor.
 */
package ir.tordarex.tsp.ui.components.report;

import dagger.internal.Factory;

import ir.tordarex.data.repos.AccountRepository;
import ir.tordarex.data.repos.InvoiceRepository;
import ir.tordarex.data.repos.UserRepository;

import javax.inject.Provider;

public final class TemporaryInvoicesViewModel_Factory implements Factory<TemporaryInvoicesViewModel> {
  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * Keeps the providers without querying them, so no repository is resolved until get() runs.
   */
  public TemporaryInvoicesViewModel_Factory(Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  /**
   * Resolves the invoice, user and account providers left to right, which matches the
   * constructor's parameter order.
   */
  @Override
  public TemporaryInvoicesViewModel get() {
    return newInstance(invoiceRepositoryProvider.get(), userRepositoryProvider.get(), accountRepositoryProvider.get());
  }

  public static TemporaryInvoicesViewModel_Factory create(
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new TemporaryInvoicesViewModel_Factory(invoiceRepositoryProvider, userRepositoryProvider, accountRepositoryProvider);
  }

  /**
   * Accepts already resolved repositories so a view model can be built without providers; get()
   * also routes through here.
   */
  public static TemporaryInvoicesViewModel newInstance(InvoiceRepository invoiceRepository,
      UserRepository userRepository, AccountRepository accountRepository) {
    return new TemporaryInvoicesViewModel(invoiceRepository, userRepository, accountRepository);
  }
}
