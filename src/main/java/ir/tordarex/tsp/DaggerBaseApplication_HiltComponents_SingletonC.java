/*
 * Builds the application's object graph as a tree of nested components. The root is created
 * through Builder, and below it sit components for the activity-retained scope, each activity,
 * each fragment, each view, each view model and each service. A component that holds bindings
 * resolves them through a SwitchingProvider whose integer id selects a case in get(), so nothing
 * is created until a provider is asked. The root caches app-wide objects such as the database, API
 * service and preferences with DoubleCheck, and every lower component reads them through the
 * singletonCImpl reference it stores. Repositories and data sources are not cached: each request
 * builds a new set around the shared database and API service. Each component assigns its parent
 * fields before initialize runs, because the providers created there capture those references.
 */
package ir.tordarex.tsp;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import androidx.work.ListenableWorker;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import ir.tordarex.data.UpdateManagerDataSource;
import ir.tordarex.data.local.LocalAccountDataSource;
import ir.tordarex.data.local.LocalBuyersDataSource;
import ir.tordarex.data.local.LocalCategoryDataSource;
import ir.tordarex.data.local.LocalDraftedInvoicesDataSource;
import ir.tordarex.data.local.LocalFavoriteStuffDataSource;
import ir.tordarex.data.local.LocalForminatorDataSource;
import ir.tordarex.data.local.LocalInvoiceCounterDataSource;
import ir.tordarex.data.local.LocalStuffDataSource;
import ir.tordarex.data.local.LocalTemporaryInvoiceDataSource;
import ir.tordarex.data.local.LocalUserDataSource;
import ir.tordarex.data.local.db.Database;
import ir.tordarex.data.local.drafting.DraftService;
import ir.tordarex.data.local.preference.AppPreference;
import ir.tordarex.data.model.domain.AccountWithMeta;
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity;
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta;
import ir.tordarex.data.model.entity.UserConfigEntity;
import ir.tordarex.data.remote.RemoteAccountDataSource;
import ir.tordarex.data.remote.RemoteBuyersDataSource;
import ir.tordarex.data.remote.RemoteCategoryDataSource;
import ir.tordarex.data.remote.RemoteFavoriteStuffDataSource;
import ir.tordarex.data.remote.RemoteInvoiceDataSource;
import ir.tordarex.data.remote.RemoteStuffDataSource;
import ir.tordarex.data.remote.RemoteTemporaryInvoiceDataSource;
import ir.tordarex.data.remote.RemoteUserDataSource;
import ir.tordarex.data.remote.networking.ApiService;
import ir.tordarex.data.remote.update.UpdateManager;
import ir.tordarex.data.remote.workers.RemoteForminatorDataSource;
import ir.tordarex.data.repos.AccountRepository;
import ir.tordarex.data.repos.BuyersRepository;
import ir.tordarex.data.repos.CategoriesRepository;
import ir.tordarex.data.repos.DefaultValuesRepository;
import ir.tordarex.data.repos.DraftsRepository;
import ir.tordarex.data.repos.FavoriteStuffWithMetaRepository;
import ir.tordarex.data.repos.ForminatorRepository;
import ir.tordarex.data.repos.InvoiceCounterRepository;
import ir.tordarex.data.repos.InvoiceRepository;
import ir.tordarex.data.remote.workers.InvoicesNetworkWorker_AssistedFactory;
import ir.tordarex.data.remote.workers.InvoicesNetworkWorker_AssistedFactory_Impl;
import ir.tordarex.data.remote.workers.InvoicesNetworkWorker_Factory;
import ir.tordarex.data.repos.StuffRepository;
import ir.tordarex.data.repos.UserRepository;
import ir.tordarex.data.utlis.onlinechecker.OnlineChecker;
import ir.tordarex.intagrate.enums.InsType;
import ir.tordarex.payment.PaymentService;
import ir.tordarex.tsp.di.AppModule;
import ir.tordarex.tsp.di.AppModule_ProvideApiServiceFactory;
import ir.tordarex.tsp.di.AppModule_ProvideAppPreferenceFactory;
import ir.tordarex.tsp.di.AppModule_ProvideContextFactory;
import ir.tordarex.tsp.di.AppModule_ProvideOnlineCheckerFactory;
import ir.tordarex.tsp.di.AppModule_ProvidePaymentServiceFactory;
import ir.tordarex.tsp.di.AppModule_ProvideUpdateManagerDataSourceFactory;
import ir.tordarex.tsp.di.AppModule_ProvideUpdateManagerFactory;
import ir.tordarex.tsp.di.DatabaseModule;
import ir.tordarex.tsp.di.DatabaseModule_ProvideAutoMigrationSpecFactory;
import ir.tordarex.tsp.di.DatabaseModule_ProvideDatabaseFactory;
import ir.tordarex.tsp.di.NetworkModule;
import ir.tordarex.tsp.di.NetworkModule_ProvideAuthHandlerFactory;
import ir.tordarex.tsp.di.NetworkModule_ProvideAuthenticatorFactory;
import ir.tordarex.tsp.di.NetworkModule_ProvideHttpClientFactory;
import ir.tordarex.tsp.di.ui.ActivityFragmentFactoryModule;
import ir.tordarex.tsp.di.ui.ActivityFragmentFactoryModule_ProvideMainFragmentFactoryProviderFactory;
import ir.tordarex.tsp.di.ui.ActivityViewsModule_BindHomeFragmentInterfaceFactory;
import ir.tordarex.tsp.di.ui.ActivityViewsModule_ProvideDraftedInvoicesContainerFactory;
import ir.tordarex.tsp.di.ui.CartListFragmentInterface;
import ir.tordarex.tsp.di.ui.DraftedInvoicesContainerFragmentInterface;
import ir.tordarex.tsp.di.ui.FragmentFactoryModule;
import ir.tordarex.tsp.di.ui.FragmentFactoryModule_FormFragmentFactoryProviderFactory;
import ir.tordarex.tsp.di.ui.FragmentViewsModule_BindInvoiceSummaryDialogInterfaceFactory;
import ir.tordarex.tsp.di.ui.FragmentViewsModule_CartListFragmentFactory;
import ir.tordarex.tsp.di.ui.FragmentViewsModule_InvoiceReceiptFragmentFactory;
import ir.tordarex.tsp.di.ui.FragmentViewsModule_PaymentFragmentFactory;
import ir.tordarex.tsp.di.ui.FragmentViewsModule_PrimaryInfoFragmentFactory;
import ir.tordarex.tsp.di.ui.HomeFragmentInterface;
import ir.tordarex.tsp.di.ui.InvoiceReceiptFragmentInterface;
import ir.tordarex.tsp.di.ui.PaymentFragmentInterface;
import ir.tordarex.tsp.di.ui.PrimaryInfoFragmentInterface;
import ir.tordarex.tsp.ui.components.MainFragmentFactoryProvider;
import ir.tordarex.tsp.ui.components.activity.MainActivity;
import ir.tordarex.tsp.ui.components.activity.MainActivity_MembersInjector;
import ir.tordarex.tsp.ui.components.drafts.DraftedInvoicesAllFragment;
import ir.tordarex.tsp.ui.components.drafts.DraftedInvoicesContainerFragment;
import ir.tordarex.tsp.ui.components.drafts.DraftsViewModel;
import ir.tordarex.tsp.ui.components.drafts.DraftsViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.drafts.pinned.DraftedInvoicesPinnedFragment;
import ir.tordarex.tsp.ui.components.favoritebuyer.BuyerManagementViewModel;
import ir.tordarex.tsp.ui.components.favoritebuyer.BuyerManagementViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.favoritebuyer.BuyersManagementFragment;
import ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog.AddBuyersDialogFragment;
import ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog.AddBuyersDialogViewModel;
import ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog.AddBuyersDialogViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.favoritestuff.management.FavoriteStuffManagementViewModel;
import ir.tordarex.tsp.ui.components.favoritestuff.management.FavoriteStuffManagementViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.favoritestuff.management.FavoriteStuffsManagementFragment;
import ir.tordarex.tsp.ui.components.favoritestuff.stuff.FavoriteStuffViewModel;
import ir.tordarex.tsp.ui.components.favoritestuff.stuff.FavoriteStuffViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.favoritestuff.stuff.FavoriteStuffsFragment;
import ir.tordarex.tsp.ui.components.home.HomeFragment;
import ir.tordarex.tsp.ui.components.home.HomeViewModel;
import ir.tordarex.tsp.ui.components.home.HomeViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.invoiceform.FormFragmentsFactory;
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormContainerFragment;
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormContainerFragment_MembersInjector;
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel;
import ir.tordarex.tsp.ui.components.invoiceform.buyer.BuyerInfoFormDialogFragment;
import ir.tordarex.tsp.ui.components.invoiceform.buyer.BuyerSelectionFormViewModel;
import ir.tordarex.tsp.ui.components.invoiceform.buyer.BuyerSelectionFormViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.invoiceform.cart.CartListFragment;
import ir.tordarex.tsp.ui.components.invoiceform.cart.CartListFragment_MembersInjector;
import ir.tordarex.tsp.ui.components.invoiceform.cart.CartListViewModel;
import ir.tordarex.tsp.ui.components.invoiceform.cart.SearchBeiItemDetailsFormDialog;
import ir.tordarex.tsp.ui.components.invoiceform.formdialog.ForminatorDialogFragment;
import ir.tordarex.tsp.ui.components.invoiceform.formdialog.ForminatorListInputDialogViewModel;
import ir.tordarex.tsp.ui.components.invoiceform.formdialog.ForminatorListInputDialogViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.invoiceform.formdialog.ForminatorStageDialogViewModel;
import ir.tordarex.tsp.ui.components.invoiceform.formdialog.ForminatorStageDialogViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.invoiceform.payment.PaymentFragment;
import ir.tordarex.tsp.ui.components.invoiceform.payment.PaymentFragment_MembersInjector;
import ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.PrimaryInfoFragment;
import ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.PrimaryInfoFragment_MembersInjector;
import ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.PrimaryInfoViewModel;
import ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.PrimaryInfoViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.summary.InvoiceSummaryDialogFragment;
import ir.tordarex.tsp.ui.components.invoiceform.receipt.InvoiceReceiptFragment;
import ir.tordarex.tsp.ui.components.invoiceform.type.InvoiceTypeFragment;
import ir.tordarex.tsp.ui.components.invoiceform.type.InvoiceTypeSelectionFragment;
import ir.tordarex.tsp.ui.components.invoiceform.type.InvoiceTypeSelectionViewModel;
import ir.tordarex.tsp.ui.components.invoiceform.type.InvoiceTypeSelectionViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.login.LoginFragment;
import ir.tordarex.tsp.ui.components.login.LoginViewModel;
import ir.tordarex.tsp.ui.components.login.LoginViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.profile.ProfileFragment;
import ir.tordarex.tsp.ui.components.profile.ProfileViewModel;
import ir.tordarex.tsp.ui.components.profile.ProfileViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.profile.settings.SettingsFragment;
import ir.tordarex.tsp.ui.components.profile.settings.SettingsViewModel;
import ir.tordarex.tsp.ui.components.profile.settings.SettingsViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.report.InvoicesReportFragment;
import ir.tordarex.tsp.ui.components.report.InvoicesReportViewModel;
import ir.tordarex.tsp.ui.components.report.InvoicesReportViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.report.TemporaryInvoicesFragment;
import ir.tordarex.tsp.ui.components.report.TemporaryInvoicesViewModel;
import ir.tordarex.tsp.ui.components.report.TemporaryInvoicesViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.report.details.InvoiceBaseInfoFragment;
import ir.tordarex.tsp.ui.components.report.details.InvoiceErrorsFragment;
import ir.tordarex.tsp.ui.components.report.details.InvoicePricesFragment;
import ir.tordarex.tsp.ui.components.splash.SplashScreenFragment;
import ir.tordarex.tsp.ui.components.splash.SplashScreenFragment_MembersInjector;
import ir.tordarex.tsp.ui.components.splash.SplashViewModel;
import ir.tordarex.tsp.ui.components.splash.SplashViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.splash.UpdateAvailableDialog;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.flow.StateFlow;

