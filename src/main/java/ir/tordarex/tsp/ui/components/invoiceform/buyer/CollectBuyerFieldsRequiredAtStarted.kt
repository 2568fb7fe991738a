/*
 * Keeps the buyer form's name and phone fields and the tinb choice layout in step with a flow of
 * required flags while the owner is at least STARTED. Each flag marks both fields together and
 * toggles that layout.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import androidx.core.view.isGone
import ir.tordarex.tsp.utils.markRequired
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun collectBuyerFieldsRequiredAtStarted(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<Boolean>,
    fragment: BuyerInfoFormDialogFragment
) {
    // Collection restarts each time the owner reaches STARTED and is cancelled when it drops
    // below, so no views are touched while stopped.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // With collectLatest, the newest flag replaces any older one still being applied, so the
        // views end up matching the last emission.
        flow.collectLatest { isRequired ->
            fragment.binding.apply {
                textInputLayoutBuyerName.markRequired(isRequired)
                textInputLayoutBuyerPhone.markRequired(isRequired)
                // This is inverted: the tinb dilemma is hidden when the fields are required and shown
                // otherwise.
                layoutTinbDilemma.isGone = isRequired
            }
        }
    }
}
