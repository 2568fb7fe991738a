/*
 * Turns each next-press event from a flow into a computation-and-validation run on the fragment
 * and forwards the resulting allowed flag, with the fragment's destination, to the invoice view
 * model.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitUseCase
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceSubmitEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects `InvoiceSubmitEvents.NextPressed` while the owner is started, runs the computation and
 * validation step and reports the result back to the invoice view model.
 */
internal class CartListFragmentNextPressedCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Any?>,
    private val fragment: CartListFragment,
) {

    suspend fun collect() {
        // repeatOnLifecycle suspends until the owner is destroyed, so collect must run in its own
        // coroutine; collection is cancelled below STARTED and restarted on return.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels handling of an earlier press still in progress when a newer
            // event arrives.
            flow.collectLatest { event ->
                event as InvoiceSubmitEvents.NextPressed
                // with brings InvoiceSubmitUseCase into scope so its member extension can be
                // called on the fragment.
                with(InvoiceSubmitUseCase) {
                    fragment.callComputationAndValidation(
                        fragment.invoiceSubmitViewModel,
                        fragment.onlineChecker,
                        false,
                        true,
                    ) { allowed ->
                        fragment.invoiceSubmitViewModel.sendValidationResult(
                            fragment.destinationEnum,
                            allowed,
                        )
                    }
                }
            }
        }
    }
}
