/*
 * Builds the dependency-injection tree that Hilt uses for the application. SingletonC sits at the
 * root and has two children, ServiceC and ActivityRetainedC. ActivityRetainedC is the parent of
 * ActivityC and ViewModelC, ActivityC is the parent of FragmentC and ViewC, and FragmentC is the
 * parent of ViewWithFragmentC. Each parent installs a small module that registers its child
 * through the `subcomponents` attribute and binds the child's Builder to the matching Hilt builder
 * type. Hilt's component managers then reach those builders through the entry-point interfaces
 * that the parent implements. The application, the activity and the fragments are injected through
 * the `_GeneratedInjector` interfaces that each component implements.
 */
package ir.tordarex.tsp;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import ir.tordarex.tsp.di.AppModule;
import ir.tordarex.tsp.di.DatabaseModule;
import ir.tordarex.tsp.di.NetworkModule;
import ir.tordarex.tsp.di.ui.ActivityFragmentFactoryModule;
import ir.tordarex.tsp.di.ui.ActivityViewsModule;
import ir.tordarex.tsp.di.ui.FragmentFactoryModule;
import ir.tordarex.tsp.di.ui.FragmentViewsModule;
import ir.tordarex.tsp.ui.components.activity.MainActivity_GeneratedInjector;
import ir.tordarex.tsp.ui.components.drafts.DraftedInvoicesAllFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.drafts.DraftedInvoicesContainerFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.drafts.DraftsViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.drafts.pinned.DraftedInvoicesPinnedFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.favoritebuyer.BuyerManagementViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.favoritebuyer.BuyersManagementFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog.AddBuyersDialogFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog.AddBuyersDialogViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.favoritestuff.management.FavoriteStuffManagementViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.favoritestuff.management.FavoriteStuffsManagementFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.favoritestuff.stuff.FavoriteStuffViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.favoritestuff.stuff.FavoriteStuffsFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.home.HomeFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.home.HomeViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormContainerFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.invoiceform.buyer.BuyerInfoFormDialogFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.invoiceform.buyer.BuyerSelectionFormViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.invoiceform.cart.CartListFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.invoiceform.cart.SearchBeiItemDetailsFormDialog_GeneratedInjector;
import ir.tordarex.tsp.ui.components.invoiceform.formdialog.ForminatorDialogFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.invoiceform.formdialog.ForminatorListInputDialogViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.invoiceform.formdialog.ForminatorStageDialogViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.invoiceform.payment.PaymentFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.PrimaryInfoFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.PrimaryInfoViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.summary.InvoiceSummaryDialogFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.invoiceform.receipt.InvoiceReceiptFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.invoiceform.type.InvoiceTypeFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.invoiceform.type.InvoiceTypeSelectionFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.invoiceform.type.InvoiceTypeSelectionViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.login.LoginFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.login.LoginViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.profile.ProfileFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.profile.ProfileViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.profile.settings.SettingsFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.profile.settings.SettingsViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.report.InvoicesReportFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.report.InvoicesReportViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.report.TemporaryInvoicesFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.report.TemporaryInvoicesViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.report.details.InvoiceBaseInfoFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.report.details.InvoiceErrorsFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.report.details.InvoicePricesFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.splash.SplashScreenFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.splash.SplashViewModel_HiltModules;
import ir.tordarex.tsp.ui.components.splash.UpdateAvailableDialog_GeneratedInjector;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested components and modules; the private constructor below
 * keeps it from being instantiated.
 */
