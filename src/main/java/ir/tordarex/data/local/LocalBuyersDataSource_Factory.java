/*
 * Dagger factory that builds a LocalBuyersDataSource around a Database obtained through a
 * Provider.
 */
package ir.tordarex.data.local;

import dagger.internal.Factory;

import ir.tordarex.data.local.db.Database;

import javax.inject.Provider;

public final class LocalBuyersDataSource_Factory implements Factory<LocalBuyersDataSource> {
  private final Provider<Database> databaseProvider;

  public LocalBuyersDataSource_Factory(Provider<Database> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalBuyersDataSource get() {
    // Each call fetches the Database afresh and returns a new data source; this factory keeps no
    // instance between calls.
    return newInstance(databaseProvider.get());
  }

  public static LocalBuyersDataSource_Factory create(Provider<Database> databaseProvider) {
    return new LocalBuyersDataSource_Factory(databaseProvider);
  }

  public static LocalBuyersDataSource newInstance(Database database) {
    return new LocalBuyersDataSource(database);
  }
}
