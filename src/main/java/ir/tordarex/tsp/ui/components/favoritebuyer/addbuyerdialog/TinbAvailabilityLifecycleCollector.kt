/*
 * Collects the availability flow only while owner is at least STARTED, stopping when it drops
 * below STARTED and starting a fresh collection each time it returns.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun AddBuyersDialogFragment.collectTinbAvailabilityAtStarted(
    owner: LifecycleOwner,
    flow: Flow<Boolean>,
) {
    // Suspends until owner's lifecycle is destroyed, so the caller needs a coroutine of its own.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectTinbAvailabilityFlow(flow)
    }
}
