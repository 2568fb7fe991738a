package ir.tordarex.tsp.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStateAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectAtStarted(
    lifecycleOwner: LifecycleOwner,
    action: suspend (value: T) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        // Collection is cancelled on STOP and restarts from scratch on each START.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectLatest(action)
        }
    }
}

// Takes the first value and hands it to the action once the owner is at least STARTED.
fun <T> Flow<T>.doOnceAtStarted(
    lifecycleOwner: LifecycleOwner,
    action: (value: T) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        // Throws NoSuchElementException if the flow completes empty.
        val data = first()
        lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
            action(data)
        }
    }
}

fun <T> Flow<T>.collect(
    lifecycleOwner: LifecycleOwner,
    action: suspend (value: T) -> Unit
) {
    // Keeps collecting while stopped, until the owner is destroyed.
    lifecycleOwner.lifecycleScope.launch {
        collectLatest(action)
    }
}


// Runs the action in the given scope and exposes its single result as a flow.
fun<T> channelData(viewModelScope: CoroutineScope, action: suspend () -> T): Flow<T> {
    // Rendezvous channel with no buffer, so send suspends until a collector takes the value. The
    // flow emits one value, then completes on close.
    val channel = Channel<T>()
    return viewModelScope.launch {
        channel.send(action())
        channel.close()
    }.let {
        // receiveAsFlow hands each value to only one collector, so a second collection gets
        // nothing.
        channel.receiveAsFlow()
    }
}
