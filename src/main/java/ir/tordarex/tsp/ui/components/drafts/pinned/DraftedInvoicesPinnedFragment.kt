/*
 * Lists the pinned drafted invoices and handles the actions on each row. The fragment builds an
 * InvoiceDraftsAdapter whose callbacks send pin toggles and confirmed deletions to
 * DraftsViewModel. A row click first loads the user config and the profile, then navigates to the
 * invoice submit container with the draft as the reference invoice. While the view is STARTED or
 * later, it collects the view model's pinned-draft flow. Each successful list goes to the adapter
 * and sets the empty-state text, and each error is shown in a snackbar.
 */
package ir.tordarex.tsp.ui.components.drafts.pinned

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import dagger.hilt.android.AndroidEntryPoint

import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.FragmentDraftedPinnedInvoicesBinding
import ir.tordarex.tsp.domain.invoice.BuyerUseCase
import ir.tordarex.tsp.ui.components.activity.MainActivity
import ir.tordarex.tsp.ui.components.drafts.DraftedInvoicesContainerFragmentDirections
import ir.tordarex.tsp.ui.components.drafts.DraftsViewModel
import ir.tordarex.tsp.ui.components.drafts.InvoiceDraftsAdapter

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Binding inflation comes from the generated Hilt base class, so binding is only usable between
 * view creation and view destruction.
 */
@AndroidEntryPoint
class DraftedInvoicesPinnedFragment: Hilt_DraftedInvoicesPinnedFragment<FragmentDraftedPinnedInvoicesBinding>(
    FragmentDraftedPinnedInvoicesBinding::inflate
) {

    private val viewModel: DraftsViewModel by viewModels()


    /**
     * A new adapter and a new flow collection are created each time the view is recreated, and
     * both are tied to that view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerInvoiceDraftsAdapter = InvoiceDraftsAdapter(
            onItemClicked = { invoice ->
                lifecycleScope.launch {
                    // The config is loaded first and the profile second, and the list passed below
                    // keeps that order. onSuccess destructures the results as (config, taxpayer)
                    // and casts each one, so swapping the order would make those casts fail.
                    val configResult = viewModel.getUserConfig()
                    val taxPayerResult = viewModel.getUserProfile()

                    // Navigate only when both the config and the profile were loaded
                    Result.handleCumulativelyWithAdvisor(
                        listOf(configResult, taxPayerResult),
                        onSuccess = { results ->
                            val (config,taxpayer) = results
                            val action = DraftedInvoicesContainerFragmentDirections.actionDraftedInvoicesManagementFragmentToInvoiceSubmitContainer(
                                insType = InsType.NORMAL,
                                referenceInvoice = invoice,
                                userConfig = config as UserConfigEntity,
                                userProfile = taxpayer as AccountWithMeta
                            )

                            findNavController().navigate(action)
                        },
                        onError = {
                            lifecycleScope.launch {
                                // Only the first entry of the error list is shown.
                                MainActivity.showSnackbar(it.first())
                            }
                        },
                        onLoading = {}
                    )
                }
            },
            onItemPin = {
                viewModel.updateDraftedInvoice(it.copy(isPinned = !it.isPinned))
            },
            onItemDelete = {
                MaterialAlertDialogBuilder(
                    requireContext(),
                    R.style.TSP_Dialog_CustomAlertDialogTheme
                ).setTitle(R.string.are_you_sure_to_delete_item)
                    .setPositiveButton(R.string.confirm) { dialog, _ ->
                        viewModel.deleteDraftedInvoice(it)
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }.show()
            },
            onShowBuyer = {
                with(BuyerUseCase) { showBuyerInfo(it) }
            }
        )
        binding.recyclerInvoiceDrafts.adapter = recyclerInvoiceDraftsAdapter
        binding.recyclerInvoiceDrafts.layoutManager = LinearLayoutManager(requireContext())

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycleScope.launch {
                // repeatOnLifecycle cancels the collection when the view drops below STARTED and
                // starts it again on return. Each restart collects the flow again from its current
                // state.
                viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                    // collectLatest drops the handling of an older value as soon as a newer one
                    // arrives, so only the latest list is applied.
                    viewModel.listOfPinnedDraftedInvoiceStateFlow.collectLatest {
                        // For example, an empty list shows the no-item text, and a list of three
                        // drafts hides it and shows three rows.
                        it.handleWithAdvisor(
                            onSuccess = { list ->
                            recyclerInvoiceDraftsAdapter.submitList(list)
                            binding.textViewNoItemAvailable.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                        },
                            onError = {
                                lifecycleScope.launch {
                                    // The snackbar runs in the fragment's lifecycleScope rather
                                    // than the view's, so it can outlive the collection that
                                    // reported the error.
                                    MainActivity.showSnackbar(it)
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
