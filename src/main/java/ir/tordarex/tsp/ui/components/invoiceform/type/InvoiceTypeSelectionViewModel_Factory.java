/*
 * Creates InvoiceTypeSelectionViewModel instances from four repositories: form, user, account and
 * invoice counter. The constructor stores one provider for each repository. get() calls each
 * provider once and passes the results to newInstance, which forwards them to the view model
 * constructor. create is a static alias for the constructor, and newInstance serves callers that
 * already hold the repositories.
 */
package ir.tordarex.tsp.ui.components.invoiceform.type;

import dagger.internal.Factory;

import ir.tordarex.data.repos.AccountRepository;
import ir.tordarex.data.repos.ForminatorRepository;
import ir.tordarex.data.repos.InvoiceCounterRepository;
import ir.tordarex.data.repos.UserRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class InvoiceTypeSelectionViewModel_Factory implements Factory<InvoiceTypeSelectionViewModel> {
  private final Provider<ForminatorRepository> formRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<AccountRepository> accountRepoProvider;

  private final Provider<InvoiceCounterRepository> counterRepoProvider;

  public InvoiceTypeSelectionViewModel_Factory(Provider<ForminatorRepository> formRepoProvider,
      Provider<UserRepository> userRepoProvider, Provider<AccountRepository> accountRepoProvider,
      Provider<InvoiceCounterRepository> counterRepoProvider) {
    this.formRepoProvider = formRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.counterRepoProvider = counterRepoProvider;
  }

  @Override
  public InvoiceTypeSelectionViewModel get() {
    // Providers are read left to right in the constructor's parameter order (form, user, account,
    // counter), so any side effects of get() happen in that order on every call.
    return newInstance(formRepoProvider.get(), userRepoProvider.get(), accountRepoProvider.get(), counterRepoProvider.get());
  }

  public static InvoiceTypeSelectionViewModel_Factory create(
      Provider<ForminatorRepository> formRepoProvider,
      Provider<UserRepository> userRepoProvider, Provider<AccountRepository> accountRepoProvider,
      Provider<InvoiceCounterRepository> counterRepoProvider) {
    return new InvoiceTypeSelectionViewModel_Factory(formRepoProvider, userRepoProvider, accountRepoProvider, counterRepoProvider);
  }

  // Adds no checks of its own, so a null repository passes straight into the view model
  // constructor.
  public static InvoiceTypeSelectionViewModel newInstance(ForminatorRepository formRepo,
      UserRepository userRepo, AccountRepository accountRepo,
      InvoiceCounterRepository counterRepo) {
    return new InvoiceTypeSelectionViewModel(formRepo, userRepo, accountRepo, counterRepo);
  }
}
