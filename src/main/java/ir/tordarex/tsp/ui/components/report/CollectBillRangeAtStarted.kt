/*
 * Forwards each value of a bill range flow to the report fragment while its owner is STARTED.
 */
package ir.tordarex.tsp.ui.components.report

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Values reach updateBillFilter unchanged, as Any.
 */
suspend fun collectBillRangeAtStarted(
    main: LifecycleOwner,
    stateFlow: Flow<Any>,
    fragment: InvoicesReportFragment
) {
    // Collection runs only while STARTED; it is cancelled below that, restarted on return, and
    // this call suspends until destroyed.
    main.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest cancels an unfinished update when a newer range arrives.
        stateFlow.collectLatest(collectBillRangeAtStartedItem(fragment))
    }
}

/**
 * The bill range collector's item: each bill range pair goes to [updateBillFilter].
 */
private fun collectBillRangeAtStartedItem(fragment: InvoicesReportFragment): suspend (Any) -> Unit = {
    fragment.updateBillFilter(fragment, it)
}
