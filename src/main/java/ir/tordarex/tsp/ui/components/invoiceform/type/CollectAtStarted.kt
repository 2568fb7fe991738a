/*
 * Shows or hides the invoice pattern section from a stream of invoice types while the lifecycle
 * owner is at least STARTED.
 */
package ir.tordarex.tsp.ui.components.invoiceform.type

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.intagrate.enums.IntyType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun InvoiceTypeSelectionFragment.collectAtStarted(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<IntyType?>,
) {
    // Collection is cancelled when the owner drops below STARTED and starts again each time it
    // returns, so hidden screens get no updates.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest cancels an unfinished setup when a newer type arrives, and a null type
        // hides layoutInvoicePattern.
        flow.collectLatest { invoiceType ->
            invoiceType?.also { type -> setupPatternSpinner(type) }
                ?: run { binding.layoutInvoicePattern.visibility = View.GONE }
        }
    }
}
