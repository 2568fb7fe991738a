/*
 * Connects HiltWorkerFactory to InvoicesNetworkWorker_Factory. The Hilt module binds this Impl
 * into the worker map, WorkManager's per-run Context and WorkerParameters arrive through create(),
 * and the held delegate supplies everything else. The constructor is package-private, so instances
 * come only through the two static methods.
 */
package ir.tordarex.data.remote.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Implements InvoicesNetworkWorker_AssistedFactory by passing both arguments straight to the
 * delegate, so every create() call returns a new worker.
 */
public final class InvoicesNetworkWorker_AssistedFactory_Impl implements InvoicesNetworkWorker_AssistedFactory {
  /**
   * The only state; create() keeps nothing from one run to the next.
   */
  private final InvoicesNetworkWorker_Factory delegateFactory;

  InvoicesNetworkWorker_AssistedFactory_Impl(InvoicesNetworkWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InvoicesNetworkWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  /**
   * Wraps one Impl in an instance factory, so every get() on the result returns that same factory
   * object.
   */
  public static Provider<InvoicesNetworkWorker_AssistedFactory> create(
      InvoicesNetworkWorker_Factory delegateFactory) {
    return InstanceFactory.create(new InvoicesNetworkWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Does the same as create(), but returns the dagger.internal.Provider type for callers that need
   * it.
   */
  public static dagger.internal.Provider<InvoicesNetworkWorker_AssistedFactory> createFactoryProvider(
      InvoicesNetworkWorker_Factory delegateFactory) {
    // dagger.internal.Provider is written out in full because the short name Provider already
    // means the imported javax.inject type.
    return InstanceFactory.create(new InvoicesNetworkWorker_AssistedFactory_Impl(delegateFactory));
  }
}
