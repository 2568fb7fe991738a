/*
 * Opens the fiscal ID management dialog and, through the callback passed to it, copies the view
 * model's currently selected fiscal ID into the settings text field.
 */
package ir.tordarex.tsp.ui.components.profile.settings

import android.view.View

class FiscalIdsClickListener(
    val fragment: SettingsFragment,
): View.OnClickListener {
    override fun onClick(v: View?) {
        FiscalIdsManagementDialog(
            fragment.viewModel,
            {
                fragment.binding.editTextSetActiveFiscalId.setText(
                    fragment.viewModel.selectedFiscalIdStateFlow.value?.value
                )
            }
        )
            .show(fragment.childFragmentManager, FiscalIdsManagementDialog.TAG)
    }
}
