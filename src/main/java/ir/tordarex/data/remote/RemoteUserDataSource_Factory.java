/*
 * Produces RemoteUserDataSource objects for Dagger: get() fetches an ApiService from the provider
 * held since construction and passes it through newInstance to the constructor.
 */
package ir.tordarex.data.remote;

import dagger.internal.Factory;

import ir.tordarex.data.remote.networking.ApiService;

import javax.inject.Provider;

public final class RemoteUserDataSource_Factory implements Factory<RemoteUserDataSource> {
  private final Provider<ApiService> apiProvider;

  public RemoteUserDataSource_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteUserDataSource get() {
    // No instance is cached, so each call returns a new data source around whatever service the
    // provider yields.
    return newInstance(apiProvider.get());
  }

  public static RemoteUserDataSource_Factory create(Provider<ApiService> apiProvider) {
    return new RemoteUserDataSource_Factory(apiProvider);
  }

  public static RemoteUserDataSource newInstance(ApiService api) {
    return new RemoteUserDataSource(api);
  }
}
