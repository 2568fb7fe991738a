/*
 * Feeds a flow of optional tax IDs into filterIds under TAX_ID and into the active tax ID chip,
 * which is hidden whenever the latest value is null.
 */
package ir.tordarex.tsp.ui.components.report

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.components.report.filtering.IdFilter
import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun InvoicesReportFragment.collectTaxIdAtStarted(
    owner: LifecycleOwner, flow: kotlinx.coroutines.flow.Flow<String?>
) = owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    // collectLatest cancels the block for an older value once a newer one arrives, so the map and
    // chip end on the latest ID.
    flow.collectLatest {
        filterIds[IdFilter.TAX_ID] = it
        binding.chipActiveTaxIdFilter.text = getString(R.string.taxid_formatted, it)
        binding.chipActiveTaxIdFilter.visibility = if (it == null) View.GONE else View.VISIBLE
    }
}
