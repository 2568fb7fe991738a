/*
 * Registers TemporaryInvoicesViewModel in two Dagger multibinding maps under one shared class key.
 * BindsModule maps the key to the view model as a ViewModel. KeyModule maps the same key to a
 * constant true. The outer class only groups the two modules and cannot be instantiated.
 */
package ir.tordarex.tsp.ui.components.report;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TemporaryInvoicesViewModel_HiltModules {
  private TemporaryInvoicesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TemporaryInvoicesViewModel.class)
    public abstract ViewModel binds(TemporaryInvoicesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant true, so the entry only records that the TemporaryInvoicesViewModel key
     * is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TemporaryInvoicesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
