/*
 * Runs with the result of the draft read and shows a yes/no dialog when there is a draft to offer.
 * Yes hands the combined config and profile flows and the draft to collectRecoveredDraft. No saves
 * a copy through the view model.
 */
package ir.tordarex.tsp.ui.components.home

import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
import kotlinx.coroutines.launch
import ir.tordarex.tsp.R

/**
 * Offers to reopen the last abandoned draft. "Yes" opens the invoice form with it; "no" marks the
 * draft so it is not offered again.
 */
internal class OnViewCreatedSuccess(private val fragment: HomeFragment) :
    (DraftableSubmitInvoiceEntity?) -> Unit {

    override fun invoke(draft: DraftableSubmitInvoiceEntity?) {
        // A null draft, or one already declined, returns before any dialog is built.
        if (draft == null || draft.dontAskAgain) return
        // Because the dialog is not cancelable, it closes only through one of its two buttons.
        MaterialAlertDialogBuilder(fragment.requireContext(), R.style.TSP_Dialog_CustomAlertDialogTheme)
            .setMessage(R.string.do_you_want_to_continue_discarded_invoice)
            .setCancelable(false)
            .setPositiveButton(R.string.yes) { _, _ ->
                val owner = fragment.viewLifecycleOwner
                // The view lifecycle owner is read when yes is tapped, so the coroutine belongs to
                // the current view and ends with it.
                owner.lifecycleScope.launch {
                    fragment.collectRecoveredDraft(
                        combineSubmitSources(
                            fragment.viewModel.getUserConfig(),
                            fragment.viewModel.getUserProfile()
                        ),
                        owner,
                        draft
                    )
                }
            }
            .setNegativeButton(R.string.no) { _, _ ->
                fragment.viewModel.updateDraftedSubmitInvoice(draft.copy(dontAskAgain = true))
            }
            .show()
    }
}
