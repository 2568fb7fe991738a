/*
 * One method takes a LoginFragment so Dagger can fill its injected members.
 */
package ir.tordarex.tsp.ui.components.login;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
