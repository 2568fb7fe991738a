package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.BuyerInquiry
import ir.tordarex.tsp.utils.NetworkErrorUi
import ir.tordarex.tsp.utils.setShowProgress
import ir.tordarex.tsp.utils.showNetworkRequestErrorMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class InquiryResultCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Result<BuyerInquiry>?>,
    private val fragment: AddBuyersDialogFragment,
) {
    suspend fun collect() {
        // Suspends until the owner is destroyed. Collection runs while it exists, not again on each
        // return to STARTED, where the idle state would clear the typed economic code.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            flow.collectLatest { event ->
                with(fragment.binding) {
                    // Progress shows only for a loading result. A null event counts as idle, so
                    // every branch below also resets the button.
                    buttonInquiry.setShowProgress(event?.isLoading == true)
                    when (event) {
                        is Result.Success -> fragment.fillInquiryResultTable(event.data)
                        is Result.Loading -> fragment.clearInquiryTable()
                        is Result.Error -> {
                            fragment.showNetworkRequestErrorMessage(
                                event.exception,
                                NetworkErrorUi.TOAST,
                                BuyerInquiryErrorHandler(fragment)
                            )
                            // Cleared after the message so stale results never stay beside an
                            // error.
                            fragment.clearInquiryTable()
                        }
                        null -> {
                            // No inquiry in progress: reset the input and the result table
                            editTextTinbInquiry.setText("")
                            fragment.clearInquiryTable()
                        }
                    }
                }
            }
        }
    }
}
