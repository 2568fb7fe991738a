/*
 * Shows one invoice's aggregated errors and warnings as a list page. The invoice and the report
 * view model come in through the secondary constructor. onViewCreated takes the invoice id, asks
 * the view model for a flow of results and collects it while the view is started. A loading result
 * shows the progress bar. A success hides it and either shows the no-error text or fills the
 * recycler with items sorted by type, while an error result only hides the progress bar.
 */
package ir.tordarex.tsp.ui.components.report.details

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.DetailedInvoice
import ir.tordarex.tsp.databinding.FragmentInvoiceDialogErrorsBinding
import ir.tordarex.tsp.ui.components.invoiceform.cart.InvoiceErrorsListAdapter
import ir.tordarex.tsp.ui.components.invoiceform.cart.InvoiceErrorsListAdapter.ErrorListItem
import ir.tordarex.tsp.ui.components.invoiceform.cart.InvoiceErrorsListAdapter.ErrorType
import ir.tordarex.tsp.ui.components.report.InvoicesReportViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InvoiceErrorsFragment() : Hilt_InvoiceErrorsFragment<FragmentInvoiceDialogErrorsBinding>(
    FragmentInvoiceDialogErrorsBinding::inflate
) {
    // A page restored by the fragment manager has neither; it goes with its sheet, which closes.
    private lateinit var detailedInvoice: DetailedInvoice
    private lateinit var viewModel: InvoicesReportViewModel

    /**
     * Sets both lateinit fields before the fragment is shown; onViewCreated reads them unchecked,
     * and reading an unset lateinit field throws.
     */
    constructor(detailedInvoice: DetailedInvoice, viewModel: InvoicesReportViewModel) : this() {
        this.detailedInvoice = detailedInvoice
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a null id nothing is requested, so the page keeps its inflated state.
        detailedInvoice.id?.let { invoiceId ->
            viewModel.getInvoiceAggregatedErrorsFlow(invoiceId).also {
                viewLifecycleOwner.lifecycleScope.launch {
                    // The flow is fetched once; collection stops when the view lifecycle drops
                    // below STARTED and starts again on the same flow when it returns.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // collectLatest cancels the handling of an older result when a newer one
                        // arrives.
                        it.collectLatest { response ->
                            when (response) {
                                is Result.Loading -> {
                                    binding.progressLoadingContent.isVisible = true
                                }

                                is Result.Success -> {
                                    binding.progressLoadingContent.isVisible = false
                                    // Each error becomes an item typed ERROR when isError() is
                                    // true and WARNING otherwise; sortedBy uses the enum's
                                    // declaration order, so the type declared first is listed
                                    // first.
                                    response.data.map {
                                        ErrorListItem(
                                            errorMessage = it.errorMessage, errorType =
                                            it.isError().let { isError ->
                                                if (isError) ErrorType.ERROR else ErrorType.WARNING
                                            },
                                            isRulesEngineError = it.isRulesEngineError
                                        )
                                    }.sortedBy { it.errorType }.let { errorList ->
                                        if (errorList.isEmpty()) {
                                            binding.textViewNoError.isVisible = true
                                        } else InvoiceErrorsListAdapter().also { errorAdapter ->
                                            binding.recyclerErrorsList.adapter = errorAdapter
                                            binding.recyclerErrorsList.layoutManager =
                                                LinearLayoutManager(context)
                                            errorAdapter.submitList(errorList)
                                        }
                                    }
                                }

                                is Result.Error -> {
                                    binding.progressLoadingContent.isVisible = false
                                }
                            }
                        }
                    }
                }
            }

        }
    }

}
