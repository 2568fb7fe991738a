package ir.tordarex.tsp.ui.components.profile.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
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
import kotlinx.coroutines.flow.collectLatest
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
        val flyTypeSpinnerAdapter = SpinnerAdapter(
            context,
            FtType.entries.map { getString(it.nameStringRes) }
        )


        binding.layoutSettingContent.visibility = View.GONE
        binding.progressLoadingContent.visibility = View.VISIBLE


        // The state flow can hold null. Nulls are dropped so the binding block only ever runs with
        // a config.
        val flow = viewModel.userConfigEntityStateFlow.filterNotNull()

        // Collect the user config only while the view is at least started
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels handling of an older config when a newer one arrives, and
                // each emission rebinds every field from scratch.
                flow.collectLatest {
                    it.also {
                        binding.also { b ->
                            b.patternIsShown = it.patternFlightIsShown
                            b.shareUsageIsShown = !it.shareUsage
                            b.selectedPatternName = it.patternFlightName
                            b.selectedTypeName = it.ftTypeName
                            b.syncWithCalendarIsShown = it.syncWithCalendar
                            b.recurringEventsAreShown = it.shouldRecurringUserEvents
                            b.travelImplCountIsShown = it.shouldShowTravelImplementsCount
                            b.onlyFavoredEventsAreShown = it.shouldOnlyShowFavoredEvents
                            b.flyTypes = flyTypeSpinnerAdapter
                            binding.listener = this@SettingsFragment

                            binding.ftTypeSpinner.adapter = flyTypeSpinnerAdapter
                            (binding.ftTypeSpinner.getChildAt(0) as TextView).also {tw ->
                                tw.setTextAppearance(R.style.DotSelection)
                            }
                            // ftType is used directly as a spinner position, so it must be in 0
                            // until FtType.entries.size.
                            binding.ftTypeSpinner.setSelection(it.ftType)

                            // The listener is replaced on every emission so it holds the latest
                            // config rather than the first one.
                            binding.ftTypeSpinner.onItemSelectedListener = FlyTypeSelectedListener(this@SettingsFragment, it)
                        }
                    }
                }
            }
        }

    }

    /**
     * This runs on every stop, including when the app goes to the background, so local config
     * changes are pushed each time. The snackbar is shown without waiting for that update's
     * result.
     */
    override fun onStop() {
        super.onStop()
        viewModel.updateUserConfigFromLocal()
        Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.profile_config_updated_successfully, Snackbar.LENGTH_SHORT).show()
    }
}
