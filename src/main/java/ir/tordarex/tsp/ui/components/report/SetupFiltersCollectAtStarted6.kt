package ir.tordarex.tsp.ui.components.report

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun setupFiltersCollectAtStarted6(
    main: LifecycleOwner,
    stateFlow: Flow<Any>,
    fragment: InvoicesReportFragment
) {
    // Collection runs only while STARTED; it is cancelled below that, restarted on return, and
    // this call suspends until destroyed.
    main.repeatOnLifecycle(Lifecycle.State.STARTED) {
        stateFlow.collectLatest(setupFiltersCollectAtStarted6Item(fragment))
    }
}

/**
 * The sixth filter collector's item: each bill range pair goes to [updateBillFilter].
 */
private fun setupFiltersCollectAtStarted6Item(fragment: InvoicesReportFragment): suspend (Any) -> Unit = {
    fragment.updateBillFilter(fragment, it)
}