import okhttp3.Authenticator;

/**
 * Entry point to the dependency graph. It has no state of its own, and every component type lives
 * in it as a private nested class, so only the root built by Builder can be reached from outside.
 */
public final class DaggerBaseApplication_HiltComponents_SingletonC {
  /**
   * Private so the outer class is never instantiated; callers go through builder().
   */
  private DaggerBaseApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new, empty Builder on each call. Two builders produce two independent root
   * components, each with its own cached singletons such as the database.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Innermost component, for a view that belongs to a fragment. It declares no bindings or inject
   * methods, so it only records the chain of parent components from the fragment up to the root.
   */
  private static final class ViewWithFragmentCImpl extends BaseApplication_HiltComponents.ViewWithFragmentC {
    /**
     * Keeps this instance in a named field so it can be passed down like the parent references.
     * Field initializers run before the constructor body, so it is already set there.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * The parent references come from the fragment component that made the builder, which passes
     * its own stored parents and then itself.
     */
    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Collects the one runtime input, the View, for a ViewWithFragmentCImpl. The fragment component
   * creates this builder through viewWithFragmentComponentBuilder() with the parents already
   * filled in.
   */
  private static final class ViewWithFragmentCBuilder implements BaseApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Rejects null at once with a NullPointerException, so a bad view is reported at the call
      // site rather than inside build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view() was never called; the view must be set before
      // build().
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Per-view-model component. It builds the view models listed in the key map that Hilt's factory
   * consults. Each view model gets fresh repositories and data sources, while the database, API
   * service, online checker and preferences cached in the root are reused.
   */
  private static final class ViewModelCImpl extends BaseApplication_HiltComponents.ViewModelC {
    /**
     * Set by its field initializer before the constructor body runs, so initialize() already
     * passes a non-null reference to every SwitchingProvider.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Each of these seventeen providers is unscoped: every get() constructs a new view model and a
     * new set of repositories behind it.
     */
    private Provider<AddBuyersDialogViewModel> addBuyersDialogViewModelProvider;

    private Provider<BuyerManagementViewModel> buyerManagementViewModelProvider;

    private Provider<BuyerSelectionFormViewModel> buyerSelectionFormViewModelProvider;

    private Provider<DraftsViewModel> draftsViewModelProvider;

    private Provider<FavoriteStuffManagementViewModel> favoriteStuffManagementViewModelProvider;

    private Provider<FavoriteStuffViewModel> favoriteStuffViewModelProvider;

    private Provider<ForminatorListInputDialogViewModel> forminatorListInputDialogViewModelProvider;

    private Provider<ForminatorStageDialogViewModel> forminatorStageDialogViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<InvoiceTypeSelectionViewModel> invoiceTypeSelectionViewModelProvider;

    private Provider<InvoicesReportViewModel> invoicesReportViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<PrimaryInfoViewModel> primaryInfoViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<TemporaryInvoicesViewModel> temporaryInvoicesViewModelProvider;

    /**
     * The parent fields are assigned before initialize() because the providers built there capture
     * singletonCImpl and activityRetainedCImpl; swapping the order would hand them nulls.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Creates a new data source on each call. Only the Database passed in is shared, since
     * provideDatabaseProvider caches a single instance in the root.
     */
    private LocalBuyersDataSource localBuyersDataSource() {
      return new LocalBuyersDataSource(singletonCImpl.provideDatabaseProvider.get());
    }

    private RemoteBuyersDataSource remoteBuyersDataSource() {
      return new RemoteBuyersDataSource(singletonCImpl.provideApiServiceProvider.get());
    }

    /**
     * Builds a new BuyersRepository with fresh local and remote buyer data sources each time.
     * AddBuyersDialogViewModel and BuyerManagementViewModel therefore each get their own
     * repository object, though both read the same cached Database and ApiService.
     */
    private BuyersRepository buyersRepository() {
      return new BuyersRepository(singletonCImpl.provideOnlineCheckerProvider.get(), localBuyersDataSource(), remoteBuyersDataSource());
    }

    private LocalUserDataSource localUserDataSource() {
      return new LocalUserDataSource(singletonCImpl.provideDatabaseProvider.get());
    }

    private LocalInvoiceCounterDataSource localInvoiceCounterDataSource() {
      return new LocalInvoiceCounterDataSource(singletonCImpl.provideDatabaseProvider.get());
    }

    /**
     * Combines two local data sources over the one Database. PrimaryInfoViewModel,
     * BuyerSelectionFormViewModel and both forminator dialog view models each get it through a
     * separate call.
     */
    private DefaultValuesRepository defaultValuesRepository() {
      return new DefaultValuesRepository(localUserDataSource(), localInvoiceCounterDataSource());
    }

    private LocalDraftedInvoicesDataSource localDraftedInvoicesDataSource() {
      return new LocalDraftedInvoicesDataSource(singletonCImpl.provideDatabaseProvider.get());
    }

    /**
     * Wraps a single local drafts data source; no remote source is involved in this repository.
     */
    private DraftsRepository draftsRepository() {
      return new DraftsRepository(localDraftedInvoicesDataSource());
    }

    private LocalAccountDataSource localAccountDataSource() {
      return new LocalAccountDataSource(singletonCImpl.provideDatabaseProvider.get());
    }

    private RemoteAccountDataSource remoteAccountDataSource() {
      return new RemoteAccountDataSource(singletonCImpl.provideApiServiceProvider.get());
    }

    /**
     * Account data comes from a local and a remote source, in that argument order. Nine of the
     * seventeen view models request it, as many as request userRepository().
     */
    private AccountRepository accountRepository() {
      return new AccountRepository(localAccountDataSource(), remoteAccountDataSource());
    }

    private RemoteUserDataSource remoteUserDataSource() {
      return new RemoteUserDataSource(singletonCImpl.provideApiServiceProvider.get());
    }

    /**
     * Takes the cached AppPreference and OnlineChecker from the root, plus new remote and local
     * user data sources, in that argument order. Its local source is a separate object from the
     * one inside defaultValuesRepository(), even when both are built for one view model.
     */
    private UserRepository userRepository() {
      return new UserRepository(singletonCImpl.provideAppPreferenceProvider.get(), singletonCImpl.provideOnlineCheckerProvider.get(), remoteUserDataSource(), localUserDataSource());
    }

    private LocalFavoriteStuffDataSource localFavoriteStuffDataSource() {
      return new LocalFavoriteStuffDataSource(singletonCImpl.provideDatabaseProvider.get());
    }

    private RemoteFavoriteStuffDataSource remoteFavoriteStuffDataSource() {
      return new RemoteFavoriteStuffDataSource(singletonCImpl.provideApiServiceProvider.get());
    }

    private LocalStuffDataSource localStuffDataSource() {
      return new LocalStuffDataSource(singletonCImpl.provideDatabaseProvider.get());
    }

    private RemoteStuffDataSource remoteStuffDataSource() {
      return new RemoteStuffDataSource(singletonCImpl.provideApiServiceProvider.get());
    }

    /**
     * Needs the online checker and four data sources: favorite stuff and then stuff, each local
     * before remote. The favorite-stuff sources made here are distinct objects from those built by
     * favoriteStuffWithMetaRepository().
     */
    private StuffRepository stuffRepository() {
      return new StuffRepository(singletonCImpl.provideOnlineCheckerProvider.get(), localFavoriteStuffDataSource(), remoteFavoriteStuffDataSource(), localStuffDataSource(), remoteStuffDataSource());
    }

    private LocalCategoryDataSource localCategoryDataSource() {
      return new LocalCategoryDataSource(singletonCImpl.provideDatabaseProvider.get());
    }

    private RemoteCategoryDataSource remoteCategoryDataSource() {
      return new RemoteCategoryDataSource(singletonCImpl.provideApiServiceProvider.get());
    }

