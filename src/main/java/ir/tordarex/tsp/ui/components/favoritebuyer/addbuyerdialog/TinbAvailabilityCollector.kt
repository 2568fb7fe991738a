/*
 * Shows the Tinb dilemma layout only while Tinb is available; when it becomes unavailable, the
 * view model's unavailable state is reset to false.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import android.view.View

internal fun AddBuyersDialogFragment.onTinbAvailabilityChanged(isAvailable: Boolean) {
    binding.run {
        layoutTinbDilemma.visibility = if (isAvailable) View.VISIBLE else View.GONE

        if (isAvailable.not()) {
            viewModel.updateTinbUnavailableState(false)
        }
    }
}
