/*
 * Builds the four invoice form step fragments through injected providers, so those fragments can
 * take constructor dependencies, and leaves every other class name to the default reflective
 * construction. Each provider is bound to an interface type, and the object it returns is cast to
 * Fragment before it goes back to the FragmentManager.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import ir.tordarex.tsp.di.ui.CartListFragmentInterface
import ir.tordarex.tsp.di.ui.InvoiceReceiptFragmentInterface
import ir.tordarex.tsp.di.ui.PaymentFragmentInterface
import ir.tordarex.tsp.di.ui.PrimaryInfoFragmentInterface
import ir.tordarex.tsp.ui.components.invoiceform.cart.CartListFragment
import ir.tordarex.tsp.ui.components.invoiceform.payment.PaymentFragment
import ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.PrimaryInfoFragment
import ir.tordarex.tsp.ui.components.invoiceform.receipt.InvoiceReceiptFragment
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Providers are held instead of fragment instances, so nothing is built until the FragmentManager
 * asks for a class by name.
 */
@Singleton
class FormFragmentsFactory @Inject constructor(
    private val cartListFragment: Provider<CartListFragmentInterface>,
    private val primaryInfoFragment: Provider<PrimaryInfoFragmentInterface>,
    private val paymentFragment: Provider<PaymentFragmentInterface>,
    private val invoiceReceiptFragment: Provider<InvoiceReceiptFragmentInterface>,
) : FragmentFactory() {

    /**
     * The FragmentManager calls this both when adding a fragment and when recreating saved
     * fragments. Any other class (the nav host, dialogs of the steps, which inherit this factory)
     * is built the default way.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Matching uses the exact JVM class name, so a subclass of one of these fragments gets
        // default construction.
        return when (className) {
            // The object bound to the interface must be a Fragment, or this cast throws
            // ClassCastException.
            CartListFragment::class.java.name -> cartListFragment.get() as Fragment
            PrimaryInfoFragment::class.java.name -> primaryInfoFragment.get() as Fragment
            PaymentFragment::class.java.name -> paymentFragment.get() as Fragment
            InvoiceReceiptFragment::class.java.name -> invoiceReceiptFragment.get() as Fragment
            else -> super.instantiate(classLoader, className)
        }
    }

}
