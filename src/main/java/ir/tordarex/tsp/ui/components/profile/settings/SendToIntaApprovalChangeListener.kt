/*
 * Forwards each check change to the view model's updateSendToIntaApproval with the new checked
 * state, with no local handling.
 */
package ir.tordarex.tsp.ui.components.profile.settings

import android.widget.CompoundButton

class SendToIntaApprovalChangeListener(
    val fragment: SettingsFragment,
): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.viewModel.updateSendToIntaApproval(isChecked)
    }
}