    private CategoriesRepository categoriesRepository() {
      return new CategoriesRepository(localCategoryDataSource(), remoteCategoryDataSource());
    }

    /**
     * Reuses the favorite-stuff and category source types but builds new objects.
     * FavoriteStuffViewModel calls this, stuffRepository() and categoriesRepository(), so it ends
     * up with ten data source objects (four plus four plus two) over one Database and one
     * ApiService.
     */
    private FavoriteStuffWithMetaRepository favoriteStuffWithMetaRepository() {
      return new FavoriteStuffWithMetaRepository(localFavoriteStuffDataSource(), remoteFavoriteStuffDataSource(), localCategoryDataSource(), remoteCategoryDataSource());
    }

    /**
     * Shares only the data source type with defaultValuesRepository(), not the object; each call
     * creates its own LocalInvoiceCounterDataSource.
     */
    private InvoiceCounterRepository invoiceCounterRepository() {
      return new InvoiceCounterRepository(localInvoiceCounterDataSource());
    }

    private RemoteForminatorDataSource remoteForminatorDataSource() {
      return new RemoteForminatorDataSource(singletonCImpl.provideApiServiceProvider.get());
    }

    private LocalForminatorDataSource localForminatorDataSource() {
      return new LocalForminatorDataSource(singletonCImpl.provideDatabaseProvider.get());
    }

    /**
     * The remote source comes first and the local one second here, the reverse of the buyers and
     * account repositories, so the argument order must be kept as written.
     */
    private ForminatorRepository forminatorRepository() {
      return new ForminatorRepository(remoteForminatorDataSource(), localForminatorDataSource());
    }

    private LocalTemporaryInvoiceDataSource localTemporaryInvoiceDataSource() {
      return new LocalTemporaryInvoiceDataSource(singletonCImpl.provideDatabaseProvider.get());
    }

    private RemoteTemporaryInvoiceDataSource remoteTemporaryInvoiceDataSource() {
      return new RemoteTemporaryInvoiceDataSource(singletonCImpl.provideApiServiceProvider.get());
    }

    private RemoteInvoiceDataSource remoteInvoiceDataSource() {
      return new RemoteInvoiceDataSource(singletonCImpl.provideApiServiceProvider.get());
    }

    /**
     * Receives the Database twice, once inside the local temporary-invoice source and once
     * directly. Both are the same cached instance because provideDatabaseProvider is wrapped in
     * DoubleCheck.
     */
    private InvoiceRepository invoiceRepository() {
      return new InvoiceRepository(localTemporaryInvoiceDataSource(), remoteTemporaryInvoiceDataSource(), remoteInvoiceDataSource(), singletonCImpl.provideDatabaseProvider.get());
    }

    /**
     * Assigns one SwitchingProvider per view model with ids 0 to 16. Each id must match the case
     * in SwitchingProvider.get() that builds the same type, or the map in getHiltViewModelMap()
     * would pair a class with a provider of another class.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.addBuyersDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.buyerManagementViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.buyerSelectionFormViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.draftsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.favoriteStuffManagementViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.favoriteStuffViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.forminatorListInputDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.forminatorStageDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.invoiceTypeSelectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.invoicesReportViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.primaryInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.temporaryInvoicesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
    }

    /**
     * Maps each view model class to its provider through a LazyClassKeyMap. The keys are the
     * class-name strings from LazyClassKeyProvider, and a lookup by Class goes through the class's
     * name, so the view model classes need not be loaded to build the map. A new map is built on
     * each call but holds the same provider objects, and the raw Provider casts widen each typed
     * provider to a Provider of ViewModel.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(17).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_favoritebuyer_addbuyerdialog_AddBuyersDialogViewModel, ((Provider) addBuyersDialogViewModelProvider)).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_favoritebuyer_BuyerManagementViewModel, ((Provider) buyerManagementViewModelProvider)).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_invoiceform_buyer_BuyerSelectionFormViewModel, ((Provider) buyerSelectionFormViewModelProvider)).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_drafts_DraftsViewModel, ((Provider) draftsViewModelProvider)).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_favoritestuff_management_FavoriteStuffManagementViewModel, ((Provider) favoriteStuffManagementViewModelProvider)).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_favoritestuff_stuff_FavoriteStuffViewModel, ((Provider) favoriteStuffViewModelProvider)).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_invoiceform_formdialog_ForminatorListInputDialogViewModel, ((Provider) forminatorListInputDialogViewModelProvider)).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_invoiceform_formdialog_ForminatorStageDialogViewModel, ((Provider) forminatorStageDialogViewModelProvider)).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_home_HomeViewModel, ((Provider) homeViewModelProvider)).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_invoiceform_type_InvoiceTypeSelectionViewModel, ((Provider) invoiceTypeSelectionViewModelProvider)).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_report_InvoicesReportViewModel, ((Provider) invoicesReportViewModelProvider)).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_login_LoginViewModel, ((Provider) loginViewModelProvider)).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_invoiceform_primaryinfo_PrimaryInfoViewModel, ((Provider) primaryInfoViewModelProvider)).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_profile_ProfileViewModel, ((Provider) profileViewModelProvider)).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_profile_settings_SettingsViewModel, ((Provider) settingsViewModelProvider)).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_splash_SplashViewModel, ((Provider) splashViewModelProvider)).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_report_TemporaryInvoicesViewModel, ((Provider) temporaryInvoicesViewModelProvider)).build());
    }

    /**
     * Always returns an empty immutable map. The two view models that take runtime arguments,
     * InvoiceFormViewModel and CartListViewModel, are absent from both view model maps; they are
     * built through the factories in FragmentCImpl.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Holds the fully qualified class names used as map keys. The IdentifierNameString annotation
     * lets the code shrinker rewrite these strings when it renames the classes, so each key stays
     * equal to the class's runtime name.
     */
    @IdentifierNameString
    private static final class LazyClassKeyProvider {
      /**
       * Each string must spell its class name exactly; on a mismatch, a lookup by that class finds
       * nothing.
       */
      static String ir_tordarex_tsp_ui_components_profile_ProfileViewModel = "ir.tordarex.tsp.ui.components.profile.ProfileViewModel";

      static String ir_tordarex_tsp_ui_components_favoritestuff_stuff_FavoriteStuffViewModel = "ir.tordarex.tsp.ui.components.favoritestuff.stuff.FavoriteStuffViewModel";

      static String ir_tordarex_tsp_ui_components_home_HomeViewModel = "ir.tordarex.tsp.ui.components.home.HomeViewModel";

      static String ir_tordarex_tsp_ui_components_favoritestuff_management_FavoriteStuffManagementViewModel = "ir.tordarex.tsp.ui.components.favoritestuff.management.FavoriteStuffManagementViewModel";

      static String ir_tordarex_tsp_ui_components_report_TemporaryInvoicesViewModel = "ir.tordarex.tsp.ui.components.report.TemporaryInvoicesViewModel";

      static String ir_tordarex_tsp_ui_components_invoiceform_primaryinfo_PrimaryInfoViewModel = "ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.PrimaryInfoViewModel";

      static String ir_tordarex_tsp_ui_components_invoiceform_formdialog_ForminatorListInputDialogViewModel = "ir.tordarex.tsp.ui.components.invoiceform.formdialog.ForminatorListInputDialogViewModel";

      static String ir_tordarex_tsp_ui_components_invoiceform_type_InvoiceTypeSelectionViewModel = "ir.tordarex.tsp.ui.components.invoiceform.type.InvoiceTypeSelectionViewModel";

      static String ir_tordarex_tsp_ui_components_favoritebuyer_BuyerManagementViewModel = "ir.tordarex.tsp.ui.components.favoritebuyer.BuyerManagementViewModel";

      static String ir_tordarex_tsp_ui_components_login_LoginViewModel = "ir.tordarex.tsp.ui.components.login.LoginViewModel";

      static String ir_tordarex_tsp_ui_components_drafts_DraftsViewModel = "ir.tordarex.tsp.ui.components.drafts.DraftsViewModel";

      static String ir_tordarex_tsp_ui_components_invoiceform_formdialog_ForminatorStageDialogViewModel = "ir.tordarex.tsp.ui.components.invoiceform.formdialog.ForminatorStageDialogViewModel";

      static String ir_tordarex_tsp_ui_components_favoritebuyer_addbuyerdialog_AddBuyersDialogViewModel = "ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog.AddBuyersDialogViewModel";

      static String ir_tordarex_tsp_ui_components_report_InvoicesReportViewModel = "ir.tordarex.tsp.ui.components.report.InvoicesReportViewModel";

      static String ir_tordarex_tsp_ui_components_profile_settings_SettingsViewModel = "ir.tordarex.tsp.ui.components.profile.settings.SettingsViewModel";

      static String ir_tordarex_tsp_ui_components_splash_SplashViewModel = "ir.tordarex.tsp.ui.components.splash.SplashViewModel";

      static String ir_tordarex_tsp_ui_components_invoiceform_buyer_BuyerSelectionFormViewModel = "ir.tordarex.tsp.ui.components.invoiceform.buyer.BuyerSelectionFormViewModel";

      /**
       * These fields are never assigned or read. KeepFieldType keeps their types from being
       * removed by the code shrinker, so every class named by a string above still exists at
       * runtime.
       */
      @KeepFieldType
      DraftsViewModel ir_tordarex_tsp_ui_components_drafts_DraftsViewModel2;

      @KeepFieldType
      BuyerManagementViewModel ir_tordarex_tsp_ui_components_favoritebuyer_BuyerManagementViewModel2;

      @KeepFieldType
      AddBuyersDialogViewModel ir_tordarex_tsp_ui_components_favoritebuyer_addbuyerdialog_AddBuyersDialogViewModel2;

      @KeepFieldType
      FavoriteStuffManagementViewModel ir_tordarex_tsp_ui_components_favoritestuff_management_FavoriteStuffManagementViewModel2;

