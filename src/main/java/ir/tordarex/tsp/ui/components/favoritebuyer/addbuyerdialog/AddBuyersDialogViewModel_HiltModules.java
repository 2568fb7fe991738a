/*
 * Places AddBuyersDialogViewModel into two maps keyed by its class: BindsModule adds the injected
 * instance as a ViewModel with no method body, and KeyModule adds true under the same key. The
 * holder and both modules have private constructors, so none of them is instantiated.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddBuyersDialogViewModel_HiltModules {
  private AddBuyersDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddBuyersDialogViewModel.class)
    public abstract ViewModel binds(AddBuyersDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddBuyersDialogViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