public final class BaseApplication_HiltComponents {
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          NetworkModule.class,
          DatabaseModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements BaseApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Registers ServiceC as a child of SingletonC, because SingletonC installs this module; without
   * it no ServiceC could be built.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Lets code that asks for the general ServiceComponentBuilder receive ServiceC.Builder, which
     * is how ServiceComponentManager obtains a builder through SingletonC's entry point.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * ServiceC has no modules of its own and implements no service injector, so it offers only what
   * it inherits from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Dagger implements this builder; the extended Hilt interface decides which seed values must
     * be supplied before build.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Installed in SingletonC, so ActivityRetainedC becomes its child and one level sits between the
   * application and each activity.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Maps the Hilt builder type onto ActivityRetainedC.Builder, so the retained component manager
     * can create one per retained activity scope.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * ActivityRetainedC holds the KeyModule of every view model and the SavedStateHandle module. Its
   * two builder modules make it the parent of both ActivityC and ViewModelC, so both can see its
   * bindings. A new view model needs its KeyModule added here and its BindsModule added to
   * ViewModelC; if either is missing, the view model cannot be produced by Hilt's factory.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AddBuyersDialogViewModel_HiltModules.KeyModule.class,
          BuyerManagementViewModel_HiltModules.KeyModule.class,
          BuyerSelectionFormViewModel_HiltModules.KeyModule.class,
          DraftsViewModel_HiltModules.KeyModule.class,
          FavoriteStuffManagementViewModel_HiltModules.KeyModule.class,
          FavoriteStuffViewModel_HiltModules.KeyModule.class,
          ForminatorListInputDialogViewModel_HiltModules.KeyModule.class,
          ForminatorStageDialogViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          InvoiceTypeSelectionViewModel_HiltModules.KeyModule.class,
          InvoicesReportViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          PrimaryInfoViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          TemporaryInvoicesViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Builder reached through the entry point on SingletonC; the parent passes its bindings down
    // to the instance this builds.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Installed in ActivityRetainedC, so each ViewModelC is created under the retained scope rather
   * than under a single activity instance.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Lets HiltViewModelFactory ask for the general ViewModelComponentBuilder and receive
     * ViewModelC.Builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ViewModelC holds the BindsModule of each view model, which supplies the constructors that the
   * factory looks up by key. It implements ViewModelFactoriesEntryPoint, through which
   * HiltViewModelFactory reads those providers. The view models listed here must match the
   * KeyModules in ActivityRetainedC one for one.
   */
  @Subcomponent(
      modules = {
          AddBuyersDialogViewModel_HiltModules.BindsModule.class,
          BuyerManagementViewModel_HiltModules.BindsModule.class,
          BuyerSelectionFormViewModel_HiltModules.BindsModule.class,
          DraftsViewModel_HiltModules.BindsModule.class,
          FavoriteStuffManagementViewModel_HiltModules.BindsModule.class,
          FavoriteStuffViewModel_HiltModules.BindsModule.class,
          ForminatorListInputDialogViewModel_HiltModules.BindsModule.class,
          ForminatorStageDialogViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          InvoiceTypeSelectionViewModel_HiltModules.BindsModule.class,
          InvoicesReportViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          PrimaryInfoViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          TemporaryInvoicesViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Builder used once per view model creation, so each view model gets a fresh child component.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installed in ActivityRetainedC, so every ActivityC sees retained-scope bindings such as
   * SavedStateHandle support.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Binds the Hilt activity builder type to ActivityC.Builder for ActivityComponentManager.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * ActivityC injects MainActivity, the only activity injector implemented here. It also adds the
   * app's activity-level fragment-factory and views modules.
   * DefaultViewModelFactories.ActivityEntryPoint supplies the activity's default view model
   * factory, and the two builder entry points let fragments and views attached to the activity
   * create their own children.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          ActivityFragmentFactoryModule.class,
          ActivityViewsModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      MainActivity_GeneratedInjector,
      GeneratedComponent,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    // Builder for ActivityC; the Hilt interface it extends requires the activity instance as a
    // seed.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Installed in ActivityC, which makes FragmentC a child of the activity's component, so fragment
   * code sees activity bindings.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Connects FragmentComponentManager to FragmentC.Builder through the entry point on ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so ViewC is built for views whose context is the activity itself
   * rather than a fragment.
   */
  @Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Maps ViewComponentBuilder to ViewC.Builder for ViewComponentManager.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ViewC installs no modules and injects no view type here; it exposes only what ActivityC and
   * its ancestors bind.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Builder for ViewC, reached through the view builder entry point that ActivityC implements.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * FragmentC implements one injector interface per injectable fragment or dialog fragment; a
   * fragment missing from this list cannot have its fields injected. It installs the app's
   * fragment-factory and fragment-views modules. DefaultViewModelFactories.FragmentEntryPoint
   * provides fragments their default view model factory, and the view-with-fragment entry point
   * lets views inside a fragment build ViewWithFragmentC.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class,
          FragmentFactoryModule.class,
          FragmentViewsModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent,
      DraftedInvoicesAllFragment_GeneratedInjector,
      DraftedInvoicesContainerFragment_GeneratedInjector,
      DraftedInvoicesPinnedFragment_GeneratedInjector,
      BuyersManagementFragment_GeneratedInjector,
      AddBuyersDialogFragment_GeneratedInjector,
      FavoriteStuffsManagementFragment_GeneratedInjector,
      FavoriteStuffsFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      InvoiceFormContainerFragment_GeneratedInjector,
      BuyerInfoFormDialogFragment_GeneratedInjector,
      CartListFragment_GeneratedInjector,
      SearchBeiItemDetailsFormDialog_GeneratedInjector,
      ForminatorDialogFragment_GeneratedInjector,
      PaymentFragment_GeneratedInjector,
      PrimaryInfoFragment_GeneratedInjector,
      InvoiceSummaryDialogFragment_GeneratedInjector,
      InvoiceReceiptFragment_GeneratedInjector,
      InvoiceTypeFragment_GeneratedInjector,
      InvoiceTypeSelectionFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      InvoicesReportFragment_GeneratedInjector,
      TemporaryInvoicesFragment_GeneratedInjector,
      InvoiceBaseInfoFragment_GeneratedInjector,
      InvoiceErrorsFragment_GeneratedInjector,
      InvoicePricesFragment_GeneratedInjector,
      SplashScreenFragment_GeneratedInjector,
      UpdateAvailableDialog_GeneratedInjector,
      GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint {
    // Builder for FragmentC; the Hilt interface it extends requires the fragment instance before
    // build.
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installed in FragmentC, so ViewWithFragmentC is the deepest level and sees fragment, activity,
   * retained and singleton bindings.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Maps ViewWithFragmentComponentBuilder to ViewWithFragmentC.Builder for ViewComponentManager.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * ViewWithFragmentC adds no modules; it exists so views hosted in a fragment can resolve
   * fragment-level bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Builder for ViewWithFragmentC, obtained from FragmentC through its entry point.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  private BaseApplication_HiltComponents() {
  }
}
