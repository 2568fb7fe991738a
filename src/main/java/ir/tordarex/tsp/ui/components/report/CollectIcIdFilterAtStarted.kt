/*
 * Keeps the report fragment's IC id filter entry and its active-filter chip in step with a flow of
 * optional ids. It collects only while the owner is at least STARTED and suspends until the owner
 * is destroyed.
 */
package ir.tordarex.tsp.ui.components.report

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.components.report.filtering.IdFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun collectIcIdFilterAtStarted(
    main: LifecycleOwner,
    stateFlow: Flow<String?>,
    fragment: InvoicesReportFragment
) {
    main.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest cancels work for an older value when a newer one arrives; this block never
        // suspends, so each value is applied whole.
        stateFlow.collectLatest {
            // The stored entry follows each emitted value, and a null value is written as is.
            fragment.filterIds[IdFilter.IC_ID] = it
            fragment.binding.chipActiveIcIdFilter.apply {
                // Formatting also runs for null, but the chip is then hidden.
                text = fragment.getString(R.string.icid_formatted, it)
                // The chip is shown only while an IC id filter is set
                visibility = if (it == null) View.GONE else View.VISIBLE
            }
        }
    }
}
