/*
 * Shows a paged list of temporary invoices and lets the user open one for editing or delete it.
 * onViewCreated calls updateTemporaryInvoiceLazily on the view model, builds the adapter with
 * click and delete callbacks, and switches the skeleton, swipe spinner and empty label from the
 * adapter's refresh load state. It then feeds the view model's paging flow into the adapter while
 * the view is at least STARTED. A click wraps the entry as a draftable invoice, loads user config
 * and profile, and navigates to the submit container only if both loads succeed. A delete asks for
 * confirmation, then collects a removal flow that drives the row's progress view.
 */
package ir.tordarex.tsp.ui.components.report

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.data.Result
import ir.tordarex.data.advisors.defaultAdvisorChainOfResponsibility
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
import ir.tordarex.data.model.entity.TemporaryInvoiceEntity
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.FragmentTemporaryInvoicesBinding
import ir.tordarex.tsp.ui.components.activity.MainActivity
import ir.tordarex.tsp.ui.components.report.temp.TemporaryInvoiceAdapter
import ir.tordarex.tsp.utils.navigateSafely
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TemporaryInvoicesFragment :
    ToggleMenuFragment,
    Hilt_TemporaryInvoicesFragment<FragmentTemporaryInvoicesBinding>(FragmentTemporaryInvoicesBinding::inflate) {

    /**
     * Navigates from the report. Kept here rather than handed in by the container, so that a page
     * the fragment manager restores navigates too.
     */
    private val navigateCallback: (NavDirections) -> Unit = { navDir ->
        findNavController().navigateSafely(R.id.invoicesReportActivity, navDir)
    }

    /**
     * Scoped to this fragment, so the same view model instance outlives view recreation and
     * configuration changes.
     */
    private val viewModel: TemporaryInvoicesViewModel by viewModels()

    override fun toggleFiltersModal() {
        // no-op
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called before the adapter and collector exist, so it runs once per view creation,
        // including after returning from the back stack.
        viewModel.updateTemporaryInvoiceLazily()

        val temporaryInvoiceAdapter = TemporaryInvoiceAdapter(
            this::onItemClick,
            this::onItemDelete
        ).also {
            binding.recyclerTemporaryInvoices.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerTemporaryInvoices.adapter = it
        }

        // handle swipe to refresh
        binding.layoutSwipeContainer.setOnRefreshListener {
            // Paging re-invokes the source; the load-state listener below is what clears
            // isRefreshing once the refresh ends in NotLoading or Error.
            temporaryInvoiceAdapter.refresh()
        }

        // show skeleton layout until the first load state arrives
        binding.skeletonLayout.visibility = View.VISIBLE

        // Only the refresh state is inspected, so append and prepend loads never touch the
        // skeleton or the empty label.
        temporaryInvoiceAdapter.addLoadStateListener {
            when (it.refresh) {
                is LoadState.Loading -> {
                    // if the list is empty -> show skeleton
                    if (temporaryInvoiceAdapter.itemCount == 0) {
                        // A reload over an already filled list keeps the rows visible instead of
                        // covering them with the skeleton.
                        binding.skeletonLayout.visibility = View.VISIBLE
                    }
                }

                is LoadState.NotLoading -> {
                    // there are no more pages or entire list has been retrieved successfully
                    // hide skeleton, hide swipe refresh and enable/disable no item available label
                    // depending on the amount of items existed
                    binding.skeletonLayout.visibility = View.GONE
                    binding.layoutSwipeContainer.isRefreshing = false
                    // For example, a refresh that returns zero rows shows the empty label, while
                    // one row hides it.
                    binding.textViewNoItemAvailable.visibility = if (temporaryInvoiceAdapter.itemCount == 0) View.VISIBLE else View.GONE
                }

                is LoadState.Error -> {
                    // there is an error while loading data
                    // hide skeleton and swipe refresh and show no item available label
                    binding.skeletonLayout.visibility = View.GONE
                    binding.layoutSwipeContainer.isRefreshing = false
                    // The empty label is shown on error even when rows from an earlier load are
                    // still displayed.
                    binding.textViewNoItemAvailable.visibility = View.VISIBLE
                }
            }
        }

        // binding view model to the adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return;
            // collectLatest cancels a pending submitData when a newer PagingData arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.temporaryInvoiceEntityPagingFlow.collectLatest {
                    temporaryInvoiceAdapter.submitData(it)
                }
            }
        }
    }

    private fun onItemClick(invoiceEntity: TemporaryInvoiceEntity) {
        lifecycleScope.launch {
            // convert temporary invoice entity to normal invoice entity
            val normalInvoiceEntity = invoiceEntity.toDetailedInvoice()

            val editableInvoiceEntity = DraftableSubmitInvoiceEntity(
                temporaryId = invoiceEntity.id,
                detailedInvoice = normalInvoiceEntity
            )

            // Both calls suspend in turn, and this order matters because the success data is read
            // back by index, config at 0 and profile at 1.
            val userConfigResult = viewModel.getUserConfig()
            val userProfileResult = viewModel.getUserProfile()

            // proceed only when every result succeeded; otherwise report the advised error
            val results = listOf(userConfigResult, userProfileResult)
            val errorHandlingMethod = Result.ErrorHandlingMethod.FIRST_ERROR_ONLY
            val advisor = defaultAdvisorChainOfResponsibility

            // Each result lands in exactly one of these lists, so allSucceeded holds only when
            // both loads returned Success.
            val successes = results.filter { it is Result.Success }
            val errors = results.filter { it is Result.Error }
            val loadings = results.filter { it is Result.Loading }

            val allSucceeded = successes.size == results.size
            // If either result is still Loading, neither branch below runs and the click has no
            // visible effect.
            val isLoading = loadings.isNotEmpty()
            val hasErrors = errors.isNotEmpty()

            if (allSucceeded) {
                val data = successes.map { (it as Result.Success).data }
                // The cast is nullable because a successful config load may carry null, which is
                // reported as a generic error rather than passed on.
                val userConfig = data[0] as UserConfigEntity?
                val userProfile = data[1] as AccountWithMeta

                if (userConfig == null) {
                    lifecycleScope.launch {
                        MainActivity.showSnackbar(ir.tordarex.data.R.string.generic_exception)
                    }
                } else {
                    val action = InvoicesContainerFragmentDirections
                        .actionInvoicesReportActivityToInvoiceSubmitContainer(
                            InsType.NORMAL,
                            editableInvoiceEntity,
                            userConfig,
                            userProfile
                        )

                    navigateCallback(action)
                }
            } else if (!isLoading && hasErrors) {
                // For example, if config succeeds and profile fails, errors holds only the profile
                // error, and its advice is what the snackbar shows.
                val advices = when (errorHandlingMethod) {
                    Result.ErrorHandlingMethod.FIRST_ERROR_ONLY ->
                        listOf(advisor.getExceptionAdvice((errors.first() as Result.Error).exception))
                    Result.ErrorHandlingMethod.ALL_ERRORS ->
                        errors.map { advisor.getExceptionAdvice((it as Result.Error).exception) }
                }
                // Only the first advice is shown, even if ALL_ERRORS had produced several.
                val advice = advices[0]
                lifecycleScope.launch {
                    MainActivity.showSnackbar(advice)
                }
            }
        }
    }

    /**
     * progress is the view supplied by the adapter for the tapped row; it stays visible while the
     * removal flow reports Loading.
     */
    private fun onItemDelete(invoiceEntity: TemporaryInvoiceEntity, progress: View) {
        MaterialAlertDialogBuilder(requireContext(), R.style.TSP_Dialog_CustomAlertDialogTheme)
            .setTitle(R.string.are_you_sure_to_delete_item)
            .setPositiveButton(R.string.confirm) { dialog, _ ->
                dialog.dismiss()

                // An entry with a null id is ignored after the dialog closes, so no removal is
                // requested.
                invoiceEntity.id?.let { invoiceId ->
                    val deletionFlow = viewModel.removeTemporaryInvoice(invoiceId)

                    // Launched in the view's scope, so collection is cancelled if the view is
                    // destroyed before the removal flow finishes.
                    viewLifecycleOwner.lifecycleScope.launch {
                        deletionFlow.collectLatest {
                            when (it) {
                                is Result.Loading -> progress.visibility = View.VISIBLE
                                is Result.Success -> {
                                    progress.visibility = View.GONE
                                    Snackbar.make(binding.root, R.string.removed_successfully, Snackbar.LENGTH_SHORT)
                                        .show()
                                    // Asks the view model to refresh only after a successful
                                    // removal; on error the list is left as it was.
                                    viewModel.refresh()
                                }
                                is Result.Error -> {
                                    progress.visibility = View.GONE
                                    Snackbar.make(binding.root, R.string.something_went_wrong, Snackbar.LENGTH_SHORT)
                                        .show()
                                }
                            }
                        }
                    }
                }
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
