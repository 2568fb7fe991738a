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
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.tsp.R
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
 * Paged invoice report with filter chips. Each filter has a picker chip that opens a dialog or
 * popup, and an active chip that shows the value and clears it when tapped.
 */
@AndroidEntryPoint
class InvoicesReportFragment(private val navigateCallback: (NavDirections) -> Unit) :
    BaseFragment<FragmentInvoicesReportBinding>(FragmentInvoicesReportBinding::inflate),
    ToggleMenuFragment {
    private val viewModel: InvoicesReportViewModel by viewModels()
    /**
     * These tags let the fragment manager find the date and bill dialogs.
     */
    companion object {
        const val DATE_PICKER_DIALOG_TAG = "DATE_PICKER_DIALOG_TAG"
        const val BILL_RANGE_DIALOG_TAG = "BILL_RANGE_DIALOG_TAG"
    }

    private var openedSheet: InvoiceDetailsSheetDialogFragment? = null
    /**
     * Dates are shown in the Persian calendar as year/month/day.
     */
    private val persianDateFormat = PersianDateFormat("Y/m/d")

    /**
     * These hold the last values the view model reported. The date, bill and days collectors write
     * them, and the dialogs read them to show the current selection.
     */
    private var filterStartDate: Long? = null
    private var filterEndDate: Long? = null
    private var filterMinBill: Double? = null
    private var filterMaxBill: Double? = null
    private var filterStatus: StatusTag? = null
    private var filterInsType: InsType? = null
    private var filterDaysUntilExpiration: Int? = null
    /**
     * Every IdFilter key starts with a null value, so a lookup when prefilling the id dialog never
     * misses a key. The id collectors below keep these values in step with the view model.
     */
    private var filterIds: MutableMap<IdFilter, String?> = IdFilter.entries.associateWith { null }.toMutableMap()

    /**
     * This throws ClassCastException if the list's adapter is not an
     * InvoicesReportPagingDataAdapter.
     */
    private fun RecyclerView.getPagingDataAdapter(): InvoicesReportPagingDataAdapter {
        return adapter as InvoicesReportPagingDataAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup RecyclerView
        setupRecyclerView()
        // Setup filters
        setupFilters()

        collectAtStarted(viewModel.selectedInvoiceStateFlow) {
        }

    }

    private fun setupRecyclerView() {
        // Both callbacks receive the invoice's pay id. Expand-more runs a search, and expand opens
        // a detail sheet.
        val pagingDataAdapter = InvoicesReportPagingDataAdapter(onInvoiceExpandMore = { invoicePayId ->
            lifecycleScope.launch {
                // Launched in the fragment's lifecycleScope, so the search is cancelled when the
                // fragment is destroyed.
                searchInvoices(invoicePayId)
            }

        }, onInvoiceExpand = { invoicePayId, bindInvoice ->
            openedSheet = InvoiceDetailsSheetDialogFragment(viewModel, navigateCallback, bindInvoice)
            openedSheet?.show(childFragmentManager, "invoiceDetails")

            viewModel.retrieveSelectedInvoiceDetail(invoicePayId)
        })
        binding.recyclerViewInvoicesReport.apply {
            adapter = pagingDataAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        collectAtStarted(viewModel.invoicesListStateFlow) {
            pagingDataAdapter.submitData(it)
        }

        // Handle loading and empty states
        binding.recyclerViewInvoicesReport.getPagingDataAdapter().addLoadStateListener {
            binding.layoutSwipeContainer.isRefreshing = false
            // While the source refresh is loading, the list is hidden and the skeleton animates in
            // its place.
            binding.recyclerViewInvoicesReport.isVisible = it.source.refresh != LoadState.Loading
            if (it.source.refresh == LoadState.Loading) {
                binding.skeletonLayout.startLoading()
            } else {
                binding.skeletonLayout.stopLoading()
            }

            // The empty message needs three things: the refresh has finished, append has reached
            // the end of pagination, and the adapter holds zero items. A list that is still
            // filling therefore does not show it.
            if (binding.recyclerViewInvoicesReport.adapter?.itemCount == 0 && it.source.refresh is LoadState.NotLoading && it.append.endOfPaginationReached) {
                binding.textViewInfoMessage.text = getString(R.string.no_result_found)
                binding.textViewInfoMessage.isVisible = true
            }
        }

        // Swipe to refresh
        binding.layoutSwipeContainer.setOnRefreshListener {
            // This re-runs the paging source with the current query. The spinner is cleared by the
            // load state listener above.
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

        // The dialog's own binding shadows the fragment's binding inside this listener, so every
        // binding reference down to dialog.show() points at the dialog view, not the report
        // layout.
        binding.chipDaysUntilExpiration.setOnClickListener {val binding = ViewSingleInputDialogBinding.inflate(layoutInflater)
            binding.textInputLayoutInput.setHint(R.string.days_until_expiration)

            binding.editTextInput.apply {
                setText(filterDaysUntilExpiration?.toString())
                // This appends to the existing input filters and caps entry at two characters.
                filters += InputFilter.LengthFilter(2)
                inputType = InputType.TYPE_CLASS_NUMBER
            }

            // A fresh dialog and view are built on each click, so the field always shows the
            // current filterDaysUntilExpiration.
            val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.TSP_Dialog_CustomAlertDialogTheme_Wide)
                .setView(binding.root)
                .create()

            binding.buttonConfirm.setOnClickListener {
                // toIntOrNull returns null for empty text, so confirming an empty field clears the
                // filter. With the two-character cap the value stays within 0..99.
                viewModel.filterDaysUntilExpiration(binding.editTextInput.text.toString().toIntOrNull())
                dialog.dismiss()
            }

            dialog.show()
        }

        // One id input dialog is built once and shared by all three id filters. Each popup item
        // click rewrites its hint, text and confirm listener, so confirm always sends to the id
        // chosen last.
        val idInputBinding = ViewSingleInputDialogBinding.inflate(layoutInflater)
        val idInputDialog = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.TSP_Dialog_CustomAlertDialogTheme_Wide
        ).setView(idInputBinding.root).create()

        // Each label is measured at its natural size, with UNSPECIFIED specs, on a scratch item
        // view. The popup then takes the widest width so no entry is clipped.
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
                // Adapter positions follow IdFilter.entries order because the adapter is built
                // from that list. A null result from get means nothing happens.
                IdFilter.get(pos)?.let { idFilter ->
                    idInputBinding.textInputLayoutInput.setHint(idFilter.nameRes)

                    idInputBinding.editTextInput.apply {
                        setText(filterIds[idFilter])
                    }

                    // This listener is replaced on every item click, not added, so a confirm only
                    // ever updates one id filter.
                    idInputBinding.buttonConfirm.setOnClickListener {
                        val text = idInputBinding.editTextInput.text.toString()
                            .ifBlank { null }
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

        val invoicesDropdownList = StatusTag.entries.filter { it != StatusTag.UNDEFINED }
            .map { getString(it.tagStringRes) }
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
        // sort chip its text through first{}, so any field and direction pair the view model
        // reports must exist here, or first{} throws NoSuchElementException.
        val sortDropdownList = listOf(
            Triple("createdAt", false, getString(R.string.created_at_asc)), Triple("createdAt", true, getString(R.string.created_at_desc))
        )
        // Adjust dropdown width
        val menuItemTemp2Binding = PopupMenuItemBinding.inflate(layoutInflater)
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
            // The remove chips call applyFilters right away, because they do not wait for the
            // filters modal to close.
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
            chipActiveSort.setOnClickListener {
                viewModel.sortBy(null)
                viewModel.applyFilters()
            }

            // The picker dialogs and popups only set filter values on the view model. The query is
            // applied here when the filters modal closes. Opening the modal does nothing.
            topModalViewFilters.setOnModalVisibilityChangeListener {
                if (!it) {
                    viewModel.applyFilters()
                }
            }
        }

        // Each collector maps the query to one field and drops repeats, so a chip updates only
        // when its own value changes. Null queries are skipped here, while the ins, days and sort
        // collectors map a null query to null and hide their chips.
        collectAtStarted(viewModel.filterQueryStateFlow.filterNotNull().map {
            it.startDate
        }.distinctUntilChanged()) { startDate ->
            filterStartDate = startDate
            // The start and end date collectors both write the same active chip. Whichever value
            // changed last sets its text and visibility.
            if (startDate == null) {
                binding.chipActiveDateFilter.isChecked = false
                binding.chipDateFilter.isChecked = false
                binding.chipActiveDateFilter.isVisible = false
            } else {
                binding.chipActiveDateFilter.text = getString(R.string.date_filter) + ": از ${persianDateFormat.format(PersianDate(startDate))} تا ..."
                binding.chipActiveDateFilter.isChecked = true
                binding.chipDateFilter.isChecked = true
                binding.chipActiveDateFilter.isVisible = true
            }
        }

        collectAtStarted(viewModel.filterQueryStateFlow.filterNotNull().map {
            it.endDate
        }.distinctUntilChanged()) { endDate ->
            filterEndDate = endDate
            if (endDate == null) {
                binding.chipActiveDateFilter.isChecked = false
                binding.chipDateFilter.isChecked = false
                binding.chipActiveDateFilter.isVisible = false
            } else {
                binding.chipActiveDateFilter.text = getString(R.string.date_filter) + ": تا ${persianDateFormat.format(PersianDate(endDate))}"
                binding.chipActiveDateFilter.isChecked = true
                binding.chipDateFilter.isChecked = true
                binding.chipActiveDateFilter.isVisible = true
            }
        }

        collectAtStarted(viewModel.filterQueryStateFlow.filterNotNull().map {
            it.minBill
        }.distinctUntilChanged()
        ) { minBill ->
            filterMinBill = minBill
            if (minBill == null) {
                binding.chipActiveBillFilter.isChecked = false
                binding.chipBillFilter.isChecked = false
                binding.chipActiveBillFilter.isVisible = false
            } else {
                binding.chipActiveBillFilter.text =
                    getString(R.string.bill_range) + ": از ${minBill.toLong().formatQuantity()} ریال"
                binding.chipActiveBillFilter.isChecked = true
                binding.chipBillFilter.isChecked = true
                binding.chipActiveBillFilter.isVisible = true
            }
        }

        collectAtStarted(viewModel.filterQueryStateFlow.filterNotNull().map {
            it.maxBill
        }.distinctUntilChanged()
        ) { maxBill ->
            filterMaxBill = maxBill
            if (maxBill == null) {
                binding.chipActiveBillFilter.isChecked = false
                binding.chipBillFilter.isChecked = false
                binding.chipActiveBillFilter.isVisible = false
            } else {
                binding.chipActiveBillFilter.text =
                    getString(R.string.bill_range) + ": تا ${maxBill.toLong().formatQuantity()} ریال"
                binding.chipActiveBillFilter.isChecked = true
                binding.chipBillFilter.isChecked = true
                binding.chipActiveBillFilter.isVisible = true
            }
        }

        collectAtStarted(viewModel.filterQueryStateFlow.filterNotNull().map {
            it.referenceId
        }.distinctUntilChanged()
        ) { refId ->
            filterIds[IdFilter.REFERENCE_ID] = refId
            if (refId == null) {
                binding.chipActiveRefIdFilter.isChecked = false
                binding.chipIdsFilter.isChecked = false
                binding.chipActiveRefIdFilter.isVisible = false
            } else {
                binding.chipActiveRefIdFilter.text =
                    getString(R.string.reference_id_filter) + ": $refId"
                binding.chipActiveRefIdFilter.isChecked = true
                binding.chipIdsFilter.isChecked = true
                binding.chipActiveRefIdFilter.isVisible = true
            }
        }

        collectAtStarted(viewModel.filterQueryStateFlow.filterNotNull().map { it.taxId }.distinctUntilChanged()
        ) { taxId ->
            filterIds[IdFilter.TAX_ID] = taxId
            if (taxId == null) {
                binding.chipActiveTaxIdFilter.isChecked = false
                binding.chipIdsFilter.isChecked = false
                binding.chipActiveTaxIdFilter.isVisible = false
            } else {
                binding.chipActiveTaxIdFilter.text =
                    getString(R.string.tax_id_filter) + ": $taxId"
                binding.chipActiveTaxIdFilter.isChecked = true
                binding.chipIdsFilter.isChecked = true
                binding.chipActiveTaxIdFilter.isVisible = true
            }
        }

        collectAtStarted(viewModel.filterQueryStateFlow.filterNotNull().map { it.icId }.distinctUntilChanged()
        ) { icId ->
            filterIds[IdFilter.IC_ID] = icId
            if (icId == null) {
                binding.chipActiveIcIdFilter.isChecked = false
                binding.chipIdsFilter.isChecked = false
                binding.chipActiveIcIdFilter.isVisible = false
            } else {
                binding.chipActiveIcIdFilter.text =
                    getString(R.string.ic_id_filter) + ": $icId"
                binding.chipActiveIcIdFilter.isChecked = true
                binding.chipIdsFilter.isChecked = true
                binding.chipActiveIcIdFilter.isVisible = true
            }
        }

        collectAtStarted(viewModel.filterQueryStateFlow.filterNotNull().map {
            it.status
        }.distinctUntilChanged()
        ) { status ->
            filterStatus = status
            if (status == null) {
                binding.chipActiveStatusFilter.isChecked = false
                binding.chipStatusFilter.isChecked = false
                binding.chipActiveStatusFilter.isVisible = false
            } else {
                binding.chipActiveStatusFilter.text =
                    getString(R.string.status_filter) + ": ${getString(status.tagStringRes)}"
                binding.chipActiveStatusFilter.isChecked = true
                binding.chipStatusFilter.isChecked = true
                binding.chipActiveStatusFilter.isVisible = true
            }
        }

        collectAtStarted(viewModel.filterQueryStateFlow.map {
            it?.ins
        }.distinctUntilChanged()
        ) { ins ->
            filterInsType = ins
            if (ins == null) {
                binding.chipActiveInsFilter.isChecked = false
                binding.chipInsFilter.isChecked = false
                binding.chipActiveInsFilter.isVisible = false
            } else {
                binding.chipActiveInsFilter.text =
                    getString(R.string.ins_type_filter) + ": ${getString(ins.nameStringRes)}"
                binding.chipActiveInsFilter.isChecked = true
                binding.chipInsFilter.isChecked = true
                binding.chipActiveInsFilter.isVisible = true
            }
        }

        collectAtStarted(viewModel.filterQueryStateFlow.map {
            it?.daysUntilExpiration
        }.distinctUntilChanged()
        ) { daysUntilExpiration ->
            filterDaysUntilExpiration = daysUntilExpiration
            if (daysUntilExpiration == null) {
                binding.chipActiveDaysUntilExpiration.isChecked = false
                binding.chipDaysUntilExpiration.isChecked = false
                binding.chipActiveDaysUntilExpiration.isVisible = false
            } else {
                binding.chipActiveDaysUntilExpiration.text =
                    getString(R.string.days_until_expiration) + ": $daysUntilExpiration " + getString(
                        R.string.day
                    )
                binding.chipActiveDaysUntilExpiration.isChecked = true
                binding.chipDaysUntilExpiration.isChecked = true
                binding.chipActiveDaysUntilExpiration.isVisible = true
            }
        }

        collectAtStarted(viewModel.filterQueryStateFlow.map {
            it?.sortField to it?.sortDesc
        }.distinctUntilChanged()
        ) { (sortField, sortDesc) ->
            if (sortField == null) {
                binding.chipActiveSort.isChecked = false
                binding.chipSort.isChecked = false
                binding.chipActiveSort.isVisible = false
            } else {
                // The label is looked up by both field and direction, so ascending and descending
                // on the same field show different text.
                binding.chipActiveSort.text =
                    sortDropdownList.first {
                        it.first == sortField && it.second == sortDesc
                    }.third
                binding.chipActiveSort.isChecked = true
                binding.chipSort.isChecked = true
                binding.chipActiveSort.isVisible = true
            }
        }

    }

    override fun toggleFiltersModal() {
        // This throws IllegalArgumentException with the given message if the binding is null.
        requireNotNull(binding) {
            "Binding must not be null when toggling filters modal"
        }.run {
            // Shows or hides the filters modal depending on whether it is currently visible.
            if (topModalViewFilters.visibility == View.VISIBLE) {
                topModalViewFilters.hide()
            } else {
                topModalViewFilters.show()
            }
        }
    }
}