      @KeepFieldType
      FavoriteStuffViewModel ir_tordarex_tsp_ui_components_favoritestuff_stuff_FavoriteStuffViewModel2;

      @KeepFieldType
      HomeViewModel ir_tordarex_tsp_ui_components_home_HomeViewModel2;

      @KeepFieldType
      BuyerSelectionFormViewModel ir_tordarex_tsp_ui_components_invoiceform_buyer_BuyerSelectionFormViewModel2;

      @KeepFieldType
      ForminatorListInputDialogViewModel ir_tordarex_tsp_ui_components_invoiceform_formdialog_ForminatorListInputDialogViewModel2;

      @KeepFieldType
      ForminatorStageDialogViewModel ir_tordarex_tsp_ui_components_invoiceform_formdialog_ForminatorStageDialogViewModel2;

      @KeepFieldType
      PrimaryInfoViewModel ir_tordarex_tsp_ui_components_invoiceform_primaryinfo_PrimaryInfoViewModel2;

      @KeepFieldType
      InvoiceTypeSelectionViewModel ir_tordarex_tsp_ui_components_invoiceform_type_InvoiceTypeSelectionViewModel2;

      @KeepFieldType
      LoginViewModel ir_tordarex_tsp_ui_components_login_LoginViewModel2;

      @KeepFieldType
      ProfileViewModel ir_tordarex_tsp_ui_components_profile_ProfileViewModel2;

      @KeepFieldType
      SettingsViewModel ir_tordarex_tsp_ui_components_profile_settings_SettingsViewModel2;

      @KeepFieldType
      InvoicesReportViewModel ir_tordarex_tsp_ui_components_report_InvoicesReportViewModel2;

      @KeepFieldType
      TemporaryInvoicesViewModel ir_tordarex_tsp_ui_components_report_TemporaryInvoicesViewModel2;

      @KeepFieldType
      SplashViewModel ir_tordarex_tsp_ui_components_splash_SplashViewModel2;
    }

    /**
     * Resolves a view model by id. All seventeen view model providers share this one class and
     * differ only in id. It holds component references rather than dependencies, so each get()
     * pulls fresh repositories from viewModelCImpl at call time.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; the valid values are 0 to 16, matching the cases below.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case constructs a new object and casts it to T without a check, so a provider given
        // a wrong id would fail with ClassCastException only where its result is used.
        switch (id) {
          case 0: // ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog.AddBuyersDialogViewModel 
          return (T) new AddBuyersDialogViewModel(viewModelCImpl.buyersRepository());

          case 1: // ir.tordarex.tsp.ui.components.favoritebuyer.BuyerManagementViewModel 
          return (T) new BuyerManagementViewModel(viewModelCImpl.buyersRepository());

          case 2: // ir.tordarex.tsp.ui.components.invoiceform.buyer.BuyerSelectionFormViewModel 
          // Builds two repositories: one BuyersRepository with its own buyer data sources, and one
          // DefaultValuesRepository with new user and invoice-counter sources, four data source
          // objects in all.
          return (T) new BuyerSelectionFormViewModel(viewModelCImpl.buyersRepository(), viewModelCImpl.defaultValuesRepository());

          case 3: // ir.tordarex.tsp.ui.components.drafts.DraftsViewModel 
          // The three repositories are built one after another, left to right, each with its own
          // data sources; the UserRepository also carries the root's cached AppPreference and
          // OnlineChecker.
          return (T) new DraftsViewModel(viewModelCImpl.draftsRepository(), viewModelCImpl.accountRepository(), viewModelCImpl.userRepository());

          case 4: // ir.tordarex.tsp.ui.components.favoritestuff.management.FavoriteStuffManagementViewModel 
          return (T) new FavoriteStuffManagementViewModel(viewModelCImpl.stuffRepository(), viewModelCImpl.categoriesRepository());

          case 5: // ir.tordarex.tsp.ui.components.favoritestuff.stuff.FavoriteStuffViewModel 
          // The widest view model here in data sources: three repositories holding ten source
          // objects, as traced at favoriteStuffWithMetaRepository().
          return (T) new FavoriteStuffViewModel(viewModelCImpl.stuffRepository(), viewModelCImpl.favoriteStuffWithMetaRepository(), viewModelCImpl.categoriesRepository());

          case 6: // ir.tordarex.tsp.ui.components.invoiceform.formdialog.ForminatorListInputDialogViewModel 
          return (T) new ForminatorListInputDialogViewModel(viewModelCImpl.defaultValuesRepository(), viewModelCImpl.userRepository());

          case 7: // ir.tordarex.tsp.ui.components.invoiceform.formdialog.ForminatorStageDialogViewModel 
          return (T) new ForminatorStageDialogViewModel(viewModelCImpl.defaultValuesRepository(), viewModelCImpl.userRepository());

          case 8: // ir.tordarex.tsp.ui.components.home.HomeViewModel 
          // Worked example: this case makes four repositories and six data sources. It calls
          // provideDatabaseProvider.get() four times and provideApiServiceProvider.get() twice,
          // and every one of those calls returns the same cached Database or ApiService.
          return (T) new HomeViewModel(viewModelCImpl.draftsRepository(), viewModelCImpl.userRepository(), viewModelCImpl.accountRepository(), viewModelCImpl.invoiceCounterRepository());

          case 9: // ir.tordarex.tsp.ui.components.invoiceform.type.InvoiceTypeSelectionViewModel 
          // ForminatorRepository brings one remote and one local forminator source; together with
          // the user, account and counter repositories, this view model holds six new data
          // sources.
          return (T) new InvoiceTypeSelectionViewModel(viewModelCImpl.forminatorRepository(), viewModelCImpl.userRepository(), viewModelCImpl.accountRepository(), viewModelCImpl.invoiceCounterRepository());

          case 10: // ir.tordarex.tsp.ui.components.report.InvoicesReportViewModel 
          return (T) new InvoicesReportViewModel(viewModelCImpl.invoiceRepository(), viewModelCImpl.userRepository(), viewModelCImpl.accountRepository());

          case 11: // ir.tordarex.tsp.ui.components.login.LoginViewModel 
          return (T) new LoginViewModel(viewModelCImpl.userRepository(), viewModelCImpl.accountRepository());

          case 12: // ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.PrimaryInfoViewModel 
          return (T) new PrimaryInfoViewModel(viewModelCImpl.defaultValuesRepository());

          case 13: // ir.tordarex.tsp.ui.components.profile.ProfileViewModel 
          return (T) new ProfileViewModel(viewModelCImpl.accountRepository());

          case 14: // ir.tordarex.tsp.ui.components.profile.settings.SettingsViewModel 
          // The only view model that takes root objects directly. Its AppPreference is the same
          // cached object already held by its UserRepository. The auth handler comes from calling
          // the network module's provider method on each construction, with no caching in this
          // component.
          return (T) new SettingsViewModel(viewModelCImpl.userRepository(), viewModelCImpl.invoiceCounterRepository(), viewModelCImpl.forminatorRepository(), viewModelCImpl.accountRepository(), singletonCImpl.provideAppPreferenceProvider.get(), NetworkModule_ProvideAuthHandlerFactory.provideAuthHandler(singletonCImpl.networkModule));

          case 15: // ir.tordarex.tsp.ui.components.splash.SplashViewModel 
          return (T) new SplashViewModel(viewModelCImpl.accountRepository());

          case 16: // ir.tordarex.tsp.ui.components.report.TemporaryInvoicesViewModel 
          // Takes the same three repositories, in the same order, as InvoicesReportViewModel in
          // case 10, but as separate objects.
          return (T) new TemporaryInvoicesViewModel(viewModelCImpl.invoiceRepository(), viewModelCImpl.userRepository(), viewModelCImpl.accountRepository());

          // Reached only for an id outside 0 to 16; the AssertionError carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the SavedStateHandle and ViewModelLifecycle for one ViewModelCImpl. ActivityCImpl
   * creates a new builder each time one is requested. The component built here reaches only the
   * root and activity-retained parents, never an activity or fragment component.
   */
  private static final class ViewModelCBuilder implements BaseApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is rejected here with NullPointerException rather than left for build().
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Both inputs are required. build() throws IllegalStateException naming the missing type if
     * either setter was skipped, checking SavedStateHandle first.
     */
    @Override
    public BaseApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Component for a view attached directly to an activity. It has no bindings or inject methods
   * and only keeps its parent references.
   */
  private static final class ViewCImpl extends BaseApplication_HiltComponents.ViewC {
    private final ViewCImpl viewCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Made by ActivityCImpl.viewComponentBuilder(); the view is the only value the caller supplies.
   */
  private static final class ViewCBuilder implements BaseApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ViewC build() {
      // Fails with IllegalStateException when view() was not called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Root component: it owns the four modules and the app-wide cached objects. Children never copy
   * these objects; they call get() on the providers below through their singletonCImpl reference.
   * As a result, every repository under one root shares one Database and one ApiService.
   */
  private static final class SingletonCImpl extends BaseApplication_HiltComponents.SingletonC {
    private final AppModule appModule;

    private final ApplicationContextModule applicationContextModule;

    /**
     * Declared after other fields, but as a field initializer it is set before the constructor
     * body runs, so initialize() can already pass it to providers.
     */
    private final SingletonCImpl singletonCImpl = this;

    private final NetworkModule networkModule;

    private final DatabaseModule databaseModule;

    /**
     * The seven providers from here to provideDatabaseProvider are wrapped in DoubleCheck. Each
     * object is built on the first get(), the same instance is returned afterwards, and locking
     * ensures concurrent first calls still see one instance.
     */
    private Provider<OnlineChecker> provideOnlineCheckerProvider;

    private Provider<AppPreference> provideAppPreferenceProvider;

    private Provider<PaymentService> providePaymentServiceProvider;

    private Provider<UpdateManager> provideUpdateManagerProvider;

    private Provider<UpdateManagerDataSource> provideUpdateManagerDataSourceProvider;

    private Provider<ApiService> provideApiServiceProvider;

    private Provider<Database> provideDatabaseProvider;

