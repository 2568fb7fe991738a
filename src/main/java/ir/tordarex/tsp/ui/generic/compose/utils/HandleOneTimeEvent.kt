/*
 * Ties the collection of a flow to the Compose host's lifecycle, so events are handled only while
 * the screen is at least started.
 */
package ir.tordarex.tsp.ui.generic.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Collects one-time events (e.g. from a channel) while the composition's lifecycle is at least
 * STARTED, handing each to [onEvent] on the main thread.
 */
@Composable
fun <T> Flow<T>.HandleOneTimeEvent(onEvent: (T?) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect restarts when either the flow or the lifecycle owner changes.
    LaunchedEffect(this, lifecycleOwner) {
        // Collection is cancelled when the lifecycle falls below STARTED and begins anew each time
        // it returns there.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Main.immediate runs onEvent without a further dispatch when the code is already on
            // the main thread.
            withContext(Dispatchers.Main.immediate) {
                collect { onEvent(it) }
            }
        }
    }
}
