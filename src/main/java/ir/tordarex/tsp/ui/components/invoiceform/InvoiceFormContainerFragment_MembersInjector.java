/*
 * Fills five fields of an InvoiceFormContainerFragment with values drawn from providers that are
 * held since construction. The fields are assigned directly, so they must be visible from this
 * package. Nothing is set when this injector is created. The fragment's fields stay unset until
 * injectMembers runs. That method takes one value from each provider and passes it to a public
 * static setter for the matching field. A caller that already has a value can use the same setter
 * to set just that field.
 */
package ir.tordarex.tsp.ui.components.invoiceform;

import dagger.MembersInjector;

import ir.tordarex.data.local.drafting.DraftService;
import ir.tordarex.data.local.preference.AppPreference;
import ir.tordarex.data.utlis.onlinechecker.OnlineChecker;

import javax.inject.Provider;

public final class InvoiceFormContainerFragment_MembersInjector implements MembersInjector<InvoiceFormContainerFragment> {
  private final Provider<FormFragmentsFactory> formFragmentFactoryProvider;

  /**
   * Yields the assisted view model factory, not a view model, so the fragment must still call its
   * create with the InsType, invoice, user config and profile it holds at runtime.
   */
  private final Provider<InvoiceFormViewModel.Factory> invoiceSubmitViewModelAssistedFactoryProvider;

  private final Provider<OnlineChecker> onlineCheckerProvider;

  private final Provider<DraftService> draftServiceProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  public InvoiceFormContainerFragment_MembersInjector(
      Provider<FormFragmentsFactory> formFragmentFactoryProvider,
      Provider<InvoiceFormViewModel.Factory> invoiceSubmitViewModelAssistedFactoryProvider,
      Provider<OnlineChecker> onlineCheckerProvider, Provider<DraftService> draftServiceProvider,
      Provider<AppPreference> appPreferenceProvider) {
    this.formFragmentFactoryProvider = formFragmentFactoryProvider;
    this.invoiceSubmitViewModelAssistedFactoryProvider = invoiceSubmitViewModelAssistedFactoryProvider;
    this.onlineCheckerProvider = onlineCheckerProvider;
    this.draftServiceProvider = draftServiceProvider;
    this.appPreferenceProvider = appPreferenceProvider;
  }

  public static MembersInjector<InvoiceFormContainerFragment> create(
      Provider<FormFragmentsFactory> formFragmentFactoryProvider,
      Provider<InvoiceFormViewModel.Factory> invoiceSubmitViewModelAssistedFactoryProvider,
      Provider<OnlineChecker> onlineCheckerProvider, Provider<DraftService> draftServiceProvider,
      Provider<AppPreference> appPreferenceProvider) {
    return new InvoiceFormContainerFragment_MembersInjector(formFragmentFactoryProvider, invoiceSubmitViewModelAssistedFactoryProvider, onlineCheckerProvider, draftServiceProvider, appPreferenceProvider);
  }

  /**
   * Each call invokes every provider's get again, so injecting the same fragment twice asks each
   * provider for a value a second time. Whether that value is new depends on the provider.
   */
  @Override
  public void injectMembers(InvoiceFormContainerFragment instance) {
    injectFormFragmentFactory(instance, formFragmentFactoryProvider.get());
    injectInvoiceSubmitViewModelAssistedFactory(instance, invoiceSubmitViewModelAssistedFactoryProvider.get());
    injectOnlineChecker(instance, onlineCheckerProvider.get());
    injectDraftService(instance, draftServiceProvider.get());
    injectAppPreference(instance, appPreferenceProvider.get());
  }

  /**
   * Overwrites the field unconditionally; a null value passed here is stored as is, with no check.
   */
  public static void injectFormFragmentFactory(InvoiceFormContainerFragment instance,
      FormFragmentsFactory formFragmentFactory) {
    instance.formFragmentFactory = formFragmentFactory;
  }

  public static void injectInvoiceSubmitViewModelAssistedFactory(
      InvoiceFormContainerFragment instance,
      InvoiceFormViewModel.Factory invoiceSubmitViewModelAssistedFactory) {
    instance.invoiceSubmitViewModelAssistedFactory = invoiceSubmitViewModelAssistedFactory;
  }

  public static void injectOnlineChecker(InvoiceFormContainerFragment instance,
      OnlineChecker onlineChecker) {
    instance.onlineChecker = onlineChecker;
  }

  public static void injectDraftService(InvoiceFormContainerFragment instance,
      DraftService draftService) {
    instance.draftService = draftService;
  }

  public static void injectAppPreference(InvoiceFormContainerFragment instance,
      AppPreference appPreference) {
    instance.appPreference = appPreference;
  }
}
