/*
 * Dagger factory that builds a LocalUserDataSource around a Database obtained through a Provider.
 */
package ir.tordarex.data.local;

import dagger.internal.Factory;

import ir.tordarex.data.local.db.Database;

import javax.inject.Provider;

public final class LocalUserDataSource_Factory implements Factory<LocalUserDataSource> {
  private final Provider<Database> databaseProvider;

  public LocalUserDataSource_Factory(Provider<Database> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalUserDataSource get() {
    // Each call fetches the Database afresh and constructs a new data source; this factory keeps
    // nothing between calls.
    return newInstance(databaseProvider.get());
  }

  public static LocalUserDataSource_Factory create(Provider<Database> databaseProvider) {
    return new LocalUserDataSource_Factory(databaseProvider);
  }

  public static LocalUserDataSource newInstance(Database database) {
    return new LocalUserDataSource(database);
  }
}
