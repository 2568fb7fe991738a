/*
 * Dagger factory that supplies a LocalForminatorDataSource, taking its Database from an injected
 * Provider.
 */
package ir.tordarex.data.local;

import dagger.internal.Factory;

import ir.tordarex.data.local.db.Database;

import javax.inject.Provider;

public final class LocalForminatorDataSource_Factory implements Factory<LocalForminatorDataSource> {
  private final Provider<Database> databaseProvider;

  public LocalForminatorDataSource_Factory(Provider<Database> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalForminatorDataSource get() {
    // Each call asks the provider for a Database and returns a new data source, so reuse depends
    // on how the provider is scoped.
    return newInstance(databaseProvider.get());
  }

  public static LocalForminatorDataSource_Factory create(Provider<Database> databaseProvider) {
    return new LocalForminatorDataSource_Factory(databaseProvider);
  }

  public static LocalForminatorDataSource newInstance(Database database) {
    return new LocalForminatorDataSource(database);
  }
}
