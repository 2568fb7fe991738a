/*
 * Holds two Dagger modules that register PrimaryInfoViewModel in maps keyed by its class.
 * BindsModule maps that key to the view model instance, and KeyModule maps the same key to true.
 */
package ir.tordarex.tsp.ui.components.invoiceform.primaryinfo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PrimaryInfoViewModel_HiltModules {
  private PrimaryInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model under its own class key, so a lookup by that class returns it
     * as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PrimaryInfoViewModel.class)
    public abstract ViewModel binds(PrimaryInfoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PrimaryInfoViewModel.class)
    public static boolean provide() {
      // The constant carries no data, and the entry's class key is what records that the view
      // model exists.
      return true;
    }
  }
}
