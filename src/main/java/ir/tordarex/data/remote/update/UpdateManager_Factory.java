/*
 * Creates UpdateManager objects from four providers: a data source, a Context, a version name and
 * a version code. Each get() call reads every provider once, in the constructor's parameter order,
 * and forwards the values through newInstance to the UpdateManager constructor.
 */
package ir.tordarex.data.remote.update;

import android.content.Context;

import dagger.internal.Factory;

import ir.tordarex.data.UpdateManagerDataSource;

import javax.inject.Provider;

public final class UpdateManager_Factory implements Factory<UpdateManager> {
  private final Provider<UpdateManagerDataSource> dataSourceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<String> versionNameProvider;

  /**
   * Kept as a boxed Integer because providers carry objects; the value is unboxed to an int when
   * passed to newInstance.
   */
  private final Provider<Integer> versionCodeProvider;

  public UpdateManager_Factory(Provider<UpdateManagerDataSource> dataSourceProvider,
      Provider<Context> contextProvider, Provider<String> versionNameProvider,
      Provider<Integer> versionCodeProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.contextProvider = contextProvider;
    this.versionNameProvider = versionNameProvider;
    this.versionCodeProvider = versionCodeProvider;
  }

  @Override
  public UpdateManager get() {
    // If the version code provider returns null, unboxing into newInstance's int parameter throws
    // NullPointerException before any UpdateManager is built.
    return newInstance(dataSourceProvider.get(), contextProvider.get(), versionNameProvider.get(), versionCodeProvider.get());
  }

  public static UpdateManager_Factory create(
      Provider<UpdateManagerDataSource> dataSourceProvider, Provider<Context> contextProvider,
      Provider<String> versionNameProvider, Provider<Integer> versionCodeProvider) {
    return new UpdateManager_Factory(dataSourceProvider, contextProvider, versionNameProvider, versionCodeProvider);
  }

  /**
   * Static and provider-free, so a caller can build an UpdateManager directly from values it
   * already holds.
   */
  public static UpdateManager newInstance(UpdateManagerDataSource dataSource, Context context,
      String versionName, int versionCode) {
    return new UpdateManager(dataSource, context, versionName, versionCode);
  }
}
