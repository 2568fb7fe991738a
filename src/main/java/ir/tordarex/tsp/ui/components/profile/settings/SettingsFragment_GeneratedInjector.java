/*
 * One method takes a SettingsFragment so Dagger can fill its injected members.
 */
package ir.tordarex.tsp.ui.components.profile.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
