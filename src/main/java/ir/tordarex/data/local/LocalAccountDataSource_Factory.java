/*
 * Dagger factory that supplies a LocalAccountDataSource built from a Database taken from an
 * injected Provider.
 */
package ir.tordarex.data.local;

import dagger.internal.Factory;

import ir.tordarex.data.local.db.Database;

import javax.inject.Provider;

public final class LocalAccountDataSource_Factory implements Factory<LocalAccountDataSource> {
  private final Provider<Database> databaseProvider;

  public LocalAccountDataSource_Factory(Provider<Database> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalAccountDataSource get() {
    // Asks the provider for a Database on each call and wraps it in a new data source, so any
    // sharing comes from the provider.
    return newInstance(databaseProvider.get());
  }

  public static LocalAccountDataSource_Factory create(Provider<Database> databaseProvider) {
    return new LocalAccountDataSource_Factory(databaseProvider);
  }

  public static LocalAccountDataSource newInstance(Database database) {
    return new LocalAccountDataSource(database);
  }
}
