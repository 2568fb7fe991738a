/*
 * Shows the user's saved favorite goods in a list with a loading skeleton, an empty-result label,
 * pull-to-refresh, a debounced text search and barcode-scanner input. The view model drives
 * everything: its list and loading flows are combined and rendered together, and its done signal
 * closes the edit dialog and reloads the list. Every search path, whether typed, refreshed,
 * scanned or initial, ends in doSearch, which picks a plain paged load or a filtered search.
 */
package ir.tordarex.tsp.ui.components.favoritestuff.stuff

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.FragmentFavoriteStuffsBinding
import ir.tordarex.tsp.utils.BarcodeInputWatcher
import ir.tordarex.tsp.utils.scrollToPositionTopOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FavoriteStuffsFragment :
        Hilt_FavoriteStuffsFragment<FragmentFavoriteStuffsBinding>(
            FragmentFavoriteStuffsBinding::inflate
        ) {

    companion object {
        fun newInstance(): FavoriteStuffsFragment = FavoriteStuffsFragment()
    }

    /**
     * Scoped to this fragment, so the edit dialogs receive this same instance.
     */
    internal val viewModel: FavoriteStuffViewModel by viewModels()

    private var barcodeWatcher: BarcodeInputWatcher? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rcAdapterGoods: TaxPayerFavoritesListAdapter
        with(binding.recyclerViewTaxPayerFavorites) {

            // Holds the last dialog that submitted an edit, so the done signal below can close it.
            var openedDialog: DialogInterface? = null

            fun onEditItem(dialog: DialogInterface, data: FavoriteStuffWithMeta) {
                openedDialog = dialog
                viewModel.updateTaxPayerFavorItem(data)
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // A true signal means the edit was saved: close that dialog and reload the list.
                viewModel.submitDoneChannelReceiver.collectLatest {
                    if (it) {
                        openedDialog?.dismiss()
                        viewModel.getPagedTaxPayerFavors(false)
                    }
                }
            }

            rcAdapterGoods =
                TaxPayerFavoritesListAdapter(
                    editFavoriteStuffCallback = { favoriteStuff ->
                        EditFavoritesDialogFragment(favoriteStuff, viewModel, ::onEditItem).show(
                            childFragmentManager,
                            EditFavoritesDialogFragment.TAG
                        )
                    },
                    deleteFavoriteStuffCallback = { id -> viewModel.deleteTaxPayerFavorItem(id) },
                    onCurrentListChangedCallback = {
                        if (it != RecyclerView.NO_POSITION) {
                            // Keeps the reported position in view at the top of the list after
                            // each list update.
                            this.scrollToPositionTopOf(it)
                        }
                    }
                )
            adapter = rcAdapterGoods
            layoutManager =
                LinearLayoutManager(this@FavoriteStuffsFragment.context, LinearLayoutManager.VERTICAL, false)
        }

        binding.layoutSwipeContainer.setOnRefreshListener { viewModel.getPagedTaxPayerFavors() }

        val combineFlow =
            viewModel.listOfFavorsStateFlow.combine(viewModel.isLoadingStateFlow) { list, loading ->
                list to loading
            }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The second value is the loading flag: while it is true only the skeleton shows,
                // and otherwise the list is submitted and the empty label shows only for an empty
                // list.
                combineFlow.collectLatest { (list, listNotEmpty) ->
                    if (listNotEmpty) {
                        binding.skeletonLayout.startLoading()
                        binding.textViewNoResultFound.visibility = View.GONE
                        binding.skeletonLayout.visibility = View.VISIBLE

                        binding.recyclerViewTaxPayerFavorites.visibility = View.GONE
                    } else {
                        binding.skeletonLayout.stopLoading()
                        binding.textViewNoResultFound.visibility =
                            if (list.isEmpty()) View.VISIBLE else View.GONE

                        rcAdapterGoods.submitList(list)
                        binding.skeletonLayout.visibility = View.GONE

                        binding.recyclerViewTaxPayerFavorites.visibility = View.VISIBLE

                        // Ends any pull-to-refresh spinner once loading has finished.
                        binding.layoutSwipeContainer.isRefreshing = false
                    }
                }
            }
        }

        var searchDebounceJob: Job? = null

        binding.searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Debounce: each keystroke cancels the pending search, so typing "12" then
                    // "123" within a second searches only "123", 1000 ms after the last change.
                    searchDebounceJob?.cancel()
                    searchDebounceJob = lifecycleScope.launch {
                        ensureActive()
                        delay(1000)
                        newText?.let { doSearch(it) }
                    }
                    return true
                }
            }
        )

        // Replaces the listener set earlier, so a refresh keeps the current query instead of
        // always reloading the full list.
        binding.layoutSwipeContainer.setOnRefreshListener {
            doSearch(binding.searchView.query.toString())
        }

        // Runs the first load with whatever query the SearchView already holds.
        doSearch(binding.searchView.query.toString())
    }

    fun doSearch(text: String) {
        // An empty query loads the full paged list. Otherwise the text is searched, with a flag
        // saying whether it is digits only, such as "6260" (true) or "rice" (false).
        if (text.isEmpty()) {
            viewModel.getPagedTaxPayerFavors()
        } else {
            viewModel.searchTaxPayerFavors(text, TextUtils.isDigitsOnly(text))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on return only if nothing is loading and no query is active, so an active search
        // is not replaced by the full list.
        if (viewModel.isLoadingStateFlow.value.not() && binding.searchView.query.isNullOrEmpty()) viewModel.getPagedTaxPayerFavors(false)

        // 🔌 کلید خودکار
        if (barcodeWatcher == null) {
            // Attached once per view; the reference is cleared in onDestroyView so a recreated
            // view attaches a new watcher on its new binding.
            barcodeWatcher = BarcodeInputWatcher.attach(
                rootView = binding.root,
                onBarcodeDetected = { barcode ->
                    // Query رو ست کن + اگر خواستی جستجو فوری بکنه
                    binding.searchView.setQuery(barcode, /* submit = */ true)
                },
                targetView = binding.searchStuffByBarcode,
                inputTimeout = 90L
            )
        }
        // Focus is requested on every resume so scanner keystrokes reach the target view.
        barcodeWatcher?.requestFocus()
        Snackbar.make(binding.root, R.string.barcode_scanner_activated, Snackbar.LENGTH_SHORT)
            .show()
    }

    override fun onDestroyView() {
        // Drops the watcher, which refers to views of the binding being destroyed.
        barcodeWatcher = null
        super.onDestroyView()
    }

}