    /**
     * Not wrapped: every get() builds a new InvoiceRepository. It is read only by the worker
     * factory chain set up in initialize().
     */
    private Provider<InvoiceRepository> invoiceRepositoryProvider;

    /**
     * Hands out the assisted factory for InvoicesNetworkWorker, the only entry in the worker map,
     * keyed by that worker's class name.
     */
    private Provider<InvoicesNetworkWorker_AssistedFactory> invoicesNetworkWorker_AssistedFactoryProvider;

    /**
     * The module fields are set before initialize(), even though initialize() receives the modules
     * as parameters. The SwitchingProvider cases read singletonCImpl.appModule and the other
     * module fields, not those parameters.
     */
    private SingletonCImpl(AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam, DatabaseModule databaseModuleParam,
        NetworkModule networkModuleParam) {
      this.appModule = appModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.networkModule = networkModuleParam;
      this.databaseModule = databaseModuleParam;
      initialize(appModuleParam, applicationContextModuleParam, databaseModuleParam, networkModuleParam);

    }

    /**
     * Builds a new repository on each call from new data sources and the cached objects.
     * provideDatabaseProvider.get() and provideApiServiceProvider.get() are each called twice, but
     * each pair returns one object.
     */
    private InvoiceRepository invoiceRepository() {
      return new InvoiceRepository(new LocalTemporaryInvoiceDataSource(provideDatabaseProvider.get()), new RemoteTemporaryInvoiceDataSource(provideApiServiceProvider.get()), new RemoteInvoiceDataSource(provideApiServiceProvider.get()), provideDatabaseProvider.get());
    }

    /**
     * Maps the worker class name to its assisted factory provider. HiltWorkerFactory looks workers
     * up by this string, so it must match the worker class name exactly. The map is rebuilt on
     * each call but wraps the same provider.
     */
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("ir.tordarex.data.remote.workers.InvoicesNetworkWorker", ((Provider) invoicesNetworkWorker_AssistedFactoryProvider));
    }

    /**
     * A new factory object is made on every call.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      // Builds the WorkManager factory from the worker map; it is requested only when the
      // application object is injected.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Creates a new HTTP client and Authenticator on each call, reading the cached AppPreference.
     * The only caller is the ApiService case, which DoubleCheck keeps to one run per root, so one
     * Authenticator ends up inside the ApiService.
     */
    private Authenticator authenticator() {
      return NetworkModule_ProvideAuthenticatorFactory.provideAuthenticator(networkModule, provideAppPreferenceProvider.get(), NetworkModule_ProvideHttpClientFactory.provideHttpClient(networkModule));
    }

    /**
     * Derives a Context by passing the Application from ApplicationContextModule through
     * AppModule. Only the UpdateManager case uses this path; the Database case takes its context
     * from ApplicationContextModule directly.
     */
    private Context context() {
      return AppModule_ProvideContextFactory.provideContext(appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * Wraps each app-wide binding and sets up the worker factory chain. No object is created here,
     * since every SwitchingProvider defers its work until get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final DatabaseModule databaseModuleParam, final NetworkModule networkModuleParam) {
      this.provideOnlineCheckerProvider = DoubleCheck.provider(new SwitchingProvider<OnlineChecker>(singletonCImpl, 0));
      this.provideAppPreferenceProvider = DoubleCheck.provider(new SwitchingProvider<AppPreference>(singletonCImpl, 1));
      this.providePaymentServiceProvider = DoubleCheck.provider(new SwitchingProvider<PaymentService>(singletonCImpl, 2));
      // Ids need not follow field order: ApiService uses id 5 and is assigned before
      // UpdateManagerDataSource (id 4) and UpdateManager (id 3), which depend on it along that
      // chain.
      this.provideApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonCImpl, 5));
      this.provideUpdateManagerDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<UpdateManagerDataSource>(singletonCImpl, 4));
      this.provideUpdateManagerProvider = DoubleCheck.provider(new SwitchingProvider<UpdateManager>(singletonCImpl, 3));
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<Database>(singletonCImpl, 6));
      // Left unscoped, so each InvoicesNetworkWorker built by the factory receives its own
      // InvoiceRepository while sharing the cached Database.
      this.invoiceRepositoryProvider = new SwitchingProvider<InvoiceRepository>(singletonCImpl, 7);
      // Passes invoiceRepositoryProvider and provideDatabaseProvider as values, not by later
      // lookup. Both fields must be assigned on earlier lines, or the worker factory would capture
      // null.
      this.invoicesNetworkWorker_AssistedFactoryProvider = InvoicesNetworkWorker_AssistedFactory_Impl.createFactoryProvider(InvoicesNetworkWorker_Factory.create(invoiceRepositoryProvider, provideDatabaseProvider));
    }

    /**
     * Nothing contributes to this set, so an empty immutable set is returned on every call.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call returns a new builder linked to this root; the caller must supply a
     * SavedStateHandleHolder before build().
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Service components get a new builder per call and, like the other children, reach singletons
     * only through this root.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public void injectBaseApplication(BaseApplication baseApplication) {
      // Delegates to injectBaseApplication2 and discards its return value.
      injectBaseApplication2(baseApplication);
    }

    /**
     * Sets three members in order: the worker factory from hiltWorkerFactory(), then the cached
     * OnlineChecker, then the cached AppPreference. Requesting the last two here creates them if
     * nothing has asked for them before.
     */
    private BaseApplication injectBaseApplication2(BaseApplication instance) {
      BaseApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      BaseApplication_MembersInjector.injectOnlineChecker(instance, provideOnlineCheckerProvider.get());
      BaseApplication_MembersInjector.injectAppPreference(instance, provideAppPreferenceProvider.get());
      return instance;
    }

    /**
     * Resolves root bindings by id 0 to 7. Cases 0 to 6 are reached through DoubleCheck wrappers,
     * so each runs at most once per root; case 7 runs on every get().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // ir.tordarex.data.utlis.onlinechecker.OnlineChecker 
          // OnlineChecker here, and AppPreference in case 1, are built from the Application object
          // supplied by ApplicationContextModule.
          return (T) AppModule_ProvideOnlineCheckerFactory.provideOnlineChecker(singletonCImpl.appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 1: // ir.tordarex.data.local.preference.AppPreference 
          return (T) AppModule_ProvideAppPreferenceFactory.provideAppPreference(singletonCImpl.appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 2: // ir.tordarex.payment.PaymentService 
          // Needs nothing but AppModule itself.
          return (T) AppModule_ProvidePaymentServiceFactory.providePaymentService(singletonCImpl.appModule);

          case 3: // ir.tordarex.data.remote.update.UpdateManager 
          // Starts a chain on first use. UpdateManager asks for UpdateManagerDataSource (case 4),
          // which asks for ApiService (case 5), which asks for AppPreference (case 1) and builds
          // the Authenticator. Each step is cached for later requests.
          return (T) AppModule_ProvideUpdateManagerFactory.provideUpdateManager(singletonCImpl.appModule, singletonCImpl.provideUpdateManagerDataSourceProvider.get(), singletonCImpl.context());

          case 4: // ir.tordarex.data.UpdateManagerDataSource 
          // Shares the one ApiService instance with every remote data source in the graph.
          return (T) AppModule_ProvideUpdateManagerDataSourceFactory.provideUpdateManagerDataSource(singletonCImpl.appModule, singletonCImpl.provideApiServiceProvider.get());

          case 5: // ir.tordarex.data.remote.networking.ApiService 
          // AppPreference is passed both here and inside authenticator(); both calls return the
          // one cached instance.
          return (T) AppModule_ProvideApiServiceFactory.provideApiService(singletonCImpl.appModule, singletonCImpl.provideAppPreferenceProvider.get(), singletonCImpl.authenticator());

          case 6: // ir.tordarex.data.local.db.Database 
          // Opens the Database with the context from ApplicationContextModule and an
          // auto-migration spec obtained from DatabaseModule on this one call. DoubleCheck keeps
          // the result, so the database is built once per root.
          return (T) DatabaseModule_ProvideDatabaseFactory.provideDatabase(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), DatabaseModule_ProvideAutoMigrationSpecFactory.provideAutoMigrationSpec(singletonCImpl.databaseModule));

          case 7: // ir.tordarex.data.repos.InvoiceRepository 
          // Delegates to invoiceRepository(), so unlike cases 0 to 6 the repository is new each
          // time.
          return (T) singletonCImpl.invoiceRepository();

          // Reached only when a provider is built with an id that has no case. Valid ids here are
          // 0 to 7.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component: it has no bindings or inject methods and keeps only the root reference.
   */
  private static final class ServiceCImpl extends BaseApplication_HiltComponents.ServiceC {
    private final ServiceCImpl serviceCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * ServiceCImpl is built only after service() supplies a non-null Service; build() throws
   * IllegalStateException otherwise.
   */
  private static final class ServiceCBuilder implements BaseApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service fails here with NullPointerException, before build() is reached.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Per-fragment component. It supplies member injection for five fragment types, two factories
   * that create view models with runtime arguments, and the form fragment factory. The other
   * fragment types declared here receive nothing. Its repository methods mirror those in
   * ViewModelCImpl and likewise build new objects on every call.
   */
  private static final class FragmentCImpl extends BaseApplication_HiltComponents.FragmentC {
    private final FragmentFactoryModule fragmentFactoryModule;

    /**
     * Set before the constructor body runs, so initialize() can hand this component to the factory
     * providers.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Holds the InvoiceFormViewModel factory; factoryProvider2 holds the CartListViewModel
     * factory. Both are cached per fragment component by SingleCheck.
     */
    private Provider<InvoiceFormViewModel.Factory> factoryProvider;

    /**
     * These four fragment interface providers are unscoped; each get() calls the module method
     * again.
     */
    private Provider<CartListFragmentInterface> cartListFragmentProvider;

    private Provider<PrimaryInfoFragmentInterface> primaryInfoFragmentProvider;

    private Provider<PaymentFragmentInterface> paymentFragmentProvider;

