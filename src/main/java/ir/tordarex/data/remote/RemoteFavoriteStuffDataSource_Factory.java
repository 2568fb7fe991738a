/*
 * Produces RemoteFavoriteStuffDataSource objects for Dagger: the factory stores an ApiService
 * provider, and each get() call reads a service from it and wraps it through newInstance in a new
 * data source.
 */
package ir.tordarex.data.remote;

import dagger.internal.Factory;

import ir.tordarex.data.remote.networking.ApiService;

import javax.inject.Provider;

public final class RemoteFavoriteStuffDataSource_Factory implements Factory<RemoteFavoriteStuffDataSource> {
  private final Provider<ApiService> apiProvider;

  public RemoteFavoriteStuffDataSource_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteFavoriteStuffDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static RemoteFavoriteStuffDataSource_Factory create(Provider<ApiService> apiProvider) {
    return new RemoteFavoriteStuffDataSource_Factory(apiProvider);
  }

  /**
   * Static and independent of the stored provider, so a caller holding an ApiService can build the
   * data source directly.
   */
  public static RemoteFavoriteStuffDataSource newInstance(ApiService api) {
    return new RemoteFavoriteStuffDataSource(api);
  }
}
