/*
 * Mirrors each emitted Boolean onto the unavailable checkbox's checked state while the owner is
 * STARTED.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun BuyerInfoFormDialogFragment.collectTinbUnavailableState(
    lifecycleOwner: LifecycleOwner,
    stateFlow: Flow<Boolean>,
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        stateFlow.collectLatest {
            // Setting isChecked from code still notifies any attached change listener whenever the
            // state actually changes.
            binding.checkboxTinbUnavailable.isChecked = it
        }
    }
}
