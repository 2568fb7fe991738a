/*
 * Shows a paged list of invoices, with chips that filter and sort it. Filter and sort picks go
 * from dialogs and popups into the view model setters. `applyFilters` runs when the filter modal
 * is hidden and whenever a reset chip is tapped. Separate view-lifecycle coroutines collect the
 * paged list into the adapter, the selected invoice into its detail sheet, and each field of the
 * filter query into its active chip. Tapping a row opens the detail sheet first and then asks the
 * view model for that invoice's details.
 */
package ir.tordarex.tsp.ui.components.report

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import androidx.paging.PagingData
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.InvoiceSummaryItem
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.utils.navigateSafely
import ir.tordarex.tsp.databinding.FragmentInvoicesReportBinding
import ir.tordarex.tsp.databinding.PopupMenuItemBinding
import ir.tordarex.tsp.databinding.ViewSingleInputDialogBinding
import ir.tordarex.tsp.domain.invoice.InvoiceStatusManager.StatusTag
import ir.tordarex.tsp.ui.components.report.details.InvoiceDetailsSheetDialogFragment
import ir.tordarex.tsp.ui.components.report.details.InvoicesReportPagingDataAdapter
import ir.tordarex.tsp.ui.components.report.filtering.BillFilterDialogFragment
import ir.tordarex.tsp.ui.components.report.filtering.DateFilterDialogFragment
import ir.tordarex.tsp.ui.components.report.filtering.IdFilter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

/**
 * Hilt injects into this fragment; the generated base class takes the binding's inflate function
 * and provides `binding` to every method below.
 */
