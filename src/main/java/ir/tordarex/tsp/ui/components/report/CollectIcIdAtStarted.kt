/*
 * Feeds a flow of optional IC IDs into the fragment's filterIds under IC_ID and into its active IC
 * ID chip, which is shown for a value and hidden when the value is null.
 */
package ir.tordarex.tsp.ui.components.report

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.components.report.filtering.IdFilter
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends until the owner is destroyed: collection stops when the owner drops below STARTED and
 * begins again each time it returns to STARTED.
 */
private suspend inline fun InvoicesReportFragment.collectIcIdAtStarted(
    owner: LifecycleOwner, flow: kotlinx.coroutines.flow.Flow<String?>
) = owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    flow.collectLatest {
        filterIds[IdFilter.IC_ID] = it
        binding.chipActiveIcIdFilter.text = getString(R.string.icid_formatted, it)
        binding.chipActiveIcIdFilter.visibility = if (it == null) View.GONE else View.VISIBLE
    }
}
