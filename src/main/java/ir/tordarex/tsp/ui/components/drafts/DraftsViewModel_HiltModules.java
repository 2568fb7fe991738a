/*
 * Registers DraftsViewModel in two class-keyed multibinding maps: BindsModule adds the view model
 * itself as a ViewModel, and KeyModule adds a true flag under the same key. The private
 * constructors keep the holder and both modules from being instantiated.
 */
package ir.tordarex.tsp.ui.components.drafts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DraftsViewModel_HiltModules {
  private DraftsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DraftsViewModel.class)
    public abstract ViewModel binds(DraftsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DraftsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
