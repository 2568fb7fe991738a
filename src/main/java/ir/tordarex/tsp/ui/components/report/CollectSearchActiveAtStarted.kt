/*
 * Mirrors a Boolean flow onto the activated state of the report fragment's ids filter chip while
 * the owner is STARTED; the call suspends until the owner is destroyed.
 */
package ir.tordarex.tsp.ui.components.report

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun collectSearchActiveAtStarted(
    main: LifecycleOwner,
    stateFlow: Flow<Boolean>,
    fragment: InvoicesReportFragment
) {
    main.repeatOnLifecycle(Lifecycle.State.STARTED) {
        stateFlow.collectLatest {
            // Activation follows each emitted value; collection stops below STARTED and restarts
            // on return.
            fragment.binding.chipIdsFilter.isActivated = it
        }
    }
}
