/*
 * Feeds invoice-list results into the fragment's open details sheet, and does nothing when no
 * sheet is visible. Collection runs only while the owner is at least STARTED, and `collectLatest`
 * lets a newer result replace handling of an older one. An error dismisses the sheet and shows a
 * generic snackbar. Loading asks the sheet to show its loading state. Success hands the first
 * invoice and the fragment's view model to the sheet.
 */
package ir.tordarex.tsp.ui.components.report

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.InvoiceListResponse
import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.components.activity.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class InvoicesReportViewCreatedCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Result<InvoiceListResponse>>,
    private val fragment: InvoicesReportFragment,
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest { result ->
                // Results only matter while the details sheet is on screen.
                if (fragment.openedSheet?.isVisible != true) return@collectLatest
                when (result) {
                    is Result.Error -> {
                        result.exception.printStackTrace()
                        fragment.openedSheet?.dismiss()
                        MainActivity.showSnackbar(R.string.something_went_wrong)
                    }

                    is Result.Loading -> {
                        fragment.openedSheet?.showLoading()
                    }

                    is Result.Success -> {
                        // Only the first item is used; a null or empty list yields null here.
                        val invoice = result.data.items?.firstOrNull()
                        // A missing invoice or a null `hei`/`taxid` is treated as unusable, so the
                        // sheet is closed rather than filled.
                        if (invoice == null || invoice.hei?.taxid == null) {
                            MainActivity.showSnackbar(R.string.taxid_is_empty_try_again)
                            fragment.openedSheet?.dismiss()
                            // Returning here keeps the dismissed sheet from receiving content.
                            return@collectLatest
                        }
                        fragment.openedSheet?.showFragmentContent(invoice, fragment.viewModel)
                    }
                }
            }
        }
    }
}
