/*
 * Debounces update requests on a lifecycle scope. Each call cancels the stored job and schedules
 * the action after the interval, so only the last call in a burst runs.
 */
package unnamed

import androidx.lifecycle.LifecycleCoroutineScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

public fun LifecycleCoroutineScope.debounceUpdate(
    debounceInterval: Long,
    updateJobRef: MutableReference<Job?>,
    action: () -> Unit,
) {
    updateJobRef.value?.cancel()
    // With a 300 ms interval and calls at 0, 100 and 250 ms, only the last runs, at 550 ms.
    updateJobRef.value = launch {
        delay(debounceInterval)
        ensureActive() // Ensures the job wasn't cancelled while delaying.
        action()
    }
}
