/*
 * Supplies RemoteStuffDataSource objects to Dagger: get() reads an ApiService from the provider
 * kept since construction and hands it to newInstance, which calls the constructor.
 */
package ir.tordarex.data.remote;

import dagger.internal.Factory;

import ir.tordarex.data.remote.networking.ApiService;

import javax.inject.Provider;

public final class RemoteStuffDataSource_Factory implements Factory<RemoteStuffDataSource> {
  private final Provider<ApiService> apiProvider;

  public RemoteStuffDataSource_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteStuffDataSource get() {
    // Each call builds a new data source; reuse of the ApiService is governed by the provider's
    // scope.
    return newInstance(apiProvider.get());
  }

  public static RemoteStuffDataSource_Factory create(Provider<ApiService> apiProvider) {
    return new RemoteStuffDataSource_Factory(apiProvider);
  }

  public static RemoteStuffDataSource newInstance(ApiService api) {
    return new RemoteStuffDataSource(api);
  }
}
