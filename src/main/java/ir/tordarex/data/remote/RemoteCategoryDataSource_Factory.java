/*
 * Produces RemoteCategoryDataSource objects for Dagger: get() fetches an ApiService from the
 * provider held since construction and passes it to newInstance, which calls the constructor.
 */
package ir.tordarex.data.remote;

import dagger.internal.Factory;

import ir.tordarex.data.remote.networking.ApiService;

import javax.inject.Provider;

public final class RemoteCategoryDataSource_Factory implements Factory<RemoteCategoryDataSource> {
  private final Provider<ApiService> apiProvider;

  public RemoteCategoryDataSource_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteCategoryDataSource get() {
    // A new data source is built on each call; sharing of the ApiService rests entirely on how its
    // provider is scoped.
    return newInstance(apiProvider.get());
  }

  public static RemoteCategoryDataSource_Factory create(Provider<ApiService> apiProvider) {
    return new RemoteCategoryDataSource_Factory(apiProvider);
  }

  public static RemoteCategoryDataSource newInstance(ApiService api) {
    return new RemoteCategoryDataSource(api);
  }
}
