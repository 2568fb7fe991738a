/*
 * Dagger factory producing a LocalStockDataSource around a Database taken from a Provider.
 */
package ir.tordarex.data.local;

import dagger.internal.Factory;

import ir.tordarex.data.local.db.Database;

import javax.inject.Provider;

public final class LocalStockDataSource_Factory implements Factory<LocalStockDataSource> {
  private final Provider<Database> databaseProvider;

  public LocalStockDataSource_Factory(Provider<Database> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalStockDataSource get() {
    // Fetches the Database from the provider on each call and wraps it in a new data source; this
    // factory holds no instance.
    return newInstance(databaseProvider.get());
  }

  public static LocalStockDataSource_Factory create(Provider<Database> databaseProvider) {
    return new LocalStockDataSource_Factory(databaseProvider);
  }

  public static LocalStockDataSource newInstance(Database database) {
    return new LocalStockDataSource(database);
  }
}
