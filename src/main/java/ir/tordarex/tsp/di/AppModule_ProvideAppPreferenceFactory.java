/*
 * Supplies AppPreference from AppModule using the Application; both ApiService and the
 * Authenticator depend on an AppPreference.
 */
package ir.tordarex.tsp.di;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.tordarex.data.local.preference.AppPreference;
import javax.inject.Provider;

public final class AppModule_ProvideAppPreferenceFactory implements Factory<AppPreference> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideAppPreferenceFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppPreference get() {
    // Gets the Application each time and creates nothing itself; whether callers share one
    // AppPreference is decided by the component that wraps this factory.
    return provideAppPreference(module, applicationProvider.get());
  }

  public static AppModule_ProvideAppPreferenceFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideAppPreferenceFactory(module, applicationProvider);
  }

  public static AppPreference provideAppPreference(AppModule instance, Application application) {
    // A null from the module fails here with an exception instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideAppPreference(application));
  }
}
