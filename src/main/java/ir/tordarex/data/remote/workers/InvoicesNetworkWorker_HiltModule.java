/*
 * Registers InvoicesNetworkWorker with the app-wide component, so the HiltWorkerFactory in
 * BaseApplication's WorkManager configuration can build it.
 */
package ir.tordarex.data.remote.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Puts the assisted factory into HiltWorkerFactory's map under the worker's class name, the name
 * WorkManager asks the factory for.
 */
@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = InvoicesNetworkWorker.class
)
public interface InvoicesNetworkWorker_HiltModule {
  /**
   * The key must equal the worker's fully qualified class name; if the class moves or is renamed
   * while this string stays the same, the map lookup finds no factory for that worker.
   */
  @Binds
  @IntoMap
  @StringKey("ir.tordarex.data.remote.workers.InvoicesNetworkWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(InvoicesNetworkWorker_AssistedFactory factory);
}
