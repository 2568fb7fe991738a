/*
 * Builds InvoicesNetworkWorker objects by combining a Context and WorkerParameters supplied at
 * call time with an InvoiceRepository and a Database taken from injected providers. Because get()
 * needs those two call-time arguments, the class does not implement Dagger's Factory, whose get()
 * takes none.
 */
package ir.tordarex.data.remote.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import ir.tordarex.data.local.db.Database;
import ir.tordarex.data.repos.InvoiceRepository;

import javax.inject.Provider;

public final class InvoicesNetworkWorker_Factory {
  private final Provider<InvoiceRepository> repositoryProvider;

  private final Provider<Database> databaseProvider;

  public InvoicesNetworkWorker_Factory(Provider<InvoiceRepository> repositoryProvider,
      Provider<Database> databaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Each call resolves both providers and creates a new worker; the Context and parameters pass
   * through unchanged, in the constructor's argument order.
   */
  public InvoicesNetworkWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, repositoryProvider.get(), databaseProvider.get());
  }

  public static InvoicesNetworkWorker_Factory create(
      Provider<InvoiceRepository> repositoryProvider, Provider<Database> databaseProvider) {
    return new InvoicesNetworkWorker_Factory(repositoryProvider, databaseProvider);
  }

  public static InvoicesNetworkWorker newInstance(Context context, WorkerParameters params,
      InvoiceRepository repository, Database database) {
    return new InvoicesNetworkWorker(context, params, repository, database);
  }
}
