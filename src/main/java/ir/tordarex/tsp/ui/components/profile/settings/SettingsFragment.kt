/*
 * Shows the user's profile settings, backed by SettingsViewModel. When the view is created, the
 * content starts hidden and a loading indicator is shown. Non-null user configs from the view
 * model are then passed to one SettingsFragmentConfigCollector while the view is at least started.
 * Each time the fragment stops, it asks the view model to update the config from local data and
 * shows a success message.
 */
package ir.tordarex.tsp.ui.components.profile.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.intagrate.enums.FtType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.FragmentSettingsBinding
import ir.tordarex.tsp.di.ui.HomeFragmentInterface
import ir.tordarex.tsp.ui.generic.adapter.SpinnerAdapter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SettingsFragment: Hilt_SettingsFragment<FragmentSettingsBinding>(
    FragmentSettingsBinding::inflate
), HomeFragmentInterface {
    val viewModel by viewModels<SettingsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // Labels follow FtType.entries order, so spinner position i maps to FtType.entries[i].
        val flyTypeSpinnerAdapter = SpinnerAdapter(
            context,
            FtType.entries.map { getString(it.nameStringRes) }
        )


        // The screen starts in the loading state, with the content hidden and the progress
        // indicator visible.
        binding.layoutSettingContent.visibility = View.GONE
        binding.progressLoadingContent.visibility = View.VISIBLE


        // Null values from the state flow are dropped, so the collector only receives actual
        // configs.
        val flow = viewModel.userConfigEntityStateFlow.filterNotNull()

        // Collect the user config only while the view is at least started. Each config is rendered
        // by SettingsFragmentConfigCollector, which also attaches the screen's listeners; one
        // collector serves the whole view, so a restart does not attach them again.
        val lifecycleOwner = viewLifecycleOwner
        val configCollector = SettingsFragmentConfigCollector(this@SettingsFragment, flyTypeSpinnerAdapter)
        // The coroutine uses the view lifecycle's scope, so it is cancelled when the view is
        // destroyed, even if the fragment lives on.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(configCollector)
            }
        }

    }

    /**
     * This runs on every stop, including when the user leaves the screen without changing
     * anything.
     */
    override fun onStop() {
        super.onStop()
        viewModel.updateUserConfigFromLocal()
        // The message is shown right after the call returns, with no check of its outcome.
        Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.profile_config_updated_successfully, Snackbar.LENGTH_SHORT).show()
    }
}
