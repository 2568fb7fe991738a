/*
 * Buyer helpers for invoices. One decides from a Forminator whether the tob field is mandatory.
 * One shows a read-only dialog of a draft's buyer fields. One tests whether a buyer type is PERSON
 * or NON_IRANIAN_NATIONALS, the tinb dilemma set.
 */
package ir.tordarex.tsp.domain.invoice

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ir.tordarex.data.forminator.model.Forminator
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
import ir.tordarex.intagrate.enums.TobType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogBuyerInfoBinding

object BuyerUseCase {
    /**
     * True only when the tob field config exists and is marked required; a null anywhere in the
     * chain gives false.
     */
    fun checkIfBuyerRequired(forminator: Forminator): Boolean {
        return forminator.buyerInfo?.fields?.get("tob")?.required == true
    }

    /**
     * Does nothing when the invoice has no hei block. Each text view is filled only when its value
     * is non-null; otherwise it keeps its layout default.
     */
    fun Fragment.showBuyerInfo(draftableSubmitInvoiceEntity: DraftableSubmitInvoiceEntity) {
        val buyerInfo = draftableSubmitInvoiceEntity.detailedInvoice.hei ?: return
        val dialogBuyerInfoBinding = DialogBuyerInfoBinding.inflate(layoutInflater)
        buyerInfo.buyerName?.let {
            dialogBuyerInfoBinding.textViewBuyerName.text = it
        }
        buyerInfo.tinb?.let {
            dialogBuyerInfoBinding.textViewTinb.text = it
        }
        // An unrecognised tob code shows the undefined label. With no tob, the bid row is hidden
        // because its label is chosen by tob.
        if (buyerInfo.tob != null) {
            dialogBuyerInfoBinding.textViewTob.text =
                getString(
                    TobType.get(
                        buyerInfo.tob!!
                    )?.nameStringRes ?: R.string.undefined
                )
            buyerInfo.bid?.let {
                // The bid label string holds one label per buyer type, separated by "/"
                dialogBuyerInfoBinding.textViewLabelBid.text =
                    getString(R.string.bid).split(Regex("/"))[buyerInfo.tob!!]
                dialogBuyerInfoBinding.textViewBid.text = buyerInfo.bid
            }
        } else
            dialogBuyerInfoBinding.tableRowBid.visibility = View.GONE
        buyerInfo.bpc?.let {
            dialogBuyerInfoBinding.textViewBpc.text = it
        }
        buyerInfo.bbc?.let {
            dialogBuyerInfoBinding.textViewBbc.text = it
        }
        MaterialAlertDialogBuilder(requireContext(), R.style.TSP_Dialog_CustomAlertDialogTheme)
            .setView(dialogBuyerInfoBinding.root)
            .show()
    }

    fun isThereTinbDilemma(tob: TobType) = tob in listOf(TobType.PERSON, TobType.NON_IRANIAN_NATIONALS)
}
