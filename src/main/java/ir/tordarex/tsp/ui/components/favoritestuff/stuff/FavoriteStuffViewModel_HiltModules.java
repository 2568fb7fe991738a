/*
 * Registers FavoriteStuffViewModel in Hilt's view model maps. BindsModule maps its class key to
 * the view model binding, and KeyModule maps the same key to true.
 */
package ir.tordarex.tsp.ui.components.favoritestuff.stuff;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoriteStuffViewModel_HiltModules {
  private FavoriteStuffViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FavoriteStuffViewModel.class)
    public abstract ViewModel binds(FavoriteStuffViewModel vM);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant, so the entry carries nothing beyond the presence of the class key in the
     * map.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FavoriteStuffViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
