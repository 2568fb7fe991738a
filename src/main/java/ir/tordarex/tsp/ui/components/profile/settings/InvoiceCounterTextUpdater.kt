/*
 * Writes each invoice counter value it receives into the counter text field as plain text.
 */
package ir.tordarex.tsp.ui.components.profile.settings

import ir.tordarex.commons.utils.extensions.primitives.toPlainString

class InvoiceCounterTextUpdater(
    val fragment: SettingsFragment,
): (Int) -> Unit {
    override fun invoke(count: Int) {
        fragment.binding.editTextInvoiceCounter.setText(count.toPlainString())
    }
}
