/*
 * A Runnable that turns off the progress indicator on the form fragment's next button when run.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import ir.tordarex.tsp.utils.setShowProgress

class HideNextButtonProgress(
    private val fragment: InvoiceFormContainerFragment
) : Runnable {
    override fun run() {
        fragment.binding.buttonNext.setShowProgress(false)
    }
}
