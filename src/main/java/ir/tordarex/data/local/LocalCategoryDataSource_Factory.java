/*
 * Dagger factory producing a LocalCategoryDataSource, with its Database taken from an injected
 * Provider.
 */
package ir.tordarex.data.local;

import dagger.internal.Factory;

import ir.tordarex.data.local.db.Database;

import javax.inject.Provider;

public final class LocalCategoryDataSource_Factory implements Factory<LocalCategoryDataSource> {
  private final Provider<Database> databaseProvider;

  public LocalCategoryDataSource_Factory(Provider<Database> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalCategoryDataSource get() {
    return newInstance(databaseProvider.get());
  }

  /**
   * Only wraps the provider and does not call it. The Database is fetched later, on each get call,
   * which then builds a new data source.
   */
  public static LocalCategoryDataSource_Factory create(Provider<Database> databaseProvider) {
    return new LocalCategoryDataSource_Factory(databaseProvider);
  }

  public static LocalCategoryDataSource newInstance(Database database) {
    return new LocalCategoryDataSource(database);
  }
}
