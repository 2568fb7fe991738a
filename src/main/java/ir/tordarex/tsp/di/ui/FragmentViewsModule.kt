/*
 * Dagger module binding each invoice form fragment interface, and the invoice summary dialog
 * interface, to its concrete class. None of these methods carries a scope, so each injection or
 * Provider.get() builds a fresh instance. The form factory and the activity's factory therefore
 * get new fragments each time they ask for one.
 */
package ir.tordarex.tsp.di.ui

import dagger.Module
import dagger.Provides
import ir.tordarex.tsp.ui.components.invoiceform.cart.CartListFragment
import ir.tordarex.tsp.ui.components.invoiceform.payment.PaymentFragment
import ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.PrimaryInfoFragment
import ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.summary.InvoiceSummaryDialogFragment
import ir.tordarex.tsp.ui.components.invoiceform.receipt.InvoiceReceiptFragment

@Module
object FragmentViewsModule {
    /**
     * Returns a new dialog on every request, so a caller that needs the same dialog again must
     * keep the first instance.
     */
    @Provides
    fun bindInvoiceSummaryDialogInterface(): InvoiceSummaryDialogInterface =
        InvoiceSummaryDialogFragment()

    @Provides
    fun cartListFragment(): CartListFragmentInterface = CartListFragment()

    @Provides
    fun primaryInfoFragment(): PrimaryInfoFragmentInterface = PrimaryInfoFragment()

    @Provides
    fun paymentFragment(): PaymentFragmentInterface = PaymentFragment()

    @Provides
    fun invoiceReceiptFragment(): InvoiceReceiptFragmentInterface = InvoiceReceiptFragment()
}
