/*
 * Keeps the report fragment's status filter chips in step with a flow of status lists while the
 * owner is at least STARTED.
 */
package ir.tordarex.tsp.ui.components.report

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.tsp.domain.invoice.InvoiceStatusManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectStatusFilterAtStarted(
    owner: LifecycleOwner,
    flow: Flow<List<String>?>,
    fragment: InvoicesReportFragment
) {
    // Collection is cancelled below STARTED and restarted on return.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collectLatest { status ->
            fragment.filterStatus =
                InvoiceStatusManager.StatusTag.entries.firstOrNull {
                    // If no tag matches, filterStatus is null and the chip text stays unchanged.
                    it.statuses == status
                }
            fragment.filterStatus?.let {
                fragment.binding.chipActiveStatusFilter.setText(
                    it.tagStringRes
                )
            }
            // Shown and activated whenever status is non-null, even if no tag matched.
            fragment.binding.chipActiveStatusFilter.visibility =
                if (status != null) View.VISIBLE else View.GONE
            fragment.binding.chipStatusFilter.isActivated = status != null
        }
    }
}
