/*
 * Runs header-text collection only while the owner is STARTED, cancelling it on stop and
 * restarting it after each restart.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

private suspend fun BuyerInfoFormDialogFragment.collectBuyerHeaderTextsAtStarted(owner: LifecycleOwner, flow: Flow<*>) {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectBuyerHeaderTexts(flow)
    }
}
