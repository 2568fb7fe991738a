package ir.tordarex.tsp.ui.components.invoiceform.cart

import androidx.core.view.isVisible
import ir.tordarex.intagrate.enums.InsType

// Return and correction invoices can't take more stuff, so the add controls are disabled and hidden
internal fun CartListFragment.updateInsEnabled(ins: Int) {
    // Any ins code other than these two, unknown codes included, enables all three add buttons and
    // shows their layout.
    binding.buttonAddMoreStuffQrReader.isEnabled =
        ins !in listOf(InsType.RETURN.code, InsType.CORRECTION.code)
    binding.buttonAddMoreStuffQrCamera.isEnabled =
        ins !in listOf(InsType.RETURN.code, InsType.CORRECTION.code)
    binding.buttonAddMoreStuffManual.isEnabled =
        ins !in listOf(InsType.RETURN.code, InsType.CORRECTION.code)
    binding.layoutAddMoreStuff.isVisible =
        ins !in listOf(InsType.RETURN.code, InsType.CORRECTION.code)
}
