/*
 * Supplies UpdateManager from AppModule using an UpdateManagerDataSource and a Context, so its
 * dependency chain runs through the data source, ApiService, AppPreference and Authenticator.
 */
package ir.tordarex.tsp.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.tordarex.data.UpdateManagerDataSource;
import ir.tordarex.data.remote.update.UpdateManager;
import javax.inject.Provider;

public final class AppModule_ProvideUpdateManagerFactory implements Factory<UpdateManager> {
  private final AppModule module;

  private final Provider<UpdateManagerDataSource> updateManagerDataSourceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Takes providers rather than instances, so nothing in the chain is built until get() runs.
   */
  public AppModule_ProvideUpdateManagerFactory(AppModule module, Provider<UpdateManagerDataSource> updateManagerDataSourceProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.updateManagerDataSourceProvider = updateManagerDataSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateManager get() {
    // Data source first, then Context, in the order provideUpdateManager declares them; each is
    // fetched anew per get().
    return provideUpdateManager(module, updateManagerDataSourceProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvideUpdateManagerFactory create(AppModule module, Provider<UpdateManagerDataSource> updateManagerDataSourceProvider, Provider<Context> contextProvider) {
    return new AppModule_ProvideUpdateManagerFactory(module, updateManagerDataSourceProvider, contextProvider);
  }

  public static UpdateManager provideUpdateManager(AppModule instance, UpdateManagerDataSource updateManagerDataSource, Context context) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateManager(updateManagerDataSource, context));
  }
}
