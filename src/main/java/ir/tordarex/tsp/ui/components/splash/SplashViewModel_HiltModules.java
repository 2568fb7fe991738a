/*
 * Registers SplashViewModel in two maps, each lazily keyed by its class. BindsModule maps that key
 * to the view model itself, bound as a ViewModel. KeyModule maps the same key to true, which marks
 * the class as present.
 */
package ir.tordarex.tsp.ui.components.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(SplashViewModel.class)
    public abstract ViewModel binds(SplashViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(SplashViewModel.class)
    public static boolean provide() {
      // Only a presence marker: this method never returns false.
      return true;
    }
  }
}