    private Provider<InvoiceReceiptFragmentInterface> invoiceReceiptFragmentProvider;

    private Provider<CartListViewModel.Factory> factoryProvider2;

    /**
     * The module and the parent references are stored before initialize(), which passes those
     * references into every SwitchingProvider.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, FragmentFactoryModule fragmentFactoryModuleParam,
        Fragment fragmentParam) {
      this.fragmentFactoryModule = fragmentFactoryModuleParam;
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


      initialize(fragmentFactoryModuleParam, fragmentParam);

    }

    /**
     * Creates a new FormFragmentsFactory on each call and hands it the four unscoped providers, so
     * it can request fragment instances later rather than receiving them now.
     */
    private FormFragmentsFactory formFragmentsFactory() {
      return FragmentFactoryModule_FormFragmentFactoryProviderFactory.formFragmentFactoryProvider(fragmentFactoryModule, cartListFragmentProvider, primaryInfoFragmentProvider, paymentFragmentProvider, invoiceReceiptFragmentProvider);
    }

    private RemoteForminatorDataSource remoteForminatorDataSource() {
      return new RemoteForminatorDataSource(singletonCImpl.provideApiServiceProvider.get());
    }

    private LocalForminatorDataSource localForminatorDataSource() {
      return new LocalForminatorDataSource(singletonCImpl.provideDatabaseProvider.get());
    }

    private ForminatorRepository forminatorRepository() {
      return new ForminatorRepository(remoteForminatorDataSource(), localForminatorDataSource());
    }

    private LocalTemporaryInvoiceDataSource localTemporaryInvoiceDataSource() {
      return new LocalTemporaryInvoiceDataSource(singletonCImpl.provideDatabaseProvider.get());
    }

    private RemoteTemporaryInvoiceDataSource remoteTemporaryInvoiceDataSource() {
      return new RemoteTemporaryInvoiceDataSource(singletonCImpl.provideApiServiceProvider.get());
    }

    private RemoteInvoiceDataSource remoteInvoiceDataSource() {
      return new RemoteInvoiceDataSource(singletonCImpl.provideApiServiceProvider.get());
    }

    /**
     * Built the same way as in ViewModelCImpl: new data sources on each call, with one shared
     * Database passed both inside the local source and directly.
     */
    private InvoiceRepository invoiceRepository() {
      return new InvoiceRepository(localTemporaryInvoiceDataSource(), remoteTemporaryInvoiceDataSource(), remoteInvoiceDataSource(), singletonCImpl.provideDatabaseProvider.get());
    }

    private LocalFavoriteStuffDataSource localFavoriteStuffDataSource() {
      return new LocalFavoriteStuffDataSource(singletonCImpl.provideDatabaseProvider.get());
    }

    private RemoteFavoriteStuffDataSource remoteFavoriteStuffDataSource() {
      return new RemoteFavoriteStuffDataSource(singletonCImpl.provideApiServiceProvider.get());
    }

    private LocalStuffDataSource localStuffDataSource() {
      return new LocalStuffDataSource(singletonCImpl.provideDatabaseProvider.get());
    }

    private RemoteStuffDataSource remoteStuffDataSource() {
      return new RemoteStuffDataSource(singletonCImpl.provideApiServiceProvider.get());
    }

    /**
     * Each call gives a new StuffRepository; the InvoiceFormViewModel factory calls it once per
     * create().
     */
    private StuffRepository stuffRepository() {
      return new StuffRepository(singletonCImpl.provideOnlineCheckerProvider.get(), localFavoriteStuffDataSource(), remoteFavoriteStuffDataSource(), localStuffDataSource(), remoteStuffDataSource());
    }

    private LocalCategoryDataSource localCategoryDataSource() {
      return new LocalCategoryDataSource(singletonCImpl.provideDatabaseProvider.get());
    }

    private RemoteCategoryDataSource remoteCategoryDataSource() {
      return new RemoteCategoryDataSource(singletonCImpl.provideApiServiceProvider.get());
    }

    private FavoriteStuffWithMetaRepository favoriteStuffWithMetaRepository() {
      return new FavoriteStuffWithMetaRepository(localFavoriteStuffDataSource(), remoteFavoriteStuffDataSource(), localCategoryDataSource(), remoteCategoryDataSource());
    }

    private LocalDraftedInvoicesDataSource localDraftedInvoicesDataSource() {
      return new LocalDraftedInvoicesDataSource(singletonCImpl.provideDatabaseProvider.get());
    }

    private DraftsRepository draftsRepository() {
      return new DraftsRepository(localDraftedInvoicesDataSource());
    }

    private LocalInvoiceCounterDataSource localInvoiceCounterDataSource() {
      return new LocalInvoiceCounterDataSource(singletonCImpl.provideDatabaseProvider.get());
    }

    private InvoiceCounterRepository invoiceCounterRepository() {
      return new InvoiceCounterRepository(localInvoiceCounterDataSource());
    }

    private LocalAccountDataSource localAccountDataSource() {
      return new LocalAccountDataSource(singletonCImpl.provideDatabaseProvider.get());
    }

    private RemoteAccountDataSource remoteAccountDataSource() {
      return new RemoteAccountDataSource(singletonCImpl.provideApiServiceProvider.get());
    }

    private AccountRepository accountRepository() {
      return new AccountRepository(localAccountDataSource(), remoteAccountDataSource());
    }

    /**
     * Builds four unscoped interface providers with ids 0 to 3 and two cached factory providers
     * with ids 4 and 5. The interface providers must exist before formFragmentsFactory() is first
     * called; this holds because injection only happens after construction.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FragmentFactoryModule fragmentFactoryModuleParam,
        final Fragment fragmentParam) {
      this.cartListFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0);
      this.primaryInfoFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 1);
      this.paymentFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 2);
      this.invoiceReceiptFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 3);
      // SingleCheck caches the factory without locking, so two threads calling get() for the first
      // time at once may each build one; DoubleCheck in the root, by contrast, guarantees a single
      // instance.
      this.factoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 4));
      this.factoryProvider2 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 5));
    }

    /**
     * Uses the activity's factory, so fragments see the same seventeen view model keys and a new
     * ViewModelCBuilder on each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Creates a builder for a view inside this fragment, passing the full parent chain plus this
     * component.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * No members are injected into this fragment here; the empty body still satisfies the inject
     * method declared by the component type.
     */
    @Override
    public void injectDraftedInvoicesAllFragment(
        DraftedInvoicesAllFragment draftedInvoicesAllFragment) {
    }

    @Override
    public void injectDraftedInvoicesContainerFragment(
        DraftedInvoicesContainerFragment draftedInvoicesContainerFragment) {
    }

    @Override
    public void injectDraftedInvoicesPinnedFragment(
        DraftedInvoicesPinnedFragment draftedInvoicesPinnedFragment) {
    }

    @Override
    public void injectBuyersManagementFragment(BuyersManagementFragment buyersManagementFragment) {
    }

    @Override
    public void injectAddBuyersDialogFragment(AddBuyersDialogFragment addBuyersDialogFragment) {
    }

    @Override
    public void injectFavoriteStuffsManagementFragment(
        FavoriteStuffsManagementFragment favoriteStuffsManagementFragment) {
    }

    @Override
    public void injectFavoriteStuffsFragment(FavoriteStuffsFragment favoriteStuffsFragment) {
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
    }

    /**
     * One of the five non-empty inject methods; it forwards to injectInvoiceFormContainerFragment2
     * and ignores the returned instance.
     */
    @Override
    public void injectInvoiceFormContainerFragment(
        InvoiceFormContainerFragment invoiceFormContainerFragment) {
      injectInvoiceFormContainerFragment2(invoiceFormContainerFragment);
    }

    @Override
    public void injectBuyerInfoFormDialogFragment(
        BuyerInfoFormDialogFragment buyerInfoFormDialogFragment) {
    }

    @Override
    public void injectCartListFragment(CartListFragment cartListFragment) {
      injectCartListFragment2(cartListFragment);
    }

    @Override
    public void injectSearchBeiItemDetailsFormDialog(
        SearchBeiItemDetailsFormDialog searchBeiItemDetailsFormDialog) {
    }

    @Override
    public void injectForminatorDialogFragment(ForminatorDialogFragment forminatorDialogFragment) {
    }

    @Override
    public void injectPaymentFragment(PaymentFragment paymentFragment) {
      injectPaymentFragment2(paymentFragment);
    }

    @Override
    public void injectPrimaryInfoFragment(PrimaryInfoFragment primaryInfoFragment) {
      injectPrimaryInfoFragment2(primaryInfoFragment);
    }

    @Override
    public void injectInvoiceSummaryDialogFragment(
        InvoiceSummaryDialogFragment invoiceSummaryDialogFragment) {
    }

    /**
     * InvoiceReceiptFragment receives no members, even though an InvoiceReceiptFragmentInterface
     * is offered to the form fragment factory through case 3.
     */
    @Override
    public void injectInvoiceReceiptFragment(InvoiceReceiptFragment invoiceReceiptFragment) {
    }

    @Override
    public void injectInvoiceTypeFragment(InvoiceTypeFragment invoiceTypeFragment) {
    }

    @Override
    public void injectInvoiceTypeSelectionFragment(
        InvoiceTypeSelectionFragment invoiceTypeSelectionFragment) {
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
    }

    @Override
    public void injectInvoicesReportFragment(InvoicesReportFragment invoicesReportFragment) {
    }

    @Override
    public void injectTemporaryInvoicesFragment(TemporaryInvoicesFragment temporaryInvoicesFragment) {
    }

    @Override
    public void injectInvoiceBaseInfoFragment(InvoiceBaseInfoFragment invoiceBaseInfoFragment) {
    }

    @Override
    public void injectInvoiceErrorsFragment(InvoiceErrorsFragment invoiceErrorsFragment) {
    }

    @Override
    public void injectInvoicePricesFragment(InvoicePricesFragment invoicePricesFragment) {
    }

