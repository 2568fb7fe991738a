/*
 * Dagger factory that builds a LocalInvoiceCounterDataSource from a Database supplied by a
 * Provider.
 */
package ir.tordarex.data.local;

import dagger.internal.Factory;

import ir.tordarex.data.local.db.Database;

import javax.inject.Provider;

public final class LocalInvoiceCounterDataSource_Factory implements Factory<LocalInvoiceCounterDataSource> {
  private final Provider<Database> databaseProvider;

  public LocalInvoiceCounterDataSource_Factory(Provider<Database> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalInvoiceCounterDataSource get() {
    return newInstance(databaseProvider.get());
  }

  /**
   * Only stores the provider. No Database is requested until get runs, and each later get call
   * builds a new data source.
   */
  public static LocalInvoiceCounterDataSource_Factory create(Provider<Database> databaseProvider) {
    return new LocalInvoiceCounterDataSource_Factory(databaseProvider);
  }

  public static LocalInvoiceCounterDataSource newInstance(Database database) {
    return new LocalInvoiceCounterDataSource(database);
  }
}
