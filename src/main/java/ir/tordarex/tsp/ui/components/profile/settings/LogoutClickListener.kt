/*
 * Asks for confirmation before logging out: a themed alert dialog whose confirm button calls the
 * view model's logout with the fragment and whose cancel button only closes the dialog.
 */
package ir.tordarex.tsp.ui.components.profile.settings

import android.view.View

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import ir.tordarex.tsp.R

class LogoutClickListener(
    val fragment: SettingsFragment,
): View.OnClickListener {
    override fun onClick(v: View?) {
        MaterialAlertDialogBuilder(
            fragment.binding.root.context,
            R.style.TSP_Dialog_CustomAlertDialogTheme
        )
            .setTitle(R.string.are_you_sure_to_logout)
            .setPositiveButton(R.string.confirm) { dialogInterface, _ ->
                fragment.viewModel.logoutUser(fragment)
                // Dismissed only after the logout call returns.
                dialogInterface.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
            .show()
    }
}