    @Override
    public void injectSplashScreenFragment(SplashScreenFragment splashScreenFragment) {
      injectSplashScreenFragment2(splashScreenFragment);
    }

    @Override
    public void injectUpdateAvailableDialog(UpdateAvailableDialog updateAvailableDialog) {
    }

    /**
     * Injects five members in order. The form fragment factory is new for this call, the view
     * model factory comes from the SingleCheck cache, and DraftService comes from the activity
     * component. Every fragment of one activity therefore shares one DraftService.
     */
    private InvoiceFormContainerFragment injectInvoiceFormContainerFragment2(
        InvoiceFormContainerFragment instance) {
      InvoiceFormContainerFragment_MembersInjector.injectFormFragmentFactory(instance, formFragmentsFactory());
      // get() returns the factory cached for this fragment component; each later create() on it
      // builds a new InvoiceFormViewModel.
      InvoiceFormContainerFragment_MembersInjector.injectInvoiceSubmitViewModelAssistedFactory(instance, factoryProvider.get());
      InvoiceFormContainerFragment_MembersInjector.injectOnlineChecker(instance, singletonCImpl.provideOnlineCheckerProvider.get());
      InvoiceFormContainerFragment_MembersInjector.injectDraftService(instance, activityCImpl.draftServiceProvider.get());
      InvoiceFormContainerFragment_MembersInjector.injectAppPreference(instance, singletonCImpl.provideAppPreferenceProvider.get());
      return instance;
    }

    /**
     * Receives the CartListViewModel factory cached in factoryProvider2 and the root's
     * OnlineChecker.
     */
    private CartListFragment injectCartListFragment2(CartListFragment instance) {
      CartListFragment_MembersInjector.injectCartListViewModelFactory(instance, factoryProvider2.get());
      CartListFragment_MembersInjector.injectOnlineChecker(instance, singletonCImpl.provideOnlineCheckerProvider.get());
      return instance;
    }

    private PaymentFragment injectPaymentFragment2(PaymentFragment instance) {
      PaymentFragment_MembersInjector.injectOnlineChecker(instance, singletonCImpl.provideOnlineCheckerProvider.get());
      return instance;
    }

    private PrimaryInfoFragment injectPrimaryInfoFragment2(PrimaryInfoFragment instance) {
      PrimaryInfoFragment_MembersInjector.injectOnlineChecker(instance, singletonCImpl.provideOnlineCheckerProvider.get());
      // The summary dialog interface comes from a static module method called on every injection;
      // nothing in this component caches it.
      PrimaryInfoFragment_MembersInjector.injectInvoiceSummaryDialogInterface(instance, FragmentViewsModule_BindInvoiceSummaryDialogInterfaceFactory.bindInvoiceSummaryDialogInterface());
      return instance;
    }

    /**
     * Injects four members. The UpdateManager request may build the whole UpdateManager,
     * UpdateManagerDataSource and ApiService chain in the root if it has not been built yet.
     */
    private SplashScreenFragment injectSplashScreenFragment2(SplashScreenFragment instance) {
      SplashScreenFragment_MembersInjector.injectOnlineChecker(instance, singletonCImpl.provideOnlineCheckerProvider.get());
      SplashScreenFragment_MembersInjector.injectAppPreference(instance, singletonCImpl.provideAppPreferenceProvider.get());
      // The auth handler is requested from the network module on every injection, as
      // SettingsViewModel does on every construction.
      SplashScreenFragment_MembersInjector.injectAuthHandler(instance, NetworkModule_ProvideAuthHandlerFactory.provideAuthHandler(singletonCImpl.networkModule));
      SplashScreenFragment_MembersInjector.injectUpdateManager(instance, singletonCImpl.provideUpdateManagerProvider.get());
      return instance;
    }

    /**
     * Resolves fragment-level bindings by id 0 to 5. The fragmentCImpl reference lets the
     * factories call the fragment's repository methods when create() runs, not when the factory is
     * built.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // ir.tordarex.tsp.di.ui.CartListFragmentInterface 
          // Cases 0 to 3 call static module methods with no arguments; whether the returned
          // objects are reused is up to those methods, as nothing here caches them.
          return (T) FragmentViewsModule_CartListFragmentFactory.cartListFragment();

          case 1: // ir.tordarex.tsp.di.ui.PrimaryInfoFragmentInterface 
          return (T) FragmentViewsModule_PrimaryInfoFragmentFactory.primaryInfoFragment();

          case 2: // ir.tordarex.tsp.di.ui.PaymentFragmentInterface 
          return (T) FragmentViewsModule_PaymentFragmentFactory.paymentFragment();

          case 3: // ir.tordarex.tsp.di.ui.InvoiceReceiptFragmentInterface 
          return (T) FragmentViewsModule_InvoiceReceiptFragmentFactory.invoiceReceiptFragment();

          case 4: // ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel.Factory 
          // Returns an anonymous factory whose create() builds a new InvoiceFormViewModel per
          // call, mixing injected and runtime arguments.
          return (T) new InvoiceFormViewModel.Factory() {
            @Override
            public InvoiceFormViewModel create(InsType ins,
                DraftableSubmitInvoiceEntity referenceInvoice, UserConfigEntity userConfigEntity,
                AccountWithMeta userProfile) {
              // Passes seven newly built repositories, then the cached OnlineChecker and
              // PaymentService, then the four runtime values in the order received. Worked count:
              // the repositories hold seventeen new data source objects (two, three, four, four,
              // one, one and two), all over one Database and one ApiService.
              return new InvoiceFormViewModel(fragmentCImpl.forminatorRepository(), fragmentCImpl.invoiceRepository(), fragmentCImpl.stuffRepository(), fragmentCImpl.favoriteStuffWithMetaRepository(), fragmentCImpl.draftsRepository(), fragmentCImpl.invoiceCounterRepository(), fragmentCImpl.accountRepository(), singletonCImpl.provideOnlineCheckerProvider.get(), singletonCImpl.providePaymentServiceProvider.get(), ins, referenceInvoice, userConfigEntity, userProfile);
            }
          };

          case 5: // ir.tordarex.tsp.ui.components.invoiceform.cart.CartListViewModel.Factory 
          // This factory needs nothing from the graph: create() forwards its two runtime arguments
          // to the constructor, so this view model receives no repository here.
          return (T) new CartListViewModel.Factory() {
            @Override
            public CartListViewModel create(
                StateFlow<? extends List<FavoriteStuffWithMeta>> stuffFlow,
                UserConfigEntity userConfigEntity) {
              return new CartListViewModel(stuffFlow, userConfigEntity);
            }
          };

          // Any id other than 0 to 5 ends here with an AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Created by ActivityCImpl.fragmentComponentBuilder(); the fragment is the only value the caller
   * supplies.
   */
  private static final class FragmentCBuilder implements BaseApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null is refused immediately with NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Gives every fragment component its own new FragmentFactoryModule instance.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, new FragmentFactoryModule(), fragment);
    }
  }

  /**
   * Component that outlives a single activity instance. Its only binding is the
   * ActivityRetainedLifecycle, and it creates activity components that share it as their retained
   * parent.
   */
  private static final class ActivityRetainedCImpl extends BaseApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Initialized before the constructor body, so initialize() passes a non-null reference into
     * its provider.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck keeps one lifecycle object per retained component, so
      // getActivityRetainedLifecycle() returns the same instance on every call.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new activity builder on each call, always linked to this retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Has a single case, so 0 is the only valid id.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Requires a SavedStateHandleHolder; build() throws IllegalStateException if it was not set.
   */
  private static final class ActivityRetainedCBuilder implements BaseApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Per-activity component. It injects MainActivity and caches one DraftService per activity. It
   * also exposes the view model key set and creates fragment, view and view model builders that
   * point back to it and its parents.
   */
  private static final class ActivityCImpl extends BaseApplication_HiltComponents.ActivityC {
    private final ActivityFragmentFactoryModule activityFragmentFactoryModule;

    private final ActivityCImpl activityCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Provider<HomeFragmentInterface> bindHomeFragmentInterfaceProvider;

    private Provider<DraftedInvoicesContainerFragmentInterface> provideDraftedInvoicesContainerProvider;

    /**
     * Scoped with DoubleCheck, so every fragment injected under this activity receives the same
     * DraftService.
     */
    private Provider<DraftService> draftServiceProvider;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        ActivityFragmentFactoryModule activityFragmentFactoryModuleParam, Activity activityParam) {
      this.activityFragmentFactoryModule = activityFragmentFactoryModuleParam;
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


      initialize(activityFragmentFactoryModuleParam, activityParam);

    }

    /**
     * Creates a new MainFragmentFactoryProvider on each call, passing the two unscoped fragment
     * interface providers.
     */
    private MainFragmentFactoryProvider mainFragmentFactoryProvider() {
      return ActivityFragmentFactoryModule_ProvideMainFragmentFactoryProviderFactory.provideMainFragmentFactoryProvider(activityFragmentFactoryModule, bindHomeFragmentInterfaceProvider, provideDraftedInvoicesContainerProvider);
    }

    private LocalDraftedInvoicesDataSource localDraftedInvoicesDataSource() {
      return new LocalDraftedInvoicesDataSource(singletonCImpl.provideDatabaseProvider.get());
    }

