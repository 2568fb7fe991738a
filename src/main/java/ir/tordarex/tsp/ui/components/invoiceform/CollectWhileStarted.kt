/*
 * Collects the form flow only while the owner is at least STARTED. The first value hides the
 * loading view, shows the content and calls init() on the fragment. Every later value shows an
 * update snackbar and navigates the fragment to itself, passing along the in-progress invoice and
 * the current step.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import ir.tordarex.data.forminator.model.Forminator
import ir.tordarex.tsp.R
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitDestinations
import ir.tordarex.tsp.ui.components.activity.MainActivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun LifecycleOwner.collectWhileStarted(
    flow: Flow<Forminator?>,
    fragment: InvoiceFormContainerFragment
) {
    // Collection restarts each time the owner returns to STARTED. Because isUiInitialized lives on
    // the fragment, a value received after a restart takes the reload branch rather than init.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest cancels the block for a value that a newer one replaces. The reload work
        // is launched in fragment.lifecycleScope, so it keeps running after that cancellation.
        flow.collectLatest { forminator ->
            if (fragment.isUiInitialized.compareAndSet(false, true)) {
                // compareAndSet lets exactly one value take this branch, even when values arrive
                // close together.
                fragment.binding.progressLoadingContent.visibility = View.GONE
                fragment.binding.layoutContainerContent.visibility = View.VISIBLE
                fragment.init()
            } else {
                // The form changed after the first load: reopen this screen at the current step
                fragment.lifecycleScope.launch {
                    MainActivity.showSnackbar(R.string.form_is_updated)
                    // If getPositionById returns null, the reopened form starts at step 0.
                    val pagerCurrentPosition = InvoiceSubmitDestinations.getPositionById(
                        fragment.navController.currentDestination?.id
                    ) ?: 0

                    // referenceInvoice is copied with the current detailed invoice and position as
                    // abandonedStep, so the new screen can resume where the user was.
                    val action = InvoiceFormContainerFragmentDirections
                        .actionInvoiceFormContainerFragmentSelf(
                            insType = fragment.invoiceSubmitViewModel.ins,
                            referenceInvoice = fragment.invoiceSubmitViewModel.referenceInvoice.copy(
                                detailedInvoice = fragment.invoiceSubmitViewModel
                                    .currentDetailedInvoice,
                                abandonedStep = pagerCurrentPosition
                            ),
                            userConfig = fragment.invoiceSubmitViewModel.userConfigEntity,
                            userProfile = fragment.invoiceSubmitViewModel.userProfile
                        )

                    fragment.findNavController().navigate(action)
                }
            }
        }
    }
}
