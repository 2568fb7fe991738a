/*
 * Shows a full-screen dialog for picking a buyer. Typing or submitting a query, or tapping the
 * search icon, passes the text to the view model's filter. The dialog collects the view model's
 * filtered list together with its loading flag, and switches between a skeleton placeholder, a
 * no-result message and the result list. Tapping a row dismisses the dialog and hands the chosen
 * entity to the callback. The view model and the callback must be set before the dialog is
 * created, because onCreateDialog and onStart read both directly.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import ir.tordarex.data.model.entity.FavoriteBuyerEntity
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogSearchBuyerBinding
import ir.tordarex.tsp.ui.components.favoritebuyer.BuyerManagementViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class SearchBuyerDialogFragment() :
    DialogFragment() {
    lateinit var viewModel: BuyerManagementViewModel
    lateinit var addBuyerItemCallback: (item: FavoriteBuyerEntity) -> Unit

    /**
     * Only this constructor fills both lateinit properties; the no-argument one leaves them unset
     * unless they are assigned, and reading them then throws.
     */
    constructor(viewModel: BuyerManagementViewModel, addBuyerItemCallback: (item: FavoriteBuyerEntity) -> Unit) : this() {
        this.viewModel = viewModel
        this.addBuyerItemCallback = addBuyerItemCallback
    }

    private var _binding: DialogSearchBuyerBinding? = null
    /**
     * Throws if read before onCreateDialog inflates the layout.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (activity == null)
            throw IllegalStateException("Activity cannot be null")

        _binding = DialogSearchBuyerBinding.inflate(layoutInflater)

        // The first page is requested here, before the flows below start being collected.
        viewModel.getPagedBuyers(1)
        val dialog =
            AlertDialog.Builder(requireActivity(), R.style.TSP_Dialog_Large).create()

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Zero spacing on all four sides lets the inflated layout reach the dialog's edges.
        dialog.setView(binding.root, 0, 0, 0, 0)

        binding.layoutTopbar.buttonCloseDialog.setOnClickListener {
            dialog.dismiss()
        }

        binding.layoutTopbar.textViewTitle.text =
            getString(R.string.select_from_buyers)

        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val imageView = binding.searchView
            .findViewById<View>(androidx.appcompat.R.id.search_mag_icon)
        // Making the icon clickable lets the click listener set further down run a search with the
        // current query text.
        imageView.isClickable = true
        imageView.isFocusable = true

        // Submitting and every keystroke both go through doSearch, and returning true marks each
        // event as handled.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                doSearch(query ?: "")
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                doSearch(newText ?: "")
                return true
            }
        })

        // The dialog is dismissed first, then the selected buyer is passed to the callback.
        val searchBuyerAdapter = SearchBuyersListAdapter {
            dismiss()
            addBuyerItemCallback(it)
        }

        binding.recyclerViewDialogFavors.apply {
            adapter = searchBuyerAdapter
            layoutManager = LinearLayoutManager(context)
        }

        binding.searchView.findViewById<View>(androidx.appcompat.R.id.search_mag_icon)
            .setOnClickListener {
                doSearch(binding.searchView.query.toString())
            }


        val searchListStateFlow = viewModel.listOfFilteredBuyersStateFlow

        val isLoadingStateFlow = viewModel.isLoadingStateFlow

        // Emits a new pair whenever either flow changes, so each UI update sees the list and the
        // loading flag together.
        val totalStateFlow = combine(searchListStateFlow, isLoadingStateFlow) { listOfBuyers, isLoading ->
            listOfBuyers to isLoading
        }

        // Collection follows this fragment's lifecycle.
        val lifecycleOwner: LifecycleOwner = this
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops an unfinished block when a newer pair arrives, and
                // repeatOnLifecycle stops collecting below STARTED and starts again on return.
                totalStateFlow.collectLatest { (listOfBuyers, isLoading) ->
                    if (isLoading) {
                        binding.skeletonLayout.startLoading()

                        binding.textViewNoResultFound.visibility = View.GONE
                        binding.skeletonLayout.visibility = View.VISIBLE
                        binding.recyclerViewDialogFavors.visibility = View.GONE
                    } else {
                        binding.skeletonLayout.stopLoading()

                        // An empty list after loading shows the no-result message above an empty,
                        // visible list.
                        binding.textViewNoResultFound.visibility =
                            if (listOfBuyers.isEmpty()) View.VISIBLE else View.GONE

                        searchBuyerAdapter.submitList(listOfBuyers)
                        binding.skeletonLayout.visibility = View.GONE
                        binding.recyclerViewDialogFavors.visibility = View.VISIBLE
                    }
                }
            }
        }

        return dialog
    }

    /**
     * Hides the no-result message until the next result arrives, then hands the query to the view
     * model; null queries become empty strings at the call sites.
     */
    fun doSearch(searchQuery: String) {
        binding.textViewNoResultFound.visibility = View.GONE
        viewModel.updateFilterByString(searchQuery)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TSP_Dialog_FullScreenDialog);
        // Restored by the fragment manager, which keeps neither the view model nor the callback:
        // it closes, and the user opens it again from the buyer form.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Sets the window to the display's full pixel width and height, replacing the
            // MATCH_PARENT and WRAP_CONTENT layout set in onCreateDialog; this runs on every
            // start.
            dialog.window!!.setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }

        // Resets the filter on every start, so the list reappears unfiltered even if the search
        // view still holds text.
        viewModel.updateFilterByString("")

        // From here on, query changes only update the filter
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.updateFilterByString(query ?: "")
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.updateFilterByString(newText ?: "")
                return true
            }
        })
    }
}
