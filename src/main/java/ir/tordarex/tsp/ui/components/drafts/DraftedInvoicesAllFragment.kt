/*
 * Lists every drafted invoice and connects each row's actions to DraftsViewModel. The four adapter
 * callbacks handle these actions: opening a draft for submission, toggling its pin, deleting it
 * after confirmation, and showing buyer details. The list itself comes from the view model's state
 * flow. That flow is collected only while the view is started, and each emission either refreshes
 * the adapter and the empty-state text or shows a snackbar with the error message.
 */
package ir.tordarex.tsp.ui.components.drafts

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
import ir.tordarex.tsp.databinding.FragmentDraftedAllInvoicesBinding
import ir.tordarex.tsp.domain.invoice.BuyerUseCase
import ir.tordarex.tsp.ui.components.activity.MainActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DraftedInvoicesAllFragment :
    Hilt_DraftedInvoicesAllFragment<FragmentDraftedAllInvoicesBinding>(FragmentDraftedAllInvoicesBinding::inflate) {
    /**
     * Scoped to this fragment, so the same view model serves the list collection and every row
     * callback.
     */
    private val viewModel: DraftsViewModel by viewModels<DraftsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Config is fetched before profile. The data list keeps that order, so index 0 is cast to
        // UserConfigEntity and index 1 to AccountWithMeta. Swapping the order would break those
        // casts.
        val draftedInvoiceAdapter = InvoiceDraftsAdapter({
            lifecycleScope.launch {
                val userConfigResult = viewModel.getUserConfig()
                val userProfileResult = viewModel.getUserProfile()

                // Navigate only when both results succeeded; otherwise show the first error's advice
                Result.handleCumulativelyWithAdvisor(listOf(userConfigResult, userProfileResult), { data ->
                    val userConfig = data[0]
                    val userProfile = data[1]
                    findNavController().navigate(
                        DraftedInvoicesContainerFragmentDirections.actionDraftedInvoicesManagementFragmentToInvoiceSubmitContainer(
                            insType = InsType.NORMAL,
                            referenceInvoice = it,
                            userConfig = userConfig as UserConfigEntity,
                            userProfile = userProfile as AccountWithMeta
                        )
                    )
                }, { messageIds ->
                    lifecycleScope.launch {
                        // Only the first advice message is shown, even when both results failed.
                        MainActivity.showSnackbar(messageIds.first())
                    }
                }, {})
            }
        }, {
            // Saves a copy with the pin flag inverted. The snackbar text matches the new state,
            // e.g. a pinned draft is saved unpinned and shows removed_from_pins.
            if (it.isPinned) {
                viewModel.updateDraftedInvoice(it.copy(isPinned = false))
                lifecycleScope.launch {
                    MainActivity.showSnackbar(R.string.removed_from_pins)
                }
            } else {
                viewModel.updateDraftedInvoice(it.copy(isPinned = true))
                lifecycleScope.launch {
                    MainActivity.showSnackbar(R.string.added_to_pins)
                }
            }
        }, {
            // The draft is deleted only from the positive button. Cancel just closes the dialog.
            MaterialAlertDialogBuilder(requireContext(), R.style.TSP_Dialog_CustomAlertDialogTheme)
                .setTitle(R.string.are_you_sure_to_delete_item)
                .setPositiveButton(R.string.confirm) { d, w ->
                    viewModel.deleteDraftedInvoice(it)
                    d.dismiss()
                }
                .setNegativeButton(R.string.cancel) { d, w ->
                    d.dismiss()
                }.show()
        }, {
            // Brings BuyerUseCase's members into scope so showBuyerInfo can be called with the
            // row's draft.
            with(BuyerUseCase) { showBuyerInfo(it) }
        })

        binding.recyclerInvoiceDrafts.adapter = draftedInvoiceAdapter
        binding.recyclerInvoiceDrafts.layoutManager = LinearLayoutManager(requireContext())
        viewLifecycleOwner.lifecycleScope.launch {
            val flow = viewModel.listOfAllDraftedInvoiceStateFlow
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection stops when the view drops below STARTED and restarts from the flow's
                // current value on the next start.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // collectLatest cancels handling of an older emission once a newer list
                    // arrives.
                    flow.collectLatest {
                        it.handleWithAdvisor({
                            draftedInvoiceAdapter.submitList(it)
                            val b = binding.textViewNoItemAvailable
                            // The "no item" text is shown only when the successful list is empty.
                            b.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                        }, {
                            lifecycleScope.launch {
                                MainActivity.showSnackbar(it)
                            }
                        })
                    }
                }
            }
        }
    }
}
