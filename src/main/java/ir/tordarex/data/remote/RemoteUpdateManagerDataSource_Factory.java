/*
 * Supplies RemoteUpdateManagerDataSource objects to Dagger by reading an ApiService from the
 * stored provider on each get() call and forwarding it through newInstance to the constructor.
 */
package ir.tordarex.data.remote;

import dagger.internal.Factory;

import ir.tordarex.data.remote.networking.ApiService;

import javax.inject.Provider;

public final class RemoteUpdateManagerDataSource_Factory implements Factory<RemoteUpdateManagerDataSource> {
  private final Provider<ApiService> apiProvider;

  public RemoteUpdateManagerDataSource_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteUpdateManagerDataSource get() {
    // A fresh data source is built per call; whether successive instances share one ApiService is
    // up to the provider's scope.
    return newInstance(apiProvider.get());
  }

  public static RemoteUpdateManagerDataSource_Factory create(Provider<ApiService> apiProvider) {
    return new RemoteUpdateManagerDataSource_Factory(apiProvider);
  }

  public static RemoteUpdateManagerDataSource newInstance(ApiService api) {
    return new RemoteUpdateManagerDataSource(api);
  }
}
