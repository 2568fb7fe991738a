/*
 * Runs the cart step of the invoice form. The item list comes from combining the cart's loading
 * flag, its item list and the categorized favourites. The item list and form state live in an
 * InvoiceFormViewModel owned by the grandparent fragment, while CartListViewModel is built from
 * that model's filtered list and user config. Items enter the cart through a manual search dialog,
 * a camera scanner dialog, a hardware barcode watcher and a channel of scanned codes. Amount
 * changes go back through one shared debounce job. In onViewCreated the adapter is installed
 * first, then the flows that feed it, then the category chips, the invoice-type collection, the
 * input sources, the next-pressed handling and the back-press callback.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.data.model.domain.SubmitFavoriteStuff
import ir.tordarex.data.model.entity.FavoriteStuffCategoryEntity
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.data.model.entity.StockEntity
import ir.tordarex.data.utlis.onlinechecker.OnlineChecker
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.FragmentCartListBinding
import ir.tordarex.tsp.di.ui.CartListFragmentInterface
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitDestinations
import ir.tordarex.tsp.domain.variant.DeviceType
import ir.tordarex.tsp.domain.variant.VariantUseCase
import ir.tordarex.tsp.ui.components.favoritestuff.management.FavoriteStuffManagementViewModel
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormContainerFragment
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel
import ir.tordarex.tsp.utils.BarcodeInputWatcher
import ir.tordarex.tsp.utils.collectAtStarted
import ir.tordarex.tsp.utils.requireGrandParentFragment
import ir.tordarex.tsp.utils.scrollToPositionTopOf
import ir.tordarex.tsp.utils.smoothScrollToPositionTopOf
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.MutableReference
import unnamed.ResourceUtils
import unnamed.debounceUpdate

@AndroidEntryPoint
class CartListFragment :
    Hilt_CartListFragment<FragmentCartListBinding>(FragmentCartListBinding::inflate),
    CartListFragmentInterface {

    @Inject
    lateinit var onlineChecker: OnlineChecker

    /**
     * Owned by the parent of the parent fragment, so any fragment that asks the same owner for
     * this type gets the same instance.
     */
    private val favoriteStuffViewModel by viewModels<FavoriteStuffManagementViewModel>(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    /**
     * Same grandparent owner as the favourites model, which lets the container and its other steps
     * see the cart state this fragment changes.
     */
    override val invoiceSubmitViewModel by viewModels<InvoiceFormViewModel>(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    /**
     * Key used to find this fragment's next-pressed channel in listenForNextPressed.
     */
    internal val destinationEnum = InvoiceSubmitDestinations.CART_LIST

    @Inject
    lateinit var cartListViewModelFactory: CartListViewModel.Factory

    /**
     * The factory is resolved lazily on first access, so the cart's filtered list and user config
     * are read from the grandparent-scoped model at that point.
     */
    private val cartListViewModel by viewModels<CartListViewModel>(
        factoryProducer = {
            CartListViewModel.factoryProvider(
                cartListViewModelFactory,
                invoiceSubmitViewModel.filteredCartBeiList,
                invoiceSubmitViewModel.userConfigEntity
            )
        }
    )


    internal val beiDebounceInterval = 300L // ms
    /**
     * The increment and decrement callbacks both pass this one holder to debounceUpdate, so
     * pending updates from either button go through the same job slot.
     */
    internal val beiUpdateJob = MutableReference<Job?>(null)
    /**
     * Created in onViewCreated; the null-safe calls in onResume and the reader button depend on it
     * having been attached.
     */
    private var barcodeWatcher: BarcodeInputWatcher? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter and layout manager go in before any flow or scroll listener that reads the
        // adapter with an `as?` cast.
        setRecyclerViewAdapter()
        setupRecyclerViewDataflows()

        setupCategoriesRecyclerView()
        setupInsCollection()

        // Codes detected by the watcher go to the same handler as codes from the view model's scan
        // channel.
        barcodeWatcher = BarcodeInputWatcher.attach(
            rootView = binding.root,
            inputTimeout = 90,
            onBarcodeDetected = { handleBarcodeScan(it) },
            targetView = binding.buttonAddMoreStuffQrReader
        )


        // Submit returns false so the default handling stays in place; each text change re-runs
        // the keyword filter instead.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                invoiceSubmitViewModel.filterBeiListByKeyword(newText.toString())
                return true
            }
        })

        // The manual-add dialog has two callbacks: the first puts the chosen stuff at the front of
        // the cart with a stock count of 1, and the second saves it as a new favourite.
        binding.buttonAddMoreStuffManual.setOnClickListener {
            SearchStuffDialogFragment(
                onSearchDoneCallback = {
                    invoiceSubmitViewModel.prependIntoBeiList(
                        it.asFavoriteStuff().asFavoriteStuffWithMeta()
                            .copy(stockEntity = StockEntity(stockCount = 1))
                    )
                },
                addItemIntoFavoriteStuff = {
                    with(
                        SubmitFavoriteStuff(
                            id = null,
                            favSstt = it.sstt,
                            refStuff = it,
                        )
                    ) {
                        // Inside `with`, the receiver is the new SubmitFavoriteStuff and `it` is
                        // still the stuff picked in the dialog, so its values are copied onto the
                        // favourite.
                        fee = it.fee
                        dis = it.dis
                        favSstt = it.sstt
                        refStuffSstid = it.sstid
                        mu = it.mu
                        favoriteStuffViewModel.submitFavorite(this, emptyList(), null)
                    }
                }
            ).show(childFragmentManager, SEARCH_STUFF_DIALOG_TAG)
        }


        // Focus is moved to the watcher so the keystrokes from a hardware scanner reach it.
        binding.buttonAddMoreStuffQrReader.setOnClickListener {
            Snackbar.make(
                binding.root,
                R.string.barcode_scanner_activated,
                Snackbar.LENGTH_SHORT
            ).show()
            barcodeWatcher?.requestFocus()
        }

        // Codes from the scan channel are handled exactly like hardware scans.
        invoiceSubmitViewModel.scannedCodeChannelReceiver.collectAtStarted(
            viewLifecycleOwner
        ) { barcode ->
            handleBarcodeScan(barcode)
        }

        binding.buttonAddMoreStuffQrCamera.setOnClickListener {
            // The camera result becomes the search query, and the match is prepended without
            // overriding its stock.
            BarcodeScannerCameraDialogFragment {
                SearchStuffDialogFragment(
                    query = it,
                    onSearchDoneCallback = {
                        invoiceSubmitViewModel.prependIntoBeiList(
                            it.asFavoriteStuff().asFavoriteStuffWithMeta()
                        )
                    }
                ).show(childFragmentManager, SEARCH_STUFF_DIALOG_TAG)
            }.show(childFragmentManager, "qr_scanner")
        }

        listenForNextPressed()

        // Back presses go to the container's navigateUp; the callback is bound to the view
        // lifecycle and goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (requireParentFragment().requireParentFragment() as InvoiceFormContainerFragment)
                        .navigateUp()
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Focus is taken back on resume, for example after a dialog closes, so scanner input keeps
        // landing in the watcher.
        barcodeWatcher?.requestFocus()
    }

    private fun setupCategoriesRecyclerView() {
        // Runs only when showCategorizedStuffsInCart is true; when it is false or null, no chips
        // and no scroll syncing are set up.
        if (invoiceSubmitViewModel.userConfigEntity.configMeta.showCategorizedStuffsInCart == true) {
            val categoryChipAdapter = CategoryAdapter(
                onItemClicked = { clickedCategory ->
                    val adapter = binding.recyclerViewGoodsList.adapter as? CategorizedAdapter
                    val categoriesAvailable = adapter?.categoriesAvailable
                    val scrollPosition =
                        categoriesAvailable?.entries?.firstOrNull {
                            it.value.id == clickedCategory.id
                        }?.key
                    scrollPosition?.let {
                        binding.recyclerViewGoodsList.apply {
                            // POS devices jump straight to the position, while other devices
                            // scroll there smoothly.
                            if (VariantUseCase.currentDevice == DeviceType.POS)
                                scrollToPositionTopOf(it)
                            else
                                smoothScrollToPositionTopOf(it)
                        }
                    }
                },
                binding.recyclerHorizontalCategoryChips
            )

            // As the list scrolls, the chip of the category holding the first visible row is
            // selected.
            binding.recyclerViewGoodsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                var lastSelectedCategory: FavoriteStuffCategoryEntity? = null
                var previousVisible = -1

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val layoutManager =
                        recyclerView.layoutManager as LinearLayoutManager

                    val firstVisible =
                        layoutManager
                            .findFirstVisibleItemPosition()

                    if (firstVisible == RecyclerView.NO_POSITION) return

                    val firstView = layoutManager.findViewByPosition(firstVisible)
                    // A missing view or one already above the top edge gives no reliable position,
                    // so the update is skipped.
                    if (firstView == null || firstView.bottom < 0) return

                    // Avoid redundant updates
                    if (previousVisible == firstVisible) return
                    previousVisible = firstVisible

                    val categories =
                        (binding.recyclerViewGoodsList.adapter as? CategorizedAdapter)
                            ?.categoriesAvailable.orEmpty()

                    // Example: categories starting at positions 0, 5 and 12 with row 7 first
                    // visible; sorting the keys and taking the last one at or below 7 picks the
                    // category at 5. If row 7 came before every key, nothing would match and the
                    // selection would stay as it is.
                    val matchedCategory =
                        categories.entries.sortedBy { it.key }.lastOrNull {
                            it.key <= firstVisible
                        }?.value

                    // The chip adapter is called only when the category actually changes.
                    if (matchedCategory != null && matchedCategory != lastSelectedCategory) {
                        categoryChipAdapter.setSelectedCategory(matchedCategory)
                        lastSelectedCategory = matchedCategory
                    }
                }
            })

            binding.recyclerHorizontalCategoryChips.adapter = categoryChipAdapter

            // The chips are laid out as one horizontal row in normal order.
            binding.recyclerHorizontalCategoryChips.layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

            // Chips are submitted only once categories are non-null; an empty list hides them.
            viewLifecycleOwner.lifecycleScope.launch {
                collectCategoriesAtStarted(
                    viewLifecycleOwner,
                    cartListViewModel.categoriesStateFLow.filterNotNull(),
                    categoryChipAdapter
                )
            }
        }
    }

    private fun handleBarcodeScan(barcode: String) {
        // The callback gets false when the code did not add an item, and only then is the
        // not-in-favourites message shown.
        invoiceSubmitViewModel.addItemByBarcode(barcode) {
            if (!it)
                Snackbar.make(
                    binding.root,
                    getString(R.string.stuff_not_available_in_favorites),
                    Snackbar.LENGTH_SHORT
                ).show()
        }

        // Flash feedback on barcode scan
        lifecycleScope.launch {
            // The reader button is marked activated for 300 ms as visual feedback.
            binding.buttonAddMoreStuffQrReader.apply {
                isActivated = true
                delay(300)
                isActivated = false
            }
        }
    }

    private fun setupRecyclerViewDataflows() {
        // Favourites missing from a reference invoice's cart are offered to the user.
        viewLifecycleOwner.lifecycleScope.launch {
            collectAbsentFavoritePromptsAtStarted(
                viewLifecycleOwner,
                invoiceSubmitViewModel.cartAbsentFavoriteStuffChannel
            )
        }

        // Item decorations are recomputed whenever the categorized list changes.
        cartListViewModel.categorizedFavoriteStuff.collectAtStarted(
            viewLifecycleOwner
        ) { _ ->
            binding.recyclerViewGoodsList.invalidateItemDecorations()
        }

        // `combine` emits only after all three flows have emitted at least once, then again on
        // each later emission with the latest values.
        val cartListFlow = combine(
            invoiceSubmitViewModel.cartLoadingStateFlow,
            invoiceSubmitViewModel.cartBeiListStateFlow,
            cartListViewModel.categorizedFavoriteStuff,
        ) { isLoading, cartBeiList, categorizedList ->
            CartListCombineTransform()(isLoading, cartBeiList, categorizedList)
        }

        // The list is submitted once loading ends; the skeleton and the empty-cart UI follow the
        // loading flag and the cart's emptiness.
        viewLifecycleOwner.lifecycleScope.launch {
            CartListStartedCollector(
                viewLifecycleOwner,
                CartListFilteredFlow(cartListFlow, this@CartListFragment),
                this@CartListFragment
            ).collect()
        }
        // The same cold combined flow is collected a second time here, so it runs a separate
        // subscription that drives only the loading skeleton.
        CartListMappedFlow(cartListFlow, this).collectAtStarted(viewLifecycleOwner) {
            CartSkeletonCollector(this).collect(it)
        }
    }

    internal fun setupCartEmptyUi(cartEmpty: Boolean) {
        // True only when the config flag is exactly true; a null flag counts as off.
        val cartShowAllFav =
            invoiceSubmitViewModel.userConfigEntity.configMeta.showFavoriteStuffsInCart == true
        // Example: the show-all flag is off and the user has 3 favourites, so this is true and the
        // button offers settings. If the flag is on, or there are no favourites, the button leads
        // to the favourites screen.
        val cartWithAllFavIsEnabled =
            !cartShowAllFav
                    && !invoiceSubmitViewModel.userAllFavoriteStuffs.isNullOrEmpty()

        // The empty-cart layout shows only when the cart is empty, but the button's text and
        // action are set on every call.
        binding.layoutEmptyCart.isVisible = cartEmpty

        binding.buttonGotoCartFillingAction.apply {
            // Each branch sets the empty message and yields a (label, action) pair, which is then
            // applied to the button.
            val (btnText, listener) = when {
                !cartWithAllFavIsEnabled -> {
                    binding.textViewEmptyList.text = getString(R.string.empty_cart_list_message)
                    getString(R.string.goto_favorite_stuffs) to {
                        (requireGrandParentFragment() as InvoiceFormContainerFragment)
                            .navigateToFavoritesFragment()
                    }
                }

                else -> {
                    binding.textViewEmptyList.text =
                        getString(R.string.empty_cart_favorite_stuff_disabled)
                    getString(R.string.goto_settings) to {
                        (requireGrandParentFragment() as InvoiceFormContainerFragment)
                            .navigateToSettingsFragment()
                    }
                }
            }

            text = btnText
            setOnClickListener { listener() }
        }
    }

    private fun setRecyclerViewAdapter() {
        // Quick taps are merged by the shared debounce job into a single updateBei call.
        val incrementCallback: (FavoriteStuffWithMeta) -> Unit = { beiItem ->
            lifecycleScope.debounceUpdate(
                beiDebounceInterval,
                beiUpdateJob
            ) {
                invoiceSubmitViewModel.updateBei(beiItem, false)
            }
        }

        // A null item means the entered amount was invalid, so the user sees a toast and no update
        // is sent.
        val decrementCallback: (FavoriteStuffWithMeta?, DialogInterface?) -> Unit = { beiItem, _ ->
            if (beiItem != null) {
                lifecycleScope.debounceUpdate(
                    beiDebounceInterval,
                    beiUpdateJob
                ) {
                    invoiceSubmitViewModel.updateBei(beiItem, false)
                }
            } else {
                Toast.makeText(context, R.string.please_enter_valid_amounts, Toast.LENGTH_LONG)
                    .show()
            }
        }

        // Editing waits for the first non-null form state before acting on the item.
        val editCallback: (FavoriteStuffWithMeta) -> Unit = { beiItem ->
            viewLifecycleOwner.lifecycleScope.launch {
                doOnceAtStarted(
                    invoiceSubmitViewModel.formStateFlow.filterNotNull(),
                    viewLifecycleOwner,
                    beiItem
                )
            }
        }

        // Starting value only; setupInsCollection recomputes it whenever the invoice type changes.
        val disableOutOfStock =
            invoiceSubmitViewModel.userConfigEntity.configMeta.inventoryManagementEnabled == true &&
                    InsType.RETURN != invoiceSubmitViewModel.ins

        binding.recyclerViewGoodsList.layoutManager = LinearLayoutManager(context)

        binding.recyclerViewGoodsList.adapter = CategorizedAdapter(
            updateBeiItemAmountCallback = incrementCallback,
            beiUpdateCallback = decrementCallback,
            fragmentManager = childFragmentManager,
            editBeiItemCallback = editCallback,
            disableOutOfStock = disableOutOfStock,
            onCurrentListChangedCallback = { position ->
                if (position != -1) binding.recyclerViewGoodsList.scrollToPositionTopOf(position)
            }
        )

        // A thin neutral divider goes between rows, with none after the last row.
        binding.recyclerViewGoodsList.addItemDecoration(
            MaterialDividerItemDecoration(requireContext(), MaterialDividerItemDecoration.VERTICAL)
                .apply {
                    dividerColor =
                        ResourceUtils.getColorFromResource(resources, R.color.tsp_neutral_lighter)
                    dividerThickness =
                        resources.getDimensionPixelSize(R.dimen.xxxs)
                    isLastItemDecorated = false
                }
        )
    }

    private fun setupInsCollection() {
        // The emitted invoice type is compared with InvoiceType RETURN's code, so out-of-stock
        // rows stay enabled on returns and are disabled otherwise when inventory management is on.
        invoiceSubmitViewModel.cartHeiStateFlow
            .map { it.ins }
            .collectAtStarted(
                viewLifecycleOwner
            ) { ins ->
                (binding.recyclerViewGoodsList.adapter as? CategorizedAdapter)
                    ?.disableOutOfStock =
                    invoiceSubmitViewModel.userConfigEntity.configMeta.inventoryManagementEnabled == true &&
                            InsType.RETURN.code != ins
            }
        // Return and correction invoices can't take more stuff.
        viewLifecycleOwner.lifecycleScope.launch {
            collectInsEnabledAtStarted(viewLifecycleOwner, invoiceSubmitViewModel.cartHeiStateFlow.insFlow)
        }
    }

    private fun listenForNextPressed() {
        // If no next-pressed channel is registered for CART_LIST, pressing next does nothing here.
        val channel = invoiceSubmitViewModel.nextPressedChannelsReceiver[destinationEnum]
            ?: return

        // The items are computed and validated, and the result goes back to the container.
        viewLifecycleOwner.lifecycleScope.launch {
            CartListFragmentNextPressedCollector(viewLifecycleOwner, channel, this@CartListFragment)
                .collect()
        }
    }

    companion object {
        /**
         * Both search-dialog launches use this tag in childFragmentManager.
         */
        const val SEARCH_STUFF_DIALOG_TAG = "SEARCH_STUFF_DIALOG_TAG"
    }
}
