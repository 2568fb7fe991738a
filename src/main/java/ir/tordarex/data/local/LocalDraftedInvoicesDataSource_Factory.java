/*
 * Dagger factory that supplies a LocalDraftedInvoicesDataSource built from a Database taken from a
 * Provider.
 */
package ir.tordarex.data.local;

import dagger.internal.Factory;

import ir.tordarex.data.local.db.Database;

import javax.inject.Provider;

public final class LocalDraftedInvoicesDataSource_Factory implements Factory<LocalDraftedInvoicesDataSource> {
  private final Provider<Database> databaseProvider;

  public LocalDraftedInvoicesDataSource_Factory(Provider<Database> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalDraftedInvoicesDataSource get() {
    // Pulls the Database from the provider on every call and builds a new data source, so this
    // factory caches nothing between calls.
    return newInstance(databaseProvider.get());
  }

  public static LocalDraftedInvoicesDataSource_Factory create(
      Provider<Database> databaseProvider) {
    return new LocalDraftedInvoicesDataSource_Factory(databaseProvider);
  }

  public static LocalDraftedInvoicesDataSource newInstance(Database database) {
    return new LocalDraftedInvoicesDataSource(database);
  }
}
