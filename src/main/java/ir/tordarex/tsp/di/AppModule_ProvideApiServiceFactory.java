/*
 * Supplies ApiService to the graph by asking AppModule, after fetching an AppPreference and an
 * Authenticator from their providers. The Authenticator in turn comes from NetworkModule together
 * with an OkHttpClient, so ApiService sits at the end of that chain.
 */
package ir.tordarex.tsp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.tordarex.data.local.preference.AppPreference;
import ir.tordarex.data.remote.networking.ApiService;
import javax.inject.Provider;
import okhttp3.Authenticator;

public final class AppModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final AppModule module;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<Authenticator> authenticatorProvider;

  public AppModule_ProvideApiServiceFactory(AppModule module, Provider<AppPreference> appPreferenceProvider, Provider<Authenticator> authenticatorProvider) {
    this.module = module;
    this.appPreferenceProvider = appPreferenceProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public ApiService get() {
    // Fetches both dependencies anew on each get() and keeps no instance; any reuse depends on how
    // the component wraps this factory.
    return provideApiService(module, appPreferenceProvider.get(), authenticatorProvider.get());
  }

  public static AppModule_ProvideApiServiceFactory create(AppModule module, Provider<AppPreference> appPreferenceProvider, Provider<Authenticator> authenticatorProvider) {
    return new AppModule_ProvideApiServiceFactory(module, appPreferenceProvider, authenticatorProvider);
  }

  public static ApiService provideApiService(AppModule instance, AppPreference appPreference, Authenticator authenticator) {
    // checkNotNullFromProvides throws if the module returns null, so the graph never hands out a
    // null service.
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(appPreference, authenticator));
  }
}
