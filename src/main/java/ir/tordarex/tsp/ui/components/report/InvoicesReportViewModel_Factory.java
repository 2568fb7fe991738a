/*
 * Builds InvoicesReportViewModel instances for Dagger from three stored providers, for invoices,
 * users and accounts. get() resolves each provider and passes the three results to newInstance,
 * which calls the constructor. Each call therefore produces a new view model. create is a static
 * alternative to the constructor.
 */
package ir.tordarex.tsp.ui.components.report;

import dagger.internal.Factory;

import ir.tordarex.data.repos.AccountRepository;
import ir.tordarex.data.repos.InvoiceRepository;
import ir.tordarex.data.repos.UserRepository;

import javax.inject.Provider;

public final class InvoicesReportViewModel_Factory implements Factory<InvoicesReportViewModel> {
  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * Only stores the providers; none is queried until get() runs.
   */
  public InvoicesReportViewModel_Factory(Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  /**
   * Resolves the invoice, user and account providers in that order, which matches the
   * constructor's parameter order.
   */
  @Override
  public InvoicesReportViewModel get() {
    return newInstance(invoiceRepositoryProvider.get(), userRepositoryProvider.get(), accountRepositoryProvider.get());
  }

  public static InvoicesReportViewModel_Factory create(
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new InvoicesReportViewModel_Factory(invoiceRepositoryProvider, userRepositoryProvider, accountRepositoryProvider);
  }

  /**
   * Accepts already resolved repositories, so callers can build the view model without providers;
   * get() also uses this path.
   */
  public static InvoicesReportViewModel newInstance(InvoiceRepository invoiceRepository,
      UserRepository userRepository, AccountRepository accountRepository) {
    return new InvoicesReportViewModel(invoiceRepository, userRepository, accountRepository);
  }
}
