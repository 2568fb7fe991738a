/*
 * Registers FavoriteStuffManagementViewModel in Hilt's view model maps through two Dagger modules,
 * both keyed by the same class via @LazyClassKey.
 */
package ir.tordarex.tsp.ui.components.favoritestuff.management;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoriteStuffManagementViewModel_HiltModules {
  private FavoriteStuffManagementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the concrete view model to a map of ViewModel values under its class key; Dagger
     * supplies the body of this abstract method.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FavoriteStuffManagementViewModel.class)
    public abstract ViewModel binds(FavoriteStuffManagementViewModel vM);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FavoriteStuffManagementViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
