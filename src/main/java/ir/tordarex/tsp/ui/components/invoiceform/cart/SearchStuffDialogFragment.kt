/*
 * Shows a full-screen search dialog that looks up stuff items by keyword through an
 * InvoiceFormViewModel shared with an ancestor fragment, and turns a picked result into a cart
 * item. Typing is debounced into doSearch, which asks the view model to search. The view model's
 * loading and result flows, collected while the dialog is STARTED, drive the skeleton, the list
 * and the no-result text. Picking a result opens a details form dialog whose submit builds a
 * TspBodyItem, hands it to the callbacks and dismisses this dialog. The binding is created in
 * onCreateDialog, and every later method reads it.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStateAtLeast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ir.tordarex.commons.utils.extensions.primitives.convertFarsiDigitsToEnglish
import ir.tordarex.data.model.entity.TspBodyItem
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogSearchStuffBinding
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitUseCase
import ir.tordarex.tsp.ui.components.favoritestuff.SearchFavoriteStuffListAdapter
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel
import ir.tordarex.tsp.ui.generic.forminator.toNativeStage
import ir.tordarex.tsp.utils.addMaterialItemDecoration
import ir.tordarex.tsp.utils.doRecursively
import ir.tordarex.tsp.utils.forminator.ForminatorStateHelper
import ir.tordarex.tsp.utils.requireGreatGrandParentFragment

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * All constructor parameters have defaults, so the fragment manager can recreate the class with no
 * arguments, but such an instance has no query and no-op callbacks.
 */
