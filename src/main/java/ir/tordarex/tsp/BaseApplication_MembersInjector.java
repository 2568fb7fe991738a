/*
 * Fills three fields of BaseApplication, the worker factory, the online checker and the
 * preferences, each from its own Provider. `injectMembers` calls the static setters in a fixed
 * order, and other code can also call those setters one by one. The setters assign the fields
 * directly, so those fields must stay non-private.
 */
package ir.tordarex.tsp;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import ir.tordarex.data.local.preference.AppPreference;
import ir.tordarex.data.utlis.onlinechecker.OnlineChecker;

import javax.inject.Provider;

public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<OnlineChecker> onlineCheckerProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  public BaseApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<OnlineChecker> onlineCheckerProvider,
      Provider<AppPreference> appPreferenceProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.onlineCheckerProvider = onlineCheckerProvider;
    this.appPreferenceProvider = appPreferenceProvider;
  }

  public static MembersInjector<BaseApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<OnlineChecker> onlineCheckerProvider,
      Provider<AppPreference> appPreferenceProvider) {
    return new BaseApplication_MembersInjector(workerFactoryProvider, onlineCheckerProvider, appPreferenceProvider);
  }

  @Override
  public void injectMembers(BaseApplication instance) {
    // Each call to `injectMembers` asks every provider for a value again, so scoping is decided by
    // the providers and not here. The three setters run in the order written, worker factory
    // first.
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectOnlineChecker(instance, onlineCheckerProvider.get());
    injectAppPreference(instance, appPreferenceProvider.get());
  }

  /**
   * Plain assignment with no checks, so whatever value the provider returns is stored as it is and
   * overwrites any earlier value.
   */
  public static void injectWorkerFactory(BaseApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectOnlineChecker(BaseApplication instance, OnlineChecker onlineChecker) {
    instance.onlineChecker = onlineChecker;
  }

  public static void injectAppPreference(BaseApplication instance, AppPreference appPreference) {
    instance.appPreference = appPreference;
  }
}
