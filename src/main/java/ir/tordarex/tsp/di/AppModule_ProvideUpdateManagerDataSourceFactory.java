/*
 * Supplies UpdateManagerDataSource from AppModule on top of ApiService and is itself the input of
 * UpdateManager's factory, so building an UpdateManager pulls in the whole network stack below it.
 */
package ir.tordarex.tsp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.tordarex.data.UpdateManagerDataSource;
import ir.tordarex.data.remote.networking.ApiService;
import javax.inject.Provider;

public final class AppModule_ProvideUpdateManagerDataSourceFactory implements Factory<UpdateManagerDataSource> {
  private final AppModule module;

  private final Provider<ApiService> apiServiceProvider;

  public AppModule_ProvideUpdateManagerDataSourceFactory(AppModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UpdateManagerDataSource get() {
    // Pulls an ApiService on every get() and stores none; reuse of either object is up to the
    // component.
    return provideUpdateManagerDataSource(module, apiServiceProvider.get());
  }

  public static AppModule_ProvideUpdateManagerDataSourceFactory create(AppModule module, Provider<ApiService> apiServiceProvider) {
    return new AppModule_ProvideUpdateManagerDataSourceFactory(module, apiServiceProvider);
  }

  public static UpdateManagerDataSource provideUpdateManagerDataSource(AppModule instance, ApiService apiService) {
    // A null from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateManagerDataSource(apiService));
  }
}
