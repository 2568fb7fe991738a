/*
 * Registers BuyerSelectionFormViewModel under the same lazy class key in two maps. KeyModule
 * contributes a constant true flag that marks the class as present. BindsModule contributes the
 * view model itself, typed as ViewModel. Because both keys match, a lookup in one map lines up
 * with an entry in the other.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BuyerSelectionFormViewModel_HiltModules {
  private BuyerSelectionFormViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BuyerSelectionFormViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BuyerSelectionFormViewModel.class)
    public abstract ViewModel binds(BuyerSelectionFormViewModel vm);
  }
}
