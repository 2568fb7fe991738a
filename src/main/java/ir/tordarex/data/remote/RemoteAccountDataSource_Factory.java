/*
 * Creates RemoteAccountDataSource objects for Dagger: get() asks the stored ApiService provider
 * for a service and passes it through newInstance to the data source constructor.
 */
package ir.tordarex.data.remote;

import dagger.internal.Factory;

import ir.tordarex.data.remote.networking.ApiService;

import javax.inject.Provider;

public final class RemoteAccountDataSource_Factory implements Factory<RemoteAccountDataSource> {
  private final Provider<ApiService> apiProvider;

  public RemoteAccountDataSource_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteAccountDataSource get() {
    // Each call constructs a fresh data source; whether the ApiService is shared is decided by the
    // provider's scope, not here.
    return newInstance(apiProvider.get());
  }

  public static RemoteAccountDataSource_Factory create(Provider<ApiService> apiProvider) {
    return new RemoteAccountDataSource_Factory(apiProvider);
  }

  public static RemoteAccountDataSource newInstance(ApiService api) {
    return new RemoteAccountDataSource(api);
  }
}
