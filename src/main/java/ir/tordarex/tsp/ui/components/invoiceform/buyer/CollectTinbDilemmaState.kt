/*
 * Shows or hides the dilemma description and the unavailable checkbox according to BuyerUseCase's
 * dilemma check on each emitted TobType, collecting only while the owner is STARTED.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.intagrate.enums.TobType
import ir.tordarex.tsp.domain.invoice.BuyerUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun BuyerInfoFormDialogFragment.collectTinbDilemmaState(
    lifecycleOwner: LifecycleOwner,
    stateFlow: Flow<TobType>,
) {
    // With collectLatest, a newer TobType cancels any update still in progress for the previous
    // one.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        stateFlow.collectLatest { tobType ->
            val isThereDilemma = BuyerUseCase.isThereTinbDilemma(tobType)
            binding.textViewDilemmaDescription.isVisible = isThereDilemma
            binding.checkboxTinbUnavailable.isVisible = BuyerUseCase.isThereTinbDilemma(tobType)
        }
    }
}
