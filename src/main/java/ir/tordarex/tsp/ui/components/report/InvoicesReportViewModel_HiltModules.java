/*
 * Registers InvoicesReportViewModel in two Dagger multibinding maps under one shared class key.
 * BindsModule maps the key to the view model as a ViewModel. KeyModule maps the same key to a
 * constant true. The outer class only groups the two modules and cannot be instantiated.
 */
package ir.tordarex.tsp.ui.components.report;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InvoicesReportViewModel_HiltModules {
  private InvoicesReportViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InvoicesReportViewModel.class)
    public abstract ViewModel binds(InvoicesReportViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, so the entry only marks that the InvoicesReportViewModel key exists.
     */
    @Provides
    @IntoMap
    @LazyClassKey(InvoicesReportViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
