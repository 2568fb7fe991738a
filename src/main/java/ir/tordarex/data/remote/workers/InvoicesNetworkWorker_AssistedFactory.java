package ir.tordarex.data.remote.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Creates the worker from the Context and WorkerParameters of one run; the rest comes from the
 * graph.
 */
@AssistedFactory
public interface InvoicesNetworkWorker_AssistedFactory extends WorkerAssistedFactory<InvoicesNetworkWorker> {
}
