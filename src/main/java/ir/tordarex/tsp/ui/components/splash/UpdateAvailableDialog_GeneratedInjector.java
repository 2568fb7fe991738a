package ir.tordarex.tsp.ui.components.splash;

/**
 * Implemented by the component that injects fields into UpdateAvailableDialog.
 */
public interface UpdateAvailableDialog_GeneratedInjector {
  void injectUpdateAvailableDialog(UpdateAvailableDialog updateAvailableDialog);
}
