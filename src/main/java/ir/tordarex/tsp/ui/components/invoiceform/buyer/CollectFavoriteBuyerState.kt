/*
 * Collects favorite-buyer lookup results while the given lifecycle owner is at least STARTED,
 * filling the buyer form when a buyer arrives and reporting success or failure to the user with a
 * short snackbar anchored to the activity's content view.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import ir.tordarex.data.model.entity.FavoriteBuyerEntity
import ir.tordarex.tsp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun BuyerInfoFormDialogFragment.collectFavoriteBuyerState(
    lifecycleOwner: LifecycleOwner,
    stateFlow: Flow<FavoriteBuyerEntity?>,
) {
    // Collection is cancelled when the owner drops below STARTED and restarts when it returns, so
    // the form is only touched while started; this call suspends until the owner is destroyed.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        stateFlow.collectLatest {
            if (it != null) {
                setFormFields(it)

                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    R.string.added_successfully,
                    Snackbar.LENGTH_SHORT
                ).show()
            } else {
                // A null emission counts as a failure and leaves the form fields unchanged.
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    R.string.something_went_wrong,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }
}
