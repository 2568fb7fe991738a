/*
 * Supplies the OkHttp Authenticator that ApiService's client consults on 401 answers.
 * NetworkModule builds it from AppPreference and an OkHttpClient taken from the graph. That client
 * cannot be the one ApiConfig builds, because ApiConfig needs this Authenticator before it creates
 * its own client.
 */
package ir.tordarex.tsp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.tordarex.data.local.preference.AppPreference;
import javax.inject.Provider;
import okhttp3.Authenticator;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideAuthenticatorFactory implements Factory<Authenticator> {
  private final NetworkModule module;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideAuthenticatorFactory(NetworkModule module, Provider<AppPreference> appPreferenceProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.appPreferenceProvider = appPreferenceProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Authenticator get() {
    // Fetches AppPreference and then the OkHttpClient on each get(), keeping neither.
    return provideAuthenticator(module, appPreferenceProvider.get(), clientProvider.get());
  }

  public static NetworkModule_ProvideAuthenticatorFactory create(NetworkModule module, Provider<AppPreference> appPreferenceProvider, Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideAuthenticatorFactory(module, appPreferenceProvider, clientProvider);
  }

  public static Authenticator provideAuthenticator(NetworkModule instance, AppPreference appPreference, OkHttpClient client) {
    // Throws on a null from the module, so ApiConfig receives a real Authenticator whenever it
    // comes through this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticator(appPreference, client));
  }
}
