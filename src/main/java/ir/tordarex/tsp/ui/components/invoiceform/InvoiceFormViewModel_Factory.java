/*
 * Builds InvoiceFormViewModel from two kinds of input. Nine service dependencies come from
 * providers, and four values come from the caller at runtime: an InsType, a reference invoice, a
 * user config and a user profile. Because get needs those runtime arguments, this class does not
 * implement Dagger's Factory interface. Instead, InvoiceFormViewModel_Factory_Impl wraps it and
 * forwards InvoiceFormViewModel.Factory.create to get. Each get reads every provider afresh and
 * then calls newInstance, which passes the nine provider values first and the four runtime values
 * last.
 */
package ir.tordarex.tsp.ui.components.invoiceform;

import ir.tordarex.data.model.domain.AccountWithMeta;
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity;
import ir.tordarex.data.model.entity.UserConfigEntity;
import ir.tordarex.data.repos.AccountRepository;
import ir.tordarex.data.repos.DraftsRepository;
import ir.tordarex.data.repos.FavoriteStuffWithMetaRepository;
import ir.tordarex.data.repos.ForminatorRepository;
import ir.tordarex.data.repos.InvoiceCounterRepository;
import ir.tordarex.data.repos.InvoiceRepository;
import ir.tordarex.data.repos.StuffRepository;
import ir.tordarex.data.utlis.onlinechecker.OnlineChecker;
import ir.tordarex.intagrate.enums.InsType;
import ir.tordarex.payment.PaymentService;

import javax.inject.Provider;

public final class InvoiceFormViewModel_Factory {
  private final Provider<ForminatorRepository> formRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  private final Provider<StuffRepository> stuffRepositoryProvider;

  private final Provider<FavoriteStuffWithMetaRepository> favoriteStuffWithMetaRepositoryProvider;

  private final Provider<DraftsRepository> draftsRepositoryProvider;

  private final Provider<InvoiceCounterRepository> invoiceCounterRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<OnlineChecker> onlineCheckerProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  /**
   * Only stores the providers; no repository or service is requested here, so building this
   * factory does not cause any of them to be created.
   */
  public InvoiceFormViewModel_Factory(Provider<ForminatorRepository> formRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<StuffRepository> stuffRepositoryProvider,
      Provider<FavoriteStuffWithMetaRepository> favoriteStuffWithMetaRepositoryProvider,
      Provider<DraftsRepository> draftsRepositoryProvider,
      Provider<InvoiceCounterRepository> invoiceCounterRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<OnlineChecker> onlineCheckerProvider,
      Provider<PaymentService> paymentServiceProvider) {
    this.formRepositoryProvider = formRepositoryProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
    this.stuffRepositoryProvider = stuffRepositoryProvider;
    this.favoriteStuffWithMetaRepositoryProvider = favoriteStuffWithMetaRepositoryProvider;
    this.draftsRepositoryProvider = draftsRepositoryProvider;
    this.invoiceCounterRepositoryProvider = invoiceCounterRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.onlineCheckerProvider = onlineCheckerProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  /**
   * For example, a call of create(ins, invoice, cfg, profile) on the Impl arrives here as get(ins,
   * invoice, cfg, profile), and newInstance receives the nine provider values followed by ins,
   * invoice, cfg and profile. The runtime values are passed through without any check in this
   * class.
   */
  public InvoiceFormViewModel get(InsType ins, DraftableSubmitInvoiceEntity referenceInvoice,
      UserConfigEntity userConfigEntity, AccountWithMeta userProfile) {
    return newInstance(formRepositoryProvider.get(), invoiceRepositoryProvider.get(), stuffRepositoryProvider.get(), favoriteStuffWithMetaRepositoryProvider.get(), draftsRepositoryProvider.get(), invoiceCounterRepositoryProvider.get(), accountRepositoryProvider.get(), onlineCheckerProvider.get(), paymentServiceProvider.get(), ins, referenceInvoice, userConfigEntity, userProfile);
  }

  /**
   * Static entry point that wraps the nine providers without touching them; the returned factory
   * is what InvoiceFormViewModel_Factory_Impl takes as its delegate.
   */
  public static InvoiceFormViewModel_Factory create(
      Provider<ForminatorRepository> formRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<StuffRepository> stuffRepositoryProvider,
      Provider<FavoriteStuffWithMetaRepository> favoriteStuffWithMetaRepositoryProvider,
      Provider<DraftsRepository> draftsRepositoryProvider,
      Provider<InvoiceCounterRepository> invoiceCounterRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<OnlineChecker> onlineCheckerProvider,
      Provider<PaymentService> paymentServiceProvider) {
    return new InvoiceFormViewModel_Factory(formRepositoryProvider, invoiceRepositoryProvider, stuffRepositoryProvider, favoriteStuffWithMetaRepositoryProvider, draftsRepositoryProvider, invoiceCounterRepositoryProvider, accountRepositoryProvider, onlineCheckerProvider, paymentServiceProvider);
  }

  /**
   * Usable without providers when every dependency is already at hand. The parameter order matches
   * the order of the arguments given to the InvoiceFormViewModel constructor, so adding or moving
   * a dependency means changing this list, get and the constructor together.
   */
  public static InvoiceFormViewModel newInstance(ForminatorRepository formRepository,
      InvoiceRepository invoiceRepository, StuffRepository stuffRepository,
      FavoriteStuffWithMetaRepository favoriteStuffWithMetaRepository,
      DraftsRepository draftsRepository, InvoiceCounterRepository invoiceCounterRepository,
      AccountRepository accountRepository, OnlineChecker onlineChecker,
      PaymentService paymentService, InsType ins, DraftableSubmitInvoiceEntity referenceInvoice,
      UserConfigEntity userConfigEntity, AccountWithMeta userProfile) {
    return new InvoiceFormViewModel(formRepository, invoiceRepository, stuffRepository, favoriteStuffWithMetaRepository, draftsRepository, invoiceCounterRepository, accountRepository, onlineChecker, paymentService, ins, referenceInvoice, userConfigEntity, userProfile);
  }
}
