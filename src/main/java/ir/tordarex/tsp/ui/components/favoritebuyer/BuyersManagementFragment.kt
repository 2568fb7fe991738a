/*
 * Shows a searchable list of favorite buyers and lets the user add, edit and remove them through
 * the view model. Callbacks built in onViewCreated pass add, edit and delete actions to the view
 * model. A shared message variable holds the snackbar text to show when the view model later
 * reports a successful submit. Two collectors tied to the view lifecycle react to that submit
 * result and to the combined list and loading state. Search text feeds the view model's filter,
 * and onResume reloads the list each time the screen resumes.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.data.model.entity.FavoriteBuyerEntity
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.FragmentBuyersManagementBinding
import ir.tordarex.tsp.ui.components.activity.MainActivity
import ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog.AddBuyersDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BuyersManagementFragment : Hilt_BuyersManagementFragment<FragmentBuyersManagementBinding>(
    FragmentBuyersManagementBinding::inflate
) {

    internal val viewModel: BuyerManagementViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set by the add and edit callbacks just before their request and read by the submit
        // collector. It stays null until the first add or edit, so no snackbar appears before
        // then, and a delete does not change it.
        var message: String? = null

        /**
         * Create listeners.
         */

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // results never touch a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A false result is ignored. A true one shows the last stored message and reloads
                // the list.
                viewModel.submitDoneChannelReceiver.collectLatest { resultOfRequest ->
                    if (resultOfRequest) {
                        message?.let { message ->
                            Snackbar.make(
                                requireActivity().findViewById(android.R.id.content),
                                message,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                        viewModel.getPagedBuyers(1)
                    }
                }
            }
        }

        // The refresh spinner started here is cleared only when the loading collector sees loading
        // end.
        binding.layoutSwipeContainer.setOnRefreshListener {
            viewModel.getPagedBuyers(1)
        }


        // The message is set before the request so the text is ready when the submit channel
        // reports success.
        val submitBuyerCallback: (FavoriteBuyerEntity) -> Unit = { buyer: FavoriteBuyerEntity ->
            message = getString(R.string.added_successfully)
            viewModel.submitNewFavoriteBuyer(buyer)
        }

        binding.buttonAddNewBuyer.setOnClickListener {
            // Each click creates a new dialog that holds the same submit callback.
            AddBuyersDialogFragment(submitBuyerCallback).show(
                childFragmentManager, "goods dialog"
            )
        }


        val editBuyerCallback: (FavoriteBuyerEntity) -> Unit = { buyer ->
            message = getString(R.string.edited_successfully)
            viewModel.updateNewFavoriteBuyer(buyer.id.toString(), buyer)
        }

        // A delete does not go through the submit channel; its result is handled right here. On
        // success the list is reloaded, and on error the id from the advisor is passed to
        // MainActivity's snackbar.
        val removeBuyerCallback: (FavoriteBuyerEntity) -> Unit = { buyer ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.deleteBuyerItem(buyer.id.toString())
                    .handleWithAdvisor(onSuccess = {
                        viewModel.getPagedBuyers(1)
                    }, onError = { id ->
                        lifecycleScope.launch {
                            MainActivity.showSnackbar(id)
                        }
                    })
            }
        }

        val adapter = BuyerListAdapter(
            childFragmentManager,
            editCallBack = editBuyerCallback,
            removeCallBack = removeBuyerCallback
        )

        /**
         * RecyclerView filling part.
         */

        binding.recyclerViewBuyersList.adapter = adapter
        binding.recyclerViewBuyersList.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        )


        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Emits a new pair whenever either flow emits, using the latest value of the
                // other. collectLatest drops any pair still being processed.
                combine(
                    viewModel.listOfFilteredBuyersStateFlow, viewModel.isLoadingStateFlow
                ) { list, isLoading -> list to isLoading }
                    .collectLatest { (list, isLoading) ->
                        if (isLoading) {
                            // While loading, the skeleton replaces both the list and the
                            // empty-result text.
                            binding.skeletonLayout.startLoading()
                            binding.textViewNoResultFound.visibility = View.GONE
                            binding.skeletonLayout.visibility = View.VISIBLE
                            binding.recyclerViewBuyersList.visibility = View.GONE
                        } else {
                            binding.skeletonLayout.stopLoading()
                            // With an empty loaded list, the no-result text shows above an empty
                            // but visible RecyclerView.
                            binding.textViewNoResultFound.visibility =
                                if (list.isEmpty()) View.VISIBLE else View.GONE
                            adapter.submitList(list)
                            binding.skeletonLayout.visibility = View.GONE
                            binding.recyclerViewBuyersList.visibility = View.VISIBLE
                            binding.layoutSwipeContainer.isRefreshing = false
                        }
                    }
            }
        }


        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves the SearchView's default submit handling in place.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // The filter is updated on every keystroke, and the filtered flow's new emission
                // redraws the list through the collector.
                viewModel.updateFilterByString(newText)
                return false
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including after returning from another screen.
        viewModel.getPagedBuyers(1)
    }

}