class SearchStuffDialogFragment(
    private val query: String? = null,
    private val onSearchDoneCallback: (TspBodyItem) -> Unit = {},
    private val addItemIntoFavoriteStuff: ((TspBodyItem) -> Unit)? = null
) : DialogFragment() {
    // Set in onCreateDialog; binding reads it with !! and throws if called before that.
    private var _binding: DialogSearchStuffBinding? = null
    // The view model is owned by the fragment returned by requireGreatGrandParentFragment, so
    // search results, loading state and form state are the same instances that fragment sees.
    private val invoiceSubmitViewModel by viewModels<InvoiceFormViewModel>(
        ownerProducer = {
            requireGreatGrandParentFragment()
        },
    )
    private val binding
        get() = _binding!!

    // Unchecked cast that throws ClassCastException for any other adapter type; the caller uses ?.
    // so a null adapter never reaches it.
    private fun RecyclerView.Adapter<*>?.asSearchFavoriteListAdapter() =
        this as SearchFavoriteStuffListAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (activity == null) {
            throw IllegalStateException("Activity cannot be null")
        }
        // Inflated here rather than in onCreateView because the view is handed to the AlertDialog
        // below.
        _binding = DialogSearchStuffBinding.inflate(layoutInflater)
        val dialogBuilder = AlertDialog.Builder(
            requireActivity(), R.style.TSP_Dialog_Large
        )
        val fdf = dialogBuilder.create()
        fdf.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Zero spacing on all four sides lets the layout fill the dialog edge to edge.
        fdf.setView(binding.root, 0, 0, 0, 0)
        binding.apply {
            layoutTopbar.buttonCloseDialog.setOnClickListener {
                fdf.dismiss()
            }
            layoutTopbar.textViewTitle.text = getString(R.string.search_more_stuffs)
        }
        // onStart runs later and resizes the window again to the full display size.
        fdf.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)

        val closeButton =
            binding.searchView.findViewById<View>(androidx.appcompat.R.id.search_mag_icon)
        // The magnifier icon is made clickable and focusable so its click listener below can start
        // a search.
        closeButton.isClickable = true
        closeButton.isFocusable = true
        val searchLoadingStateFlow = invoiceSubmitViewModel.searchLoadingStateFlow
        val hostLifecycleOwner: LifecycleOwner = this@SearchStuffDialogFragment
        hostLifecycleOwner.lifecycleScope.launch {
            hostLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // While a search runs, the skeleton is shown and the list is hidden and the search
                // view disabled; a false value reverses all three.
                searchLoadingStateFlow.collectLatest { searching ->
                    binding.skeletonLayout.startLoading()
                    binding.skeletonLayout.isVisible = searching
                    binding.recyclerViewDialogFavors.isVisible = !searching
                    binding.searchView.isEnabled = !searching
                }
            }
        }
        binding.apply {
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    doSearch()
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    return true
                }

            })
            searchView.findViewById<View>(androidx.appcompat.R.id.search_mag_icon).setOnClickListener {
                doSearch()
            }
            var job: Job? = null
            // Text changes are debounced: each change cancels the pending job, so typing "ab"
            // quickly searches only once, 1000 ms after the last keystroke.
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning false leaves submit handling to the SearchView itself.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    job?.cancel()
                    job = lifecycleScope.launch {
                        ensureActive()
                        delay(1_000L)
                        doSearch()
                    }
                    return true
                }

            })
        }
        searchViewAdHoc()
        setupSearchRecyclerView()
        if (query != null) {
            // Prefills the field and submits; the direct call below searches at once with the raw
            // query, without the digit conversion that doSearch applies.
            binding.searchView.setQuery(query, true)
            invoiceSubmitViewModel.getAllStuffByKeyword(query)
        }
        return fdf
    }

    fun doSearch() {
        // The no-result text is hidden before each attempt and is shown again only by a non-null
        // empty result list.
        binding.textViewNoResultFound.isVisible = false
        val s = binding.searchView.query ?: return
        // An empty query returns without a search, so clearing the field leaves the last results
        // on screen.
        if (s.isEmpty()) {
            return
        }
        val query = s.toString().convertFarsiDigitsToEnglish()
        invoiceSubmitViewModel.getAllStuffByKeyword(query)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TSP_Dialog_FullScreenDialog)
        // Restored by the fragment manager, which keeps neither the query nor the callbacks: it
        // closes, and the user opens it again from the cart.
        if (savedInstanceState != null) dismiss()
    }

    // Runs after onCreateDialog, so this full display width and height in pixels replaces the
    // MATCH_PARENT by WRAP_CONTENT layout; a missing window makes the !! throw.
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels
            dialog.window!!.setLayout(width, height)
        }
    }

    private fun searchViewAdHoc() {
        // Lay out the search view's parts left-to-right while the query text stays right-to-left.
        binding.searchView.doRecursively {
            it.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        binding.searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text).apply {
            setHintTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.tsp_neutral_light,
                    requireContext().theme
                )
            )
            // The query field alone is switched back to right-to-left after the recursive pass
            // above set it left-to-right.
            layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
    }

    private fun setupSearchRecyclerView() {
        binding.recyclerViewDialogFavors.apply {
            adapter = SearchFavoriteStuffListAdapter(
                addBeiItemCallback = { beiItem ->
                    val forminatorFlow = invoiceSubmitViewModel.formStateFlow.filterNotNull()
                    lifecycleScope.launch {
                        // Suspends until the view model holds a non-null form state, because the
                        // details dialog needs its cart item.
                        val forminatorState = forminatorFlow.first()
                        // Waiting for STARTED keeps show() from running a fragment transaction
                        // after the state has been saved.
                        lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                            SearchBeiItemDetailsFormDialog(
                                forminatorState.cartItem.toNativeStage(),
                                onSubmitCallback = { forminatorStateFlowMap, addToFavorite ->
                                    val tspCartItem =
                                        ForminatorStateHelper.getDumpedItemObject(
                                            stateFlowMap = forminatorStateFlowMap,
                                            bodyItem = beiItem.toBei()
                                        )
                                    onSearchDoneCallback(tspCartItem)
                                    if (addToFavorite) {
                                        // Runs only when the user asked for a favourite and the
                                        // caller passed this callback.
                                        addItemIntoFavoriteStuff?.invoke(tspCartItem)
                                    }
                                    dismiss()
                                },
                                inpType = invoiceSubmitViewModel.cartHeiStateFlow.value.inp,
                                setupTspBodyItem = beiItem.toBei(),
                                setupHeaderItem = invoiceSubmitViewModel.cartHeiStateFlow.value
                            ).show(childFragmentManager, InvoiceSubmitUseCase.ADD_SEARCHED_STUFF)
                        }
                    }
                },
            )

            layoutManager = LinearLayoutManager(context)
            addMaterialItemDecoration().apply {
                dividerColor = ResourcesCompat.getColor(
                    requireContext().resources,
                    R.color.tsp_neutral_light,
                    requireContext().theme
                )
                // The same dimension insets the divider on both the start and end sides.
                val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.l)
                dividerInsetStart = dimensionPixelSize
                dividerInsetEnd = dimensionPixelSize
            }
        }
        val beiSearchResultStateFlow = invoiceSubmitViewModel.beiSearchResultStateFlow
        val hostLifecycleOwner: LifecycleOwner = this@SearchStuffDialogFragment
        // Results are collected on this dialog's lifecycle while it is STARTED, and collectLatest
        // drops work for superseded result lists.
        hostLifecycleOwner.lifecycleScope.launch {
            hostLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                beiSearchResultStateFlow.collectLatest { beiItems ->
                    binding.recyclerViewDialogFavors.adapter?.asSearchFavoriteListAdapter()
                        ?.submitList(beiItems)
                    // A null list leaves the no-result text as it is; only a non-null empty list
                    // shows it.
                    if (beiItems != null) {
                        binding.textViewNoResultFound.isVisible = beiItems.isEmpty()
                    }
                }
            }
        }
    }
}
