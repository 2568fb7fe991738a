@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ir.tordarex.tsp.ui.components.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.suspendWithStateAtLeastUnchecked
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.AccountWithMeta
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Takes the first value of [flow] and handles it once [owner] is at least
 * [Lifecycle.State.STARTED]: a loaded account is bound to the view, an error is shown
 * as a snackbar.
 */
internal suspend fun HomeFragment.collectOnceAtStarted(
    flow: Flow<Result<AccountWithMeta>>,
    owner: LifecycleOwner,
) {
    // Only the first emission is handled, and this suspends until the flow emits; later values are
    // ignored.
    val value = flow.first()
    val adviseLifecycle = owner.lifecycle
    val targetState = Lifecycle.State.STARTED
    require(targetState >= Lifecycle.State.CREATED) {
        "target state must be CREATED or greater, found $targetState"
    }
    val dispatcher = Dispatchers.Main.immediate
    // Already on the main thread, so the lifecycle state can be checked directly without
    // dispatching.
    if (!dispatcher.isDispatchNeeded(currentCoroutineContext())) {
        if (adviseLifecycle.currentState == Lifecycle.State.DESTROYED) {
            // A destroyed lifecycle never reaches STARTED, so waiting would never finish.
            throw LifecycleDestroyedException()
        } else if (adviseLifecycle.currentState >= targetState) {
            val advisor = AccountBinder(this)
            val notify = SnackbarShower(this)
            value.handleWithAdvisor(advisor, notify)
        } else {
            // The third argument tells the helper whether a dispatch is needed; false because this
            // already runs on the main dispatcher.
            suspendWithStateAtLeastUnchecked(
                adviseLifecycle,
                targetState,
                false,
                dispatcher
            ) {
                value.handleWithAdvisor(AccountBinder(this), SnackbarShower(this))
            }
        }
    } else {
        // Off the main thread, the helper switches to Main.immediate before checking the state and
        // running the block.
        suspendWithStateAtLeastUnchecked(
            adviseLifecycle,
            targetState,
            true,
            dispatcher
        ) {
            value.handleWithAdvisor(AccountBinder(this), SnackbarShower(this))
        }
    }
}
