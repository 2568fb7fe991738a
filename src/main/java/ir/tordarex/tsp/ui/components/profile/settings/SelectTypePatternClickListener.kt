/*
 * Lets the user pick a type and pattern in a dialog and saves the choice through the settings
 * fragment's view model. On each click a SelectTypePatternDialogFragment is shown. Its callback
 * launches a coroutine in the fragment's lifecycle scope and sends the chosen values to
 * updateUserTypeAndPattern. On success the user config is refreshed and the dialog is closed. On
 * failure the dialog stays open and the button's progress is turned off.
 */
package ir.tordarex.tsp.ui.components.profile.settings

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.components.activity.MainActivity
import ir.tordarex.tsp.utils.setShowProgress
import kotlinx.coroutines.launch

internal class SelectTypePatternClickListener(
    private val fragment: SettingsFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The callback gets the two chosen values, which may be null, plus the dialog and the
        // button that triggered it.
        SelectTypePatternDialogFragment { inty, inp, dialog, button ->
            fragment.lifecycleScope.launch {
                fragment.viewModel
                    .updateUserTypeAndPattern(inty, inp)
                    .handleWithAdvisor(
                        {
                            Snackbar.make(
                                fragment.requireActivity().findViewById(android.R.id.content),
                                R.string.profile_config_updated_successfully,
                                Snackbar.LENGTH_SHORT
                            ).show()
                            // The cache update takes both values, so it is skipped when either one
                            // is null; the config flow is still refreshed.
                            if (inty != null && inp != null)
                                fragment.viewModel.updateForminatorCache(inty, inp)
                            fragment.viewModel.updateUserConfigFlow()
                            dialog?.dismiss()
                        },
                        {
                            // The failure message is shown from a separate coroutine in the same
                            // fragment lifecycle scope.
                            fragment.lifecycleScope.launch {
                                MainActivity.showSnackbar(
                                    R.string.profile_config_couldnt_be_updated
                                )
                            }
                            // Only the progress is turned off here and the dialog is not
                            // dismissed, so the user can retry from the same dialog.
                            button.setShowProgress(false)
                        }
                    )
            }

        }.show(
            fragment.childFragmentManager,
            "SelectTypePatternDialogFragment"
        )
    }
}
