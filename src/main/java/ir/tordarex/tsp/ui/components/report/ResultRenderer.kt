/*
 * Shows a paging result on the invoices report screen: the list is visible only on success, the
 * message only on error, and loading starts the skeleton and swipe-refresh spinner.
 */
package ir.tordarex.tsp.ui.components.report

import android.view.View
import androidx.paging.PagingData
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.InvoiceSummaryItem
import ir.tordarex.tsp.ui.components.report.details.InvoicesReportPagingDataAdapter

class ResultRenderer(
    private val fragment: InvoicesReportFragment,
    private val adapter: InvoicesReportPagingDataAdapter
) {
    suspend fun render(result: Result<PagingData<InvoiceSummaryItem>>) {
        // Loading hides both the list and the message.
        fragment.binding.recyclerViewInvoicesReport.visibility =
            if (result is Result.Success) View.VISIBLE else View.GONE
        fragment.binding.textViewInfoMessage.visibility =
            if (result is Result.Error) View.VISIBLE else View.GONE

        when (result) {
            is Result.Success -> {
                // Both finished states stop the skeleton and spinner that the Loading branch
                // started.
                fragment.binding.skeletonLayout.stopLoading()
                fragment.binding.layoutSwipeContainer.isRefreshing = false
                adapter.submitData(result.data)
            }
            is Result.Error -> {
                fragment.binding.skeletonLayout.stopLoading()
                fragment.binding.layoutSwipeContainer.isRefreshing = false
                // The user sees only a generic message, and the exception goes only to the stack
                // trace.
                fragment.binding.textViewInfoMessage.text =
                    fragment.getString(ir.tordarex.tsp.R.string.something_went_wrong)
                result.exception.printStackTrace()
            }
            is Result.Loading -> {
                fragment.binding.skeletonLayout.startLoading()
                fragment.binding.layoutSwipeContainer.isRefreshing = true
            }
        }
    }
}
