/*
 * Creates RemoteTemporaryInvoiceDataSource objects for Dagger: the factory holds an ApiService
 * provider, and every get() call takes a service from it and passes it through newInstance to the
 * data source constructor.
 */
package ir.tordarex.data.remote;

import dagger.internal.Factory;

import ir.tordarex.data.remote.networking.ApiService;

import javax.inject.Provider;

public final class RemoteTemporaryInvoiceDataSource_Factory implements Factory<RemoteTemporaryInvoiceDataSource> {
  private final Provider<ApiService> apiProvider;

  public RemoteTemporaryInvoiceDataSource_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteTemporaryInvoiceDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static RemoteTemporaryInvoiceDataSource_Factory create(
      Provider<ApiService> apiProvider) {
    return new RemoteTemporaryInvoiceDataSource_Factory(apiProvider);
  }

  /**
   * Static and provider-free, so a caller that already has an ApiService can construct the data
   * source without going through a factory instance.
   */
  public static RemoteTemporaryInvoiceDataSource newInstance(ApiService api) {
    return new RemoteTemporaryInvoiceDataSource(api);
  }
}
