/*
 * Builds the four-step invoice submission flow. It installs the given fragment factory, replaces
 * the controller's navigation graph with cart list, primary info, payment and receipt
 * destinations, and returns a matching step entry for each one for a stepper. Each step's title
 * and id come from InvoiceSubmitDestinations. The returned list keeps the order in which the
 * fragments are registered.
 */
package ir.tordarex.tsp.domain.invoice

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.steppy.SteppyDestination
import ir.tordarex.tsp.ui.components.invoiceform.FormFragmentsFactory
import ir.tordarex.tsp.ui.components.invoiceform.cart.CartListFragment
import ir.tordarex.tsp.ui.components.invoiceform.payment.PaymentFragment
import ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.PrimaryInfoFragment
import ir.tordarex.tsp.ui.components.invoiceform.receipt.InvoiceReceiptFragment

object InvoiceSubmissionNavigationManager {

    fun initiateInvoiceFormNavGraph(
        navController: NavController,
        childFragmentManager: FragmentManager,
        fragmentFactory: FormFragmentsFactory,
        userConfigEntity: UserConfigEntity
    ): List<SteppyDestination> {
        val startDestination = InvoiceSubmitDestinations.CART_LIST
        val invoiceSubmissionSteps: MutableList<SteppyDestination> = mutableListOf()
        val context = navController.context
        navController.apply {
            // The factory is set before the graph is assigned, because assigning the graph shows
            // the start destination, and that fragment should already be built through this
            // factory.
            childFragmentManager.fragmentFactory = fragmentFactory
            // The builder lambda runs during createGraph, so the step list is filled as a side
            // effect while each destination is added, and CART_LIST is the start destination.
            graph = createGraph(startDestination = startDestination.id) {
                fragment<CartListFragment>(InvoiceSubmitDestinations.CART_LIST.id)
                invoiceSubmissionSteps += SteppyDestination(
                    context.getString(InvoiceSubmitDestinations.CART_LIST.titleRes),
                    InvoiceSubmitDestinations.CART_LIST.id
                )
                fragment<PrimaryInfoFragment>(InvoiceSubmitDestinations.PRIMARY_INFO.id)
                invoiceSubmissionSteps += SteppyDestination(
                    context.getString(InvoiceSubmitDestinations.PRIMARY_INFO.titleRes),
                    InvoiceSubmitDestinations.PRIMARY_INFO.id
                )
                fragment<PaymentFragment>(InvoiceSubmitDestinations.PAYMENT.id)
                invoiceSubmissionSteps += SteppyDestination(
                    context.getString(InvoiceSubmitDestinations.PAYMENT.titleRes),
                    InvoiceSubmitDestinations.PAYMENT.id
                )
                fragment<InvoiceReceiptFragment>(InvoiceSubmitDestinations.RECEIPT.id)
                invoiceSubmissionSteps += SteppyDestination(
                    context.getString(InvoiceSubmitDestinations.RECEIPT.titleRes),
                    InvoiceSubmitDestinations.RECEIPT.id
                )
            }
        }
        // Returns a read-only copy in which index 0 is the cart list and index 3 the receipt, the
        // same positions that InvoiceSubmitDestinations.getByPosition maps back to steps.
        return invoiceSubmissionSteps.toList()
    }
}
