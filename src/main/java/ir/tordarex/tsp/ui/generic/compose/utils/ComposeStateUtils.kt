package ir.tordarex.tsp.ui.generic.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

object ComposeStateUtils {
    // Two-way binding: flow changes are mirrored into the state, state changes are written back to the flow.
    @Composable
    fun <T> MutableStateFlow<T>.toBoundMutableState(): MutableState<T> {
        val flowThis = this
        val stateThis = remember(flowThis) { mutableStateOf(value) }
        // Keyed on the flow, so collection keeps running across recompositions and restarts for a new flow.
        LaunchedEffect(flowThis) {
            flowThis.collectLatest {
                stateThis.value = it
            }
        }
        // Restarts whenever the state value changes. Writing back a value the flow already holds
        // causes no echo loop, because StateFlow ignores values equal to its current one.
        LaunchedEffect(stateThis.value) {
            flowThis.update {
                stateThis.value
            }
        }
        return stateThis
    }
}
