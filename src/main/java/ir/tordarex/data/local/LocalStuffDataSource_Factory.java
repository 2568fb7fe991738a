/*
 * Dagger factory that constructs a LocalStuffDataSource from a Database obtained through a
 * Provider.
 */
package ir.tordarex.data.local;

import dagger.internal.Factory;

import ir.tordarex.data.local.db.Database;

import javax.inject.Provider;

public final class LocalStuffDataSource_Factory implements Factory<LocalStuffDataSource> {
  private final Provider<Database> databaseProvider;

  public LocalStuffDataSource_Factory(Provider<Database> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalStuffDataSource get() {
    return newInstance(databaseProvider.get());
  }

  public static LocalStuffDataSource_Factory create(Provider<Database> databaseProvider) {
    return new LocalStuffDataSource_Factory(databaseProvider);
  }

  /**
   * Direct constructor path that takes a ready Database. get feeds the provider's Database through
   * here, so both paths build the data source alike.
   */
  public static LocalStuffDataSource newInstance(Database database) {
    return new LocalStuffDataSource(database);
  }
}
