/*
 * Supplies RemoteForminatorDataSource objects to Dagger: the factory stores an ApiService
 * provider, and each get() call reads a service from it and passes it through newInstance to the
 * data source constructor.
 */
package ir.tordarex.data.remote.workers;

import dagger.internal.Factory;

import ir.tordarex.data.remote.networking.ApiService;

import javax.inject.Provider;

public final class RemoteForminatorDataSource_Factory implements Factory<RemoteForminatorDataSource> {
  private final Provider<ApiService> apiProvider;

  public RemoteForminatorDataSource_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteForminatorDataSource get() {
    // A new data source is built per call; whether the ApiService is shared depends on how its
    // provider is scoped.
    return newInstance(apiProvider.get());
  }

  public static RemoteForminatorDataSource_Factory create(Provider<ApiService> apiProvider) {
    return new RemoteForminatorDataSource_Factory(apiProvider);
  }

  public static RemoteForminatorDataSource newInstance(ApiService api) {
    return new RemoteForminatorDataSource(api);
  }
}
