/*
 * Dagger factory that supplies a LocalTemporaryInvoiceDataSource built from a Database taken from
 * an injected Provider.
 */
package ir.tordarex.data.local;

import dagger.internal.Factory;

import ir.tordarex.data.local.db.Database;

import javax.inject.Provider;

public final class LocalTemporaryInvoiceDataSource_Factory implements Factory<LocalTemporaryInvoiceDataSource> {
  private final Provider<Database> databaseProvider;

  public LocalTemporaryInvoiceDataSource_Factory(Provider<Database> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalTemporaryInvoiceDataSource get() {
    // Requests the Database from the provider every time and returns a new data source, so any
    // sharing comes from the provider's scope.
    return newInstance(databaseProvider.get());
  }

  public static LocalTemporaryInvoiceDataSource_Factory create(
      Provider<Database> databaseProvider) {
    return new LocalTemporaryInvoiceDataSource_Factory(databaseProvider);
  }

  public static LocalTemporaryInvoiceDataSource newInstance(Database database) {
    return new LocalTemporaryInvoiceDataSource(database);
  }
}
