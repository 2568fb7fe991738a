/*
 * Applies each account update to the settings screen by mirroring the selected tax file's VAT flag
 * onto the checkbox.
 */
package ir.tordarex.tsp.ui.components.profile.settings

import ir.tordarex.data.model.domain.AccountWithMeta

class AccountMetaObserver(
    val fragment: SettingsFragment,
): (AccountWithMeta) -> Unit {

    override fun invoke(accountWithMeta: AccountWithMeta) {
        fragment.binding.checkboxEnableTaxReceive.isChecked =
            accountWithMeta.selectedTaxFileResponse.isVatIncluded
        // Reassigned on every emission, so each new listener replaces the previous one.
        fragment.binding.editTextPrintConfig.setOnClickListener {
            PrinterConfigurationDialog(
                fragment.viewModel,
            ).show(fragment.childFragmentManager, "PRINTER_CONFIGURATION_DIALOG")
        }
    }
}
