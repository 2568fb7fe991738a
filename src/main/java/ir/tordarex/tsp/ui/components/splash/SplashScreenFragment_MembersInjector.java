/*
 * Fills four dependency fields of a SplashScreenFragment from providers that are stored when this
 * injector is built. Each injectMembers call asks every provider once, in a fixed order: online
 * checker, preferences, auth handler, update manager. It passes the results to the static setters,
 * which can also be called directly with ready values. The setters write straight into the
 * fragment's fields, so those fields must be reachable from this package. If a provider throws,
 * the fields set before it stay set and the later ones stay unset.
 */
package ir.tordarex.tsp.ui.components.splash;

import dagger.MembersInjector;

import ir.tordarex.data.local.preference.AppPreference;
import ir.tordarex.data.remote.networking.AuthHandler;
import ir.tordarex.data.remote.update.UpdateManager;
import ir.tordarex.data.utlis.onlinechecker.OnlineChecker;

import javax.inject.Provider;

public final class SplashScreenFragment_MembersInjector implements MembersInjector<SplashScreenFragment> {
  private final Provider<OnlineChecker> onlineCheckerProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<AuthHandler> authHandlerProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  public SplashScreenFragment_MembersInjector(Provider<OnlineChecker> onlineCheckerProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<AuthHandler> authHandlerProvider,
      Provider<UpdateManager> updateManagerProvider) {
    this.onlineCheckerProvider = onlineCheckerProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.authHandlerProvider = authHandlerProvider;
    this.updateManagerProvider = updateManagerProvider;
  }

  /**
   * Does the same as the constructor. The providers are only stored, so nothing is resolved until
   * injectMembers runs.
   */
  public static MembersInjector<SplashScreenFragment> create(
      Provider<OnlineChecker> onlineCheckerProvider, Provider<AppPreference> appPreferenceProvider,
      Provider<AuthHandler> authHandlerProvider, Provider<UpdateManager> updateManagerProvider) {
    return new SplashScreenFragment_MembersInjector(onlineCheckerProvider, appPreferenceProvider, authHandlerProvider, updateManagerProvider);
  }

  @Override
  public void injectMembers(SplashScreenFragment instance) {
    injectOnlineChecker(instance, onlineCheckerProvider.get());
    injectAppPreference(instance, appPreferenceProvider.get());
    injectAuthHandler(instance, authHandlerProvider.get());
    injectUpdateManager(instance, updateManagerProvider.get());
  }

  public static void injectOnlineChecker(SplashScreenFragment instance,
      OnlineChecker onlineChecker) {
    instance.onlineChecker = onlineChecker;
  }

  public static void injectAppPreference(SplashScreenFragment instance,
      AppPreference appPreference) {
    instance.appPreference = appPreference;
  }

  public static void injectAuthHandler(SplashScreenFragment instance, AuthHandler authHandler) {
    instance.authHandler = authHandler;
  }

  public static void injectUpdateManager(SplashScreenFragment instance,
      UpdateManager updateManager) {
    instance.updateManager = updateManager;
  }
}
