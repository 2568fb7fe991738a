/*
 * Turns on the invoice dialog's follow-up action buttons according to which subjects the view
 * model reports as eligible for the tax id. Each recognised subject makes its button fully opaque
 * and attaches a click handler. Cancellation asks for confirmation, then calls the view model.
 * Correction, return and repeat each build a navigation direction around the invoice. The
 * navigating handlers close the dialog before passing the direction to the navigation callback.
 */
package ir.tordarex.tsp.ui.components.report.details

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.domain.DetailedInvoice
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.components.report.InvoicesContainerFragmentDirections

/**
 * Suspends while the eligibility check runs; any result other than Result.Success returns before a
 * button changes, so the cancel, edit and return buttons keep their prior state.
 */
internal suspend fun InvoiceBaseInfoFragment.applyReferralActions(
    taxid: String?,
    userConfig: UserConfigEntity,
    userProfile: AccountWithMeta
) {
    // taxid.toString() turns a null tax id into the text "null", so the check still runs and
    // receives that string.
    val referralCheck = viewModel.canBeUsedAsReferral(taxid.toString())
    if (referralCheck !is Result.Success) return
    val referralAvailability = referralCheck.data.items
        .filter { it.isEligible }
        .map { it.subject }

    // Subjects are matched by exact string, so unknown subjects are ignored and a subject listed
    // twice has the same effect as once.
    if ("subject3" in referralAvailability) {
        binding.buttonCancelInvoice.alpha = 1f
        binding.buttonCancelInvoice.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext(), R.style.TSP_Dialog_CustomAlertDialogTheme)
                .setMessage(R.string.invoice_cancellation_confirmation_message)
                .setPositiveButton(R.string.cancellation) { _, _ ->
                    viewModel.cancelInvoice(detailedInvoice)
                    closeDialogCallback.invoke()
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                }
                .show()
        }
    }

    if ("subject2" in referralAvailability) {
        binding.buttonEditInvoice.alpha = 1f
        binding.buttonEditInvoice.setOnClickListener {
            // Correction and return differ only in the InsType passed; both wrap the unchanged
            // invoice, leaving the first three draft fields null.
            val navDirection = InvoicesContainerFragmentDirections
                .actionInvoicesReportActivityToInvoiceSubmitContainer(
                    InsType.CORRECTION,
                    DraftableSubmitInvoiceEntity(
                        null,
                        null,
                        null,
                        detailedInvoice
                    ),
                    userConfig,
                    userProfile,
                )
            closeDialogCallback.invoke()
            navigateCallback.invoke(navDirection)
        }
    }

    if ("subject4" in referralAvailability) {
        binding.buttonReturnFromSale.alpha = 1f
        binding.buttonReturnFromSale.setOnClickListener {
            val navDirection = InvoicesContainerFragmentDirections
                .actionInvoicesReportActivityToInvoiceSubmitContainer(
                    InsType.RETURN,
                    DraftableSubmitInvoiceEntity(
                        null,
                        null,
                        null,
                        detailedInvoice
                    ),
                    userConfig,
                    userProfile,
                )
            closeDialogCallback.invoke()
            navigateCallback.invoke(navDirection)
        }
    }

    // repeat
    if (detailedInvoice.hei?.ins == InsType.NORMAL.code) {
        // The repeat button is shown through visibility rather than alpha. It depends only on the
        // header's ins code equalling the normal type, not on the eligibility list, so a null
        // header leaves it untouched.
        binding.buttonRepeatInvoice.visibility = View.VISIBLE
        binding.buttonRepeatInvoice.setOnClickListener {

            // The copy keeps header (without irtaxid) and items but drops the extensions (the
            // buyer's name and phone among them) and all payments.
            val invoice = DetailedInvoice(
                hei = detailedInvoice.hei?.copy(irtaxid = null),
                bei = detailedInvoice.bei,
                eei = null,
                pei = listOf(),
            )



            // The submission starts as a normal invoice built from the trimmed copy, so the
            // original invoice object is not handed on.
            val navDirection = InvoicesContainerFragmentDirections
                .actionInvoicesReportActivityToInvoiceSubmitContainer(
                    InsType.NORMAL,
                    DraftableSubmitInvoiceEntity(
                        null,
                        null,
                        null,
                        invoice
                    ),
                    userConfig,
                    userProfile,
                )
            // Every navigating handler here closes the dialog first and only then navigates.
            closeDialogCallback.invoke()
            navigateCallback.invoke(navDirection)
        }
    }

}
