/*
 * Dagger module that assembles a FormFragmentsFactory from providers for the four invoice form
 * fragments: cart list, primary info, payment and receipt.
 */
package ir.tordarex.tsp.di.ui

import dagger.Module
import dagger.Provides
import ir.tordarex.tsp.ui.components.invoiceform.FormFragmentsFactory
import javax.inject.Provider

@Module
class FragmentFactoryModule {
    /**
     * The arguments are passed to FormFragmentsFactory by position, so this order must match its
     * constructor.
     */
    @Provides
    fun formFragmentFactoryProvider(
        cartListFragment: Provider<CartListFragmentInterface>,
        primaryInfoFragment: Provider<PrimaryInfoFragmentInterface>,
        paymentFragment: Provider<PaymentFragmentInterface>,
        invoiceReceiptFragment: Provider<InvoiceReceiptFragmentInterface>
    ) = FormFragmentsFactory(
        cartListFragment,
        primaryInfoFragment,
        paymentFragment,
        invoiceReceiptFragment
    )
}