@AndroidEntryPoint
class InvoicesReportFragment :
    Hilt_InvoicesReportFragment<FragmentInvoicesReportBinding>(FragmentInvoicesReportBinding::inflate),
    ToggleMenuFragment {
    /**
     * Navigates from the report. Kept here rather than handed in by the container, so that a page
     * the fragment manager restores navigates too.
     */
    private val navigateCallback: (NavDirections) -> Unit = { navDir ->
        findNavController().navigateSafely(R.id.invoicesReportActivity, navDir)
    }

    /**
     * The view model is scoped to this fragment, so the list, the query and the selected invoice
     * outlive view recreation but not the fragment.
     */
    internal val viewModel: InvoicesReportViewModel by viewModels()
    companion object {
        // Tags under which the date and bill dialogs are shown in the child fragment manager.
        const val DATE_PICKER_DIALOG_TAG = "DATE_PICKER_DIALOG_TAG"
        const val BILL_RANGE_DIALOG_TAG = "BILL_RANGE_DIALOG_TAG"
    }

    internal var openedSheet: InvoiceDetailsSheetDialogFragment? = null
    /**
     * Formatter with a year/month/day pattern; this class does not use it itself, and it is
     * internal so code in the same module can reach it.
     */
    internal val persianDateFormat = PersianDateFormat("Y/m/d")

    /**
     * The filter fields below seed the filter dialogs with their current values; a null field
     * means no value is prefilled for that filter.
     */
    internal var filterStartDate: Long? = null
    internal var filterEndDate: Long? = null
    internal var filterMinBill: Double? = null
    internal var filterMaxBill: Double? = null
    internal var filterStatus: StatusTag? = null
    internal var filterInsType: InsType? = null
    internal var filterDaysUntilExpiration: Int? = null
    /**
     * Starts with one entry per `IdFilter`, all null; the id dialog reads the chosen entry to
     * prefill its input.
     */
    internal var filterIds: MutableMap<IdFilter, String?> = IdFilter.entries.associateWith { null }.toMutableMap()

    /**
     * Unchecked cast: this works only after `setupRecyclerView` has assigned an
     * `InvoicesReportPagingDataAdapter`, and any other adapter throws `ClassCastException`.
     */
    private fun RecyclerView.getPagingDataAdapter(): InvoicesReportPagingDataAdapter {
        return adapter as InvoicesReportPagingDataAdapter
    }

    /**
     * Setup order matters: the adapter must exist before the filters and collectors that feed it
     * are started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup RecyclerView
        setupRecyclerView()
        // Setup filters
        setupFilters()

        // Collects the selected invoice state for as long as the view exists, so an open detail
        // sheet can receive the fetched details.
        viewLifecycleOwner.lifecycleScope.launch {
            InvoicesReportViewCreatedCollector(viewLifecycleOwner, viewModel.selectedInvoiceStateFlow, this@InvoicesReportFragment).collect()
        }

    }

    private fun setupRecyclerView() {
        // The first callback copies a row's reference id, and the second opens a detail sheet.
        val pagingDataAdapter = InvoicesReportPagingDataAdapter(copyToClipboardCallback = { text ->
            lifecycleScope.launch {
                // Runs on the fragment's own `lifecycleScope` rather than the view's, because the
                // copy helper is called from a coroutine.
                copyTextAndShowSnackbar(text, this@InvoicesReportFragment)
            }

        }, onItemClickCallback = { invoicePayId, bindInvoice ->
            openedSheet = InvoiceDetailsSheetDialogFragment(viewModel, navigateCallback, bindInvoice)
            openedSheet?.showNow(childFragmentManager, "invoiceDetails")

            viewModel.retrieveSelectedInvoiceDetail(invoicePayId)
        })
        // The adapter must be attached before `getPagingDataAdapter` is called further down, or
        // that cast fails on a null adapter.
        binding.recyclerViewInvoicesReport.apply {
            adapter = pagingDataAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Paged results reach the adapter only while the view is at least started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.collectAtStarted(viewModel.invoicesListStateFlow, this@InvoicesReportFragment, pagingDataAdapter)
        }

        // Handle loading and empty states
        binding.recyclerViewInvoicesReport.getPagingDataAdapter().addLoadStateListener {
            // Any load state change ends the swipe spinner, including one that comes from a paging
            // reload and not from a swipe.
            binding.layoutSwipeContainer.isRefreshing = false
            // While the source refresh is `Loading`, the list is hidden and the skeleton animates;
            // any other refresh state shows the list and stops the skeleton.
            binding.recyclerViewInvoicesReport.isVisible = it.source.refresh != LoadState.Loading
            if (it.source.refresh == LoadState.Loading) {
                binding.skeletonLayout.startLoading()
            } else {
                binding.skeletonLayout.stopLoading()
            }

            // The empty message needs all three conditions: zero items, a finished refresh, and an
            // append that has reached its end. Zero items while more pages may still come do not
            // count as empty.
            if (binding.recyclerViewInvoicesReport.adapter?.itemCount == 0 && it.source.refresh is LoadState.NotLoading && it.append.endOfPaginationReached) {
                binding.textViewInfoMessage.text = getString(R.string.no_result_found)
                binding.textViewInfoMessage.isVisible = true
            }
        }

        // Swipe to refresh
        binding.layoutSwipeContainer.setOnRefreshListener {
            // Reloads paging from the first page; the load state listener above then clears the
            // spinner.
            pagingDataAdapter.refresh()
        }
    }

    private fun setupFilters() {
        binding.chipDateFilter.setOnClickListener {
            DateFilterDialogFragment(filterStartDate, filterEndDate) { startDate, endDate ->
                viewModel.filterStartDate(startDate)
                viewModel.filterEndDate(endDate)
            }.show(childFragmentManager, DATE_PICKER_DIALOG_TAG)
        }

        binding.chipBillFilter.setOnClickListener {
            BillFilterDialogFragment(filterMinBill, filterMaxBill) { minBill, maxBill ->
                viewModel.filterMinBill(minBill)
                viewModel.filterMaxBill(maxBill)
            }.show(childFragmentManager, BILL_RANGE_DIALOG_TAG)
        }

        // A new binding is inflated on each tap and shadows the fragment's `binding` inside this
        // listener. The length filter of 2 caps input at 0–99; for example "07" becomes 7, and an
        // empty field gives null from `toIntOrNull`, which clears the filter.
        binding.chipDaysUntilExpiration.setOnClickListener {val binding = ViewSingleInputDialogBinding.inflate(layoutInflater)
            binding.textInputLayoutInput.setHint(R.string.days_until_expiration)

            binding.editTextInput.apply {
                setText(filterDaysUntilExpiration?.toString())
                filters += InputFilter.LengthFilter(2)
                inputType = InputType.TYPE_CLASS_NUMBER
            }

            val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.TSP_Dialog_CustomAlertDialogTheme_Wide)
                .setView(binding.root)
                .create()

            binding.buttonConfirm.setOnClickListener {
                // Only the view model value is set here; the list is not refetched until
                // `applyFilters` runs.
                viewModel.filterDaysUntilExpiration(binding.editTextInput.text.toString().toIntOrNull())
                dialog.dismiss()
            }

            dialog.show()
        }

        // One id dialog and binding are built once and reused for every id type; its hint, text
        // and confirm listener are replaced on each popup selection.
        val idInputBinding = ViewSingleInputDialogBinding.inflate(layoutInflater)
        val idInputDialog = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.TSP_Dialog_CustomAlertDialogTheme_Wide
        ).setView(idInputBinding.root).create()

        // The popup width is the widest measured label, so the longest id name is not cut off; an
        // `UNSPECIFIED` spec lets each row take its natural width.
        var maxWidth = 0

        val idsDropdownItemTempBinding = PopupMenuItemBinding.inflate(layoutInflater)
        IdFilter.entries.forEach {
            idsDropdownItemTempBinding.title.setText(it.nameRes)
            idsDropdownItemTempBinding.root.measure(
                View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
            )
            maxWidth =
                if (maxWidth < idsDropdownItemTempBinding.root.measuredWidth) idsDropdownItemTempBinding.root.measuredWidth else maxWidth
        }

        val idsTagPopupAdapter = ArrayAdapter(
            requireContext(),
            R.layout.popup_menu_item,
            R.id.title,
            IdFilter.entries.map { getString(it.nameRes) })

        val idsPopupMenu = ListPopupWindow(
            requireContext(),
            null,
            androidx.appcompat.R.attr.listPopupWindowStyle,
            R.style.TSP_PopupMenu_ListPopupWindow
        )
        idsPopupMenu.apply {
            setAdapter(idsTagPopupAdapter)
            width = maxWidth
            anchorView = binding.chipIdsFilter
            setOnItemClickListener { _, _, pos, _ ->
                idsPopupMenu.dismiss()
                // If `IdFilter.get` returns null for the position, nothing happens and the dialog
                // is not shown.
                IdFilter.get(pos)?.let { idFilter ->
                    idInputBinding.textInputLayoutInput.setHint(idFilter.nameRes)

                    idInputBinding.editTextInput.apply {
                        setText(filterIds[idFilter])
                    }

                    idInputBinding.buttonConfirm.setOnClickListener {
                        // A blank or whitespace-only entry becomes null and clears that id filter;
                        // for example "  " becomes null.
                        val text = idInputBinding.editTextInput.text.toString()
                            .ifBlank { null }
                        // The `when` covers the three `IdFilter` entries listed, each mapped to
                        // its own view model setter.
                        when (idFilter) {
                            IdFilter.TAX_ID -> viewModel.filterTaxId(text)
                            IdFilter.IC_ID -> viewModel.filterIcId(text)
                            IdFilter.REFERENCE_ID -> viewModel.filterReferenceId(text)
                        }
                        idInputDialog.dismiss()
                    }

                    idInputDialog.show()
                }
            }
        }
        binding.chipIdsFilter.setOnClickListener {
            idsPopupMenu.show()
        }

        // `UNDEFINED` is left out of the labels the user can pick from.
        val invoicesDropdownList = StatusTag.entries.filter { it != StatusTag.UNDEFINED }
            .map { getString(it.tagStringRes) }
        // Same widest-label measuring as for the id popup, this time over the status labels.
        val tempBinding = PopupMenuItemBinding.inflate(layoutInflater)
        var dropdownItemWidth = 0
        invoicesDropdownList.forEach {
            tempBinding.title.text = it
            tempBinding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            dropdownItemWidth =
                if (dropdownItemWidth < tempBinding.root.measuredWidth) tempBinding.root.measuredWidth else dropdownItemWidth
        }
        val invoicesDropdownAdapter = ArrayAdapter(
            requireContext(), R.layout.popup_menu_item, R.id.title, invoicesDropdownList
        )

        val billTypePopup =
            ListPopupWindow(requireContext(), null, androidx.appcompat.R.attr.listPopupWindowStyle).apply {
                setAdapter(invoicesDropdownAdapter)
                width = dropdownItemWidth
                anchorView = binding.chipStatusFilter

                setOnItemClickListener { _, _, position, _ ->
                    viewModel.filterStatus(StatusTag.entries[position])
                    dismiss()
                }
            }
        binding.chipStatusFilter.setOnClickListener {
            billTypePopup.show()
        }

        val insDropdownList = InsType.entries.map { getString(it.nameStringRes) }
        val temp2Binding = PopupMenuItemBinding.inflate(layoutInflater)
        // The width variable is reused from the status popup, so it is reset before the insurance
        // labels are measured.
        dropdownItemWidth = 0
        insDropdownList.forEach {
            temp2Binding.title.text = it
            temp2Binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            dropdownItemWidth =
                if (dropdownItemWidth < temp2Binding.root.measuredWidth) temp2Binding.root.measuredWidth else dropdownItemWidth
        }
        val insDropdownAdapter = ArrayAdapter(
            requireContext(), R.layout.popup_menu_item, R.id.title, insDropdownList
        )

        val inssPopup =
            ListPopupWindow(requireContext(), null, androidx.appcompat.R.attr.popupMenuStyle).apply {
                setAdapter(insDropdownAdapter)
                width = dropdownItemWidth
                anchorView = binding.chipInsFilter

                setOnItemClickListener { _, _, position, _ ->
                    viewModel.filterIns(InsType.get(position + 1))
                    dismiss()
                }
            }
        binding.chipInsFilter.setOnClickListener {
            inssPopup.show()
        }

        // Each entry is (sort field, descending flag, label). The same list also gives the active
        // sort chip its text through SortFilterCollector, matched on field and direction; a pair
        // missing here leaves the chip text empty.
        val sortDropdownList = listOf(
            Triple("createdAt", false, getString(R.string.created_at_asc)), Triple("createdAt", true, getString(R.string.created_at_desc))
        )
        // Adjust dropdown width
        val menuItemTemp2Binding = PopupMenuItemBinding.inflate(layoutInflater)
        // Reset again, because the sort popup measures its own labels into the same variable.
        dropdownItemWidth = 0
        sortDropdownList.forEach {
            menuItemTemp2Binding.title.text = it.third
            menuItemTemp2Binding.root.measure(
                View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
            )
            dropdownItemWidth =
                if (dropdownItemWidth < menuItemTemp2Binding.root.measuredWidth) menuItemTemp2Binding.root.measuredWidth else dropdownItemWidth
        }
        val sortDropdownAdapter = ArrayAdapter(
            requireContext(),
            R.layout.popup_menu_item,
            R.id.title,
            sortDropdownList.map { it.third })
        val sortPopup = ListPopupWindow(
            requireContext(), null, androidx.appcompat.R.attr.popupMenuStyle
        ).apply {
            setAdapter(sortDropdownAdapter)
            width = dropdownItemWidth
            anchorView = binding.chipSort
            // The tapped row's triple supplies the field and the descending flag; for example
            // position 1 calls `sortBy("createdAt", true)`.
            setOnItemClickListener { _, _, position, _ ->
                sortDropdownList[position].run {
                    viewModel.sortBy(first, second)
                    dismiss()
                }
            }
        }
        binding.chipSort.setOnClickListener {
            sortPopup.show()
        }

        // Reset chips on click
        with(binding) {
            // Unlike the pickers, each reset chip applies at once: it clears its field or fields
            // and then calls `applyFilters`, so the list updates without reopening the modal.
            chipActiveDateFilter.setOnClickListener {
                viewModel.filterStartDate(null)
                viewModel.filterEndDate(null)
                viewModel.applyFilters()
            }
            chipActiveBillFilter.setOnClickListener {
                viewModel.filterMinBill(null)
                viewModel.filterMaxBill(null)
                viewModel.applyFilters()
            }
            chipActiveRefIdFilter.setOnClickListener {
                viewModel.filterReferenceId(null)
                viewModel.applyFilters()
            }
            chipActiveTaxIdFilter.setOnClickListener {
                viewModel.filterTaxId(null)
                viewModel.applyFilters()
            }
            chipActiveIcIdFilter.setOnClickListener {
                viewModel.filterIcId(null)
                viewModel.applyFilters()
            }
            chipActiveStatusFilter.setOnClickListener {
                viewModel.filterStatus(null)
                viewModel.applyFilters()
            }
            chipActiveInsFilter.setOnClickListener {
                viewModel.filterIns(null)
                viewModel.applyFilters()
            }
            chipActiveDaysUntilExpiration.setOnClickListener {
                viewModel.filterDaysUntilExpiration(null)
                viewModel.applyFilters()
            }
            // Calls `sortBy` with only null, for the sort field.
            chipActiveSort.setOnClickListener {
                viewModel.sortBy(null)
                viewModel.applyFilters()
            }

            // Picks made inside the modal are batched: the listener receives the new visibility,
            // and only a change to hidden applies them.
            topModalViewFilters.setOnModalVisibilityChangeListener {
                if (!it) {
                    viewModel.applyFilters()
                }
            }
        }

        // Each filter's active chip follows its own field of the query, through its piece.
        val query = viewModel.filterQueryStateFlow
        val owner = viewLifecycleOwner
        // All of these collectors use the view lifecycle owner, so they stop when the view is
        // destroyed and start again with the next `onViewCreated`.
        owner.lifecycleScope.launch { InvoicesReportFiltersCollector(owner, QueryDateRangeFlow(query), this@InvoicesReportFragment).collect() }
        owner.lifecycleScope.launch { collectBillFilterStarted(owner, BillRangeFlow(query), this@InvoicesReportFragment) }
        owner.lifecycleScope.launch { collectRefIdFilterAtStarted(owner, TspReferenceIdFlow(query)) }
        owner.lifecycleScope.launch { collectTaxIdAtStarted(owner, TaxIdFlow(query)) }
        owner.lifecycleScope.launch { collectIcIdFilterAtStarted(owner, IcidFlow(query), this@InvoicesReportFragment) }
        owner.lifecycleScope.launch { collectSearchActiveAtStarted(owner, SearchActiveFlow(query), this@InvoicesReportFragment) }
        // A cleared status is an empty list; it must reach the piece as null to hide the chip.
        owner.lifecycleScope.launch { collectStatusFilterAtStarted(owner, InvoiceStatusFlow(query).map { it.ifEmpty { null } }, this@InvoicesReportFragment) }
        owner.lifecycleScope.launch { InsTypeFilterLifecycleCollector(owner, QueryInsTypeFlow(query), this@InvoicesReportFragment).collect() }
        owner.lifecycleScope.launch { DaysUntilExpirationLifecycleCollector(owner, DaysUntilExpirationFlow(query), this@InvoicesReportFragment).collect() }
        // The sort collector also gets `sortDropdownList` so it can match the active field and
        // direction to a label.
        owner.lifecycleScope.launch { collectSortItemsStarted(owner, SortFlow(query), this@InvoicesReportFragment, sortDropdownList) }
    }

    /**
     * The list collector's action: each result of the paged list goes to [ResultRenderer].
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> collectLatestAction(adapter: InvoicesReportPagingDataAdapter): suspend (T) -> Unit = {
        ResultRenderer(this, adapter).render(it as Result<PagingData<InvoiceSummaryItem>>)
    }

    /**
     * Shows the active sort chip for the query's sort field, through [SortFilterCollector].
     */
    @Suppress("UNCHECKED_CAST")
    fun updateSortItems(sortItems: List<Any>, value: Any) {
        // Expects each item to be a triple of field, direction and label, and `value` to be a pair
        // whose first element is the field; other shapes fail on the cast.
        SortFilterCollector(this, sortItems as List<Triple<String, *, String?>>).collect(value as Pair<String?, *>)
    }

    /**
     * Called through `ToggleMenuFragment`, which lets the host open or close this fragment's
     * filter modal.
     */
    override fun toggleFiltersModal() {
        // If `binding` is null, this throws `IllegalArgumentException` with the given message
        // instead of failing later with a less clear error.
        requireNotNull(binding) {
            "Binding must not be null when toggling filters modal"
        }.run {
            // Toggles on the current visibility: a visible modal is hidden, which also triggers
            // `applyFilters` through the listener set in `setupFilters`; any other state shows it.
            if (topModalViewFilters.visibility == View.VISIBLE) {
                topModalViewFilters.hide()
            } else {
                topModalViewFilters.show()
            }
        }
    }
}
