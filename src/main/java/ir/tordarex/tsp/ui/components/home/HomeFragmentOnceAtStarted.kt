package ir.tordarex.tsp.ui.components.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withStateAtLeast
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.AccountWithMeta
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
    owner.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
        value.handleWithAdvisor(AccountBinder(this), SnackbarShower(this))
    }
}
