/*
 * Runs the home screen. Once the view exists it shows the version name, starts collecting the user
 * profile and reads the last draft once, passing the result to OnViewCreatedDoOnce. Each
 * destination button goes through navigate(), while the submit-invoice button launches a
 * coroutine. goToSubmitInvoice combines the user config and profile flows and hands them to
 * NavigateAsNewInvoiceCollector.
 */
package ir.tordarex.tsp.ui.components.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.tsp.BuildConfig
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.FragmentHomeBinding
import ir.tordarex.tsp.di.ui.HomeFragmentInterface
import ir.tordarex.tsp.utils.doOnceAtStarted
import ir.tordarex.tsp.utils.navigateSafely
import kotlinx.coroutines.launch

/**
 * The dashboard: shows the account, offers to recover the last abandoned draft and opens each
 * area of the app.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate),
    HomeFragmentInterface {

    /**
     * Scoped to this fragment. OnViewCreatedSuccess reads its flows and stores a declined draft
     * through it.
     */
    val viewModel: HomeViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The version name is substituted into a formatted string resource.
        binding.textViewAppVersion.text =
            getString(R.string.version_name_formatted, BuildConfig.VERSION_NAME)

        // Launched on the view lifecycle scope, so it is cancelled when the view is destroyed and
        // launched again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            collectOnceAtStarted(viewModel.getUserProfile(), viewLifecycleOwner)
        }
        // The draft result and this fragment are given to OnViewCreatedDoOnce, whose instance is
        // invoked at once.
        viewModel.readDraftedSubmitInvoice().doOnceAtStarted(viewLifecycleOwner) {
            OnViewCreatedDoOnce(it, this)()
        }

        binding.buttonGotoSubmitInvoice.setOnClickListener {
            // Opening the form suspends, so each click starts its own coroutine that is cancelled
            // with the view.
            viewLifecycleOwner.lifecycleScope.launch { openSubmitInvoice() }
        }
        binding.buttonGotoDraftedInvoicesManagement.setOnClickListener {
            navigate(HomeFragmentDirections.actionHomeFragmentToDraftedInvoicesManagement())
        }
        binding.buttonGotoFavoriteBuyer.setOnClickListener {
            navigate(HomeFragmentDirections.actionHomeFragmentToBuyersManagementFragment())
        }
        binding.buttonGotoFavoriteGoods.setOnClickListener {
            navigate(HomeFragmentDirections.actionHomeFragmentToFavoritesFragment())
        }
        binding.buttonGotoInvoicesList.setOnClickListener {
            navigate(HomeFragmentDirections.actionHomeFragmentToInvoicesReportActivity())
        }
        binding.buttonGotoSettings.setOnClickListener {
            navigate(HomeFragmentDirections.actionHomeFragmentToSettingsFragment())
        }
    }

    /**
     * Starts a new invoice: straight into the form when the backend fixed type and pattern,
     * otherwise through the type selection.
     */
    suspend fun goToSubmitInvoice() = NavigateAsNewInvoiceCollector(
        combineSubmitSources(viewModel.getUserConfig(), viewModel.getUserProfile()),
        viewLifecycleOwner,
        this
    ).invokeSuspend()

    /**
     * Every destination button passes R.id.homeFragment along with its direction.
     */
    private fun navigate(direction: NavDirections) =
        findNavController().navigateSafely(R.id.homeFragment, direction)
}