    private DraftsRepository draftsRepository() {
      // The DraftService's repository is built once, when case 2 first runs, and is then kept by
      // the cached DraftService.
      return new DraftsRepository(localDraftedInvoicesDataSource());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityFragmentFactoryModule activityFragmentFactoryModuleParam,
        final Activity activityParam) {
      this.bindHomeFragmentInterfaceProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0);
      this.provideDraftedInvoicesContainerProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1);
      // Only DraftService is cached; the home and drafted-invoices container providers call their
      // module methods again on every get().
      this.draftServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 2));
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new factory on each call from the current key map and a fresh ViewModelCBuilder.
      // Each view model component it creates therefore starts with only the root and retained
      // parents.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Marks the same seventeen view model classes as ViewModelCImpl.getHiltViewModelMap(), with
      // each value taken from that view model's KeyModule. The class names here and there must
      // list the same classes for a lookup to find a provider.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(17).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_favoritebuyer_addbuyerdialog_AddBuyersDialogViewModel, AddBuyersDialogViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_favoritebuyer_BuyerManagementViewModel, BuyerManagementViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_invoiceform_buyer_BuyerSelectionFormViewModel, BuyerSelectionFormViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_drafts_DraftsViewModel, DraftsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_favoritestuff_management_FavoriteStuffManagementViewModel, FavoriteStuffManagementViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_favoritestuff_stuff_FavoriteStuffViewModel, FavoriteStuffViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_invoiceform_formdialog_ForminatorListInputDialogViewModel, ForminatorListInputDialogViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_invoiceform_formdialog_ForminatorStageDialogViewModel, ForminatorStageDialogViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_home_HomeViewModel, HomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_invoiceform_type_InvoiceTypeSelectionViewModel, InvoiceTypeSelectionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_report_InvoicesReportViewModel, InvoicesReportViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_login_LoginViewModel, LoginViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_invoiceform_primaryinfo_PrimaryInfoViewModel, PrimaryInfoViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_profile_ProfileViewModel, ProfileViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_profile_settings_SettingsViewModel, SettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_splash_SplashViewModel, SplashViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ir_tordarex_tsp_ui_components_report_TemporaryInvoicesViewModel, TemporaryInvoicesViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder on each call; it is not the one held by the factory from
      // getHiltInternalFactoryFactory().
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment gets its own FragmentCImpl, linked to this activity.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * Injects three members: the root's cached PaymentService, a MainFragmentFactoryProvider built
     * for this call, and the cached UpdateManager.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectPaymentService(instance, singletonCImpl.providePaymentServiceProvider.get());
      MainActivity_MembersInjector.injectFragmentFactory(instance, mainFragmentFactoryProvider());
      MainActivity_MembersInjector.injectUpdateManager(instance, singletonCImpl.provideUpdateManagerProvider.get());
      return instance;
    }

    /**
     * A second table of class names, used by getViewModelKeys(). Its strings match those in
     * ViewModelCImpl.LazyClassKeyProvider; they are listed in a different order, which does not
     * affect lookups.
     */
    @IdentifierNameString
    private static final class LazyClassKeyProvider {
      static String ir_tordarex_tsp_ui_components_report_TemporaryInvoicesViewModel = "ir.tordarex.tsp.ui.components.report.TemporaryInvoicesViewModel";

      static String ir_tordarex_tsp_ui_components_favoritestuff_management_FavoriteStuffManagementViewModel = "ir.tordarex.tsp.ui.components.favoritestuff.management.FavoriteStuffManagementViewModel";

      static String ir_tordarex_tsp_ui_components_invoiceform_formdialog_ForminatorListInputDialogViewModel = "ir.tordarex.tsp.ui.components.invoiceform.formdialog.ForminatorListInputDialogViewModel";

      static String ir_tordarex_tsp_ui_components_drafts_DraftsViewModel = "ir.tordarex.tsp.ui.components.drafts.DraftsViewModel";

      static String ir_tordarex_tsp_ui_components_report_InvoicesReportViewModel = "ir.tordarex.tsp.ui.components.report.InvoicesReportViewModel";

      static String ir_tordarex_tsp_ui_components_splash_SplashViewModel = "ir.tordarex.tsp.ui.components.splash.SplashViewModel";

      static String ir_tordarex_tsp_ui_components_invoiceform_formdialog_ForminatorStageDialogViewModel = "ir.tordarex.tsp.ui.components.invoiceform.formdialog.ForminatorStageDialogViewModel";

      static String ir_tordarex_tsp_ui_components_profile_ProfileViewModel = "ir.tordarex.tsp.ui.components.profile.ProfileViewModel";

      static String ir_tordarex_tsp_ui_components_invoiceform_buyer_BuyerSelectionFormViewModel = "ir.tordarex.tsp.ui.components.invoiceform.buyer.BuyerSelectionFormViewModel";

      static String ir_tordarex_tsp_ui_components_favoritestuff_stuff_FavoriteStuffViewModel = "ir.tordarex.tsp.ui.components.favoritestuff.stuff.FavoriteStuffViewModel";

      static String ir_tordarex_tsp_ui_components_login_LoginViewModel = "ir.tordarex.tsp.ui.components.login.LoginViewModel";

      static String ir_tordarex_tsp_ui_components_invoiceform_type_InvoiceTypeSelectionViewModel = "ir.tordarex.tsp.ui.components.invoiceform.type.InvoiceTypeSelectionViewModel";

      static String ir_tordarex_tsp_ui_components_favoritebuyer_addbuyerdialog_AddBuyersDialogViewModel = "ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog.AddBuyersDialogViewModel";

      static String ir_tordarex_tsp_ui_components_invoiceform_primaryinfo_PrimaryInfoViewModel = "ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.PrimaryInfoViewModel";

      static String ir_tordarex_tsp_ui_components_profile_settings_SettingsViewModel = "ir.tordarex.tsp.ui.components.profile.settings.SettingsViewModel";

      static String ir_tordarex_tsp_ui_components_favoritebuyer_BuyerManagementViewModel = "ir.tordarex.tsp.ui.components.favoritebuyer.BuyerManagementViewModel";

      static String ir_tordarex_tsp_ui_components_home_HomeViewModel = "ir.tordarex.tsp.ui.components.home.HomeViewModel";

      @KeepFieldType
      DraftsViewModel ir_tordarex_tsp_ui_components_drafts_DraftsViewModel2;

      @KeepFieldType
      BuyerManagementViewModel ir_tordarex_tsp_ui_components_favoritebuyer_BuyerManagementViewModel2;

      @KeepFieldType
      AddBuyersDialogViewModel ir_tordarex_tsp_ui_components_favoritebuyer_addbuyerdialog_AddBuyersDialogViewModel2;

      @KeepFieldType
      FavoriteStuffManagementViewModel ir_tordarex_tsp_ui_components_favoritestuff_management_FavoriteStuffManagementViewModel2;

      @KeepFieldType
      FavoriteStuffViewModel ir_tordarex_tsp_ui_components_favoritestuff_stuff_FavoriteStuffViewModel2;

      @KeepFieldType
      HomeViewModel ir_tordarex_tsp_ui_components_home_HomeViewModel2;

      @KeepFieldType
      BuyerSelectionFormViewModel ir_tordarex_tsp_ui_components_invoiceform_buyer_BuyerSelectionFormViewModel2;

      @KeepFieldType
      ForminatorListInputDialogViewModel ir_tordarex_tsp_ui_components_invoiceform_formdialog_ForminatorListInputDialogViewModel2;

      @KeepFieldType
      ForminatorStageDialogViewModel ir_tordarex_tsp_ui_components_invoiceform_formdialog_ForminatorStageDialogViewModel2;

      @KeepFieldType
      PrimaryInfoViewModel ir_tordarex_tsp_ui_components_invoiceform_primaryinfo_PrimaryInfoViewModel2;

      @KeepFieldType
      InvoiceTypeSelectionViewModel ir_tordarex_tsp_ui_components_invoiceform_type_InvoiceTypeSelectionViewModel2;

      @KeepFieldType
      LoginViewModel ir_tordarex_tsp_ui_components_login_LoginViewModel2;

      @KeepFieldType
      ProfileViewModel ir_tordarex_tsp_ui_components_profile_ProfileViewModel2;

      @KeepFieldType
      SettingsViewModel ir_tordarex_tsp_ui_components_profile_settings_SettingsViewModel2;

      @KeepFieldType
      InvoicesReportViewModel ir_tordarex_tsp_ui_components_report_InvoicesReportViewModel2;

      @KeepFieldType
      TemporaryInvoicesViewModel ir_tordarex_tsp_ui_components_report_TemporaryInvoicesViewModel2;

      @KeepFieldType
      SplashViewModel ir_tordarex_tsp_ui_components_splash_SplashViewModel2;
    }

    /**
     * Resolves activity bindings by id 0 to 2; the activityCImpl reference lets case 2 call
     * draftsRepository() on this activity.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // ir.tordarex.tsp.di.ui.HomeFragmentInterface 
          return (T) ActivityViewsModule_BindHomeFragmentInterfaceFactory.bindHomeFragmentInterface();

          case 1: // ir.tordarex.tsp.di.ui.DraftedInvoicesContainerFragmentInterface 
          return (T) ActivityViewsModule_ProvideDraftedInvoicesContainerFactory.provideDraftedInvoicesContainer();

          case 2: // ir.tordarex.data.local.drafting.DraftService 
          // Runs once per activity component, because this provider is wrapped in DoubleCheck.
          return (T) new DraftService(activityCImpl.draftsRepository());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Made by ActivityRetainedCImpl.activityComponentBuilder(); the activity must be set before
   * build().
   */
  private static final class ActivityCBuilder implements BaseApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each activity component gets a new ActivityFragmentFactoryModule.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, new ActivityFragmentFactoryModule(), activity);
    }
  }

  /**
   * Collects the four modules for the root component. Only ApplicationContextModule must be
   * supplied; the other three are created with their no-argument constructors if left unset.
   */
  public static final class Builder {
    private AppModule appModule;

    private DatabaseModule databaseModule;

    private ApplicationContextModule applicationContextModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * Each setter rejects null with NullPointerException and returns this for chaining; calling
     * one twice keeps the last module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Fills in defaults, then checks the required module. A builder given only
     * applicationContextModule gets a new AppModule, DatabaseModule and NetworkModule. A builder
     * without it throws IllegalStateException after AppModule has already been defaulted.
     */
    public BaseApplication_HiltComponents.SingletonC build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Passes the modules in the order the SingletonCImpl constructor expects, database before
      // network, which differs from the field order there.
      return new SingletonCImpl(appModule, applicationContextModule, databaseModule, networkModule);
    }
  }
}
