/*
 * Registers ForminatorStageDialogViewModel under the same lazy class key in two maps. KeyModule
 * contributes a constant true flag marking the class as present. BindsModule contributes the view
 * model typed as ViewModel, so a lookup by that key in either map refers to the same class.
 */
package ir.tordarex.tsp.ui.components.invoiceform.formdialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ForminatorStageDialogViewModel_HiltModules {
  private ForminatorStageDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ForminatorStageDialogViewModel.class)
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
    @LazyClassKey(ForminatorStageDialogViewModel.class)
    public abstract ViewModel binds(ForminatorStageDialogViewModel vm);
  }
}
