/*
 * Fills the add-buyer dialog's buyer fields from each inquiry the flow emits, collecting only
 * while the lifecycle owner is at least STARTED.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.data.model.domain.BuyerInquiry
import ir.tordarex.intagrate.enums.TobType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class InquiryBuyerCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<BuyerInquiry?>,
    private val fragment: AddBuyersDialogFragment,
) {
    suspend fun collect() {
        // Suspends until the owner is destroyed, and collection restarts each time the owner
        // returns to STARTED.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest { buyerInquiry ->
                val economicCode = buyerInquiry?.economicCode
                with(fragment.binding) {
                    // A null inquiry only clears the economic code, leaving the other fields as
                    // they were.
                    editTextTinb.setText(economicCode ?: "")
                    if (buyerInquiry != null) {
                        // An unrecognized buyer type leaves the type field unchanged.
                        TobType.get(buyerInquiry.buyerType)?.let {
                            parametricInputTob.setText(fragment.getString(it.nameStringRes))
                        }
                        editTextBuyerName.setText(buyerInquiry.buyerName)
                        editTextBid.setText(buyerInquiry.buyerNationalId)
                        editTextBpc.setText(buyerInquiry.buyerPostalCode)
                    }
                }
            }
        }
    }
}
