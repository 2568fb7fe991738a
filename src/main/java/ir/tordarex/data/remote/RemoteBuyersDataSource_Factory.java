/*
 * Creates RemoteBuyersDataSource objects for Dagger by reading an ApiService from the stored
 * provider on each get() call and forwarding it through newInstance to the constructor.
 */
package ir.tordarex.data.remote;

import dagger.internal.Factory;

import ir.tordarex.data.remote.networking.ApiService;

import javax.inject.Provider;

public final class RemoteBuyersDataSource_Factory implements Factory<RemoteBuyersDataSource> {
  private final Provider<ApiService> apiProvider;

  public RemoteBuyersDataSource_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteBuyersDataSource get() {
    // No instance is cached here, so every call yields a new data source around whatever
    // ApiService the provider returns.
    return newInstance(apiProvider.get());
  }

  public static RemoteBuyersDataSource_Factory create(Provider<ApiService> apiProvider) {
    return new RemoteBuyersDataSource_Factory(apiProvider);
  }

  public static RemoteBuyersDataSource newInstance(ApiService api) {
    return new RemoteBuyersDataSource(api);
  }
}
