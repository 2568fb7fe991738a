/*
 * One method takes a ProfileFragment so Dagger can fill its injected members.
 */
package ir.tordarex.tsp.ui.components.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
