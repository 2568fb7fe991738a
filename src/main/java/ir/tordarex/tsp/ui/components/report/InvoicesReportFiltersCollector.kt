/*
 * Mirrors a stream of optional start/end date pairs into the report fragment. Each pair is stored
 * as the fragment's filter bounds, toggles the date chip's activated state and the active-filter
 * chip's visibility, then sets a Persian-formatted label. `repeatOnLifecycle` restarts collection
 * each time the owner reaches STARTED and cancels it below that. `collectLatest` drops handling of
 * a pair once a newer one arrives. Because it writes to `fragment.binding`, the binding must exist
 * while collecting.
 */
package ir.tordarex.tsp.ui.components.report

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.tsp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import saman.zamani.persiandate.PersianDate

class InvoicesReportFiltersCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Pair<Long?, Long?>>,
    private val fragment: InvoicesReportFragment,
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest {
                val (startDate, endDate) = it
                fragment.filterStartDate = startDate
                fragment.filterEndDate = endDate
                // Setting either bound counts as an active filter; only both null hides the chip.
                if (startDate != null || endDate != null) {
                    fragment.binding.chipDateFilter.isActivated = true
                    fragment.binding.chipActiveDateFilter.visibility = View.VISIBLE
                } else {
                    fragment.binding.chipDateFilter.isActivated = false
                    fragment.binding.chipActiveDateFilter.visibility = View.GONE
                }
                val from = startDate?.let { fragment.persianDateFormat.format(PersianDate(it)) }
                val to = endDate?.let { fragment.persianDateFormat.format(PersianDate(it)) }
                // A single-day range shows just that date.
                if (from == to) {
                    // When both bounds are null, `from` and `to` are equal and the text becomes
                    // null, but the chip is already GONE.
                    fragment.binding.chipActiveDateFilter.text = from
                } else {
                    val fromText = if (from == null) "" else fragment.getString(R.string.from_formatted, from)
                    val toText = if (to == null) "" else fragment.getString(R.string.to_formatted, to)
                    // `trim` drops the space left by a missing side, so a start-only range shows
                    // just the "from" text.
                    fragment.binding.chipActiveDateFilter.text = "$fromText $toText".trim()
                }
            }
        }
    }
}
