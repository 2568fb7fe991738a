/*
 * Creates RemoteInvoiceDataSource objects for Dagger by pulling an ApiService from the stored
 * provider on every get() call and passing it through newInstance to the constructor.
 */
package ir.tordarex.data.remote;

import dagger.internal.Factory;

import ir.tordarex.data.remote.networking.ApiService;

import javax.inject.Provider;

public final class RemoteInvoiceDataSource_Factory implements Factory<RemoteInvoiceDataSource> {
  private final Provider<ApiService> apiProvider;

  public RemoteInvoiceDataSource_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteInvoiceDataSource get() {
    // Nothing is cached, so each call returns a distinct data source; whether the ApiService is
    // shared depends on its provider.
    return newInstance(apiProvider.get());
  }

  public static RemoteInvoiceDataSource_Factory create(Provider<ApiService> apiProvider) {
    return new RemoteInvoiceDataSource_Factory(apiProvider);
  }

  public static RemoteInvoiceDataSource newInstance(ApiService api) {
    return new RemoteInvoiceDataSource(api);
  }
}
