/*
 * Dagger factory that constructs a LocalFavoriteStuffDataSource around a Database obtained through
 * a Provider.
 */
package ir.tordarex.data.local;

import dagger.internal.Factory;

import ir.tordarex.data.local.db.Database;

import javax.inject.Provider;

public final class LocalFavoriteStuffDataSource_Factory implements Factory<LocalFavoriteStuffDataSource> {
  private final Provider<Database> databaseProvider;

  public LocalFavoriteStuffDataSource_Factory(Provider<Database> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalFavoriteStuffDataSource get() {
    return newInstance(databaseProvider.get());
  }

  public static LocalFavoriteStuffDataSource_Factory create(Provider<Database> databaseProvider) {
    return new LocalFavoriteStuffDataSource_Factory(databaseProvider);
  }

  /**
   * Builds the data source straight from a given Database without a provider. get routes through
   * here, so both paths construct it the same way.
   */
  public static LocalFavoriteStuffDataSource newInstance(Database database) {
    return new LocalFavoriteStuffDataSource(database);
  }
}
