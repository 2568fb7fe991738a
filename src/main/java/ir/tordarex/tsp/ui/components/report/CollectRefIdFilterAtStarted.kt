/*
 * Runs collectRefIdFilterLatest over the given flow each time the owner reaches STARTED, and
 * cancels it whenever the owner drops below that state.
 */
package ir.tordarex.tsp.ui.components.report

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Suspends until the owner is destroyed, re-running the body at each STARTED.
 */
internal suspend inline fun InvoicesReportFragment.collectRefIdFilterAtStarted(
    owner: LifecycleOwner, flow: kotlinx.coroutines.flow.Flow<*>
) = owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    // The labelled this passes the fragment, not the coroutine scope that receives this block.
    collectRefIdFilterLatest(flow, this@collectRefIdFilterAtStarted)
}
