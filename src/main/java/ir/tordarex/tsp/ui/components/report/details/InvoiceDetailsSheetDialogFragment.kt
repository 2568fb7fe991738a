/*
 * Shows one invoice in an expanded bottom sheet whose view pager holds three pages: base info,
 * prices and errors. The secondary constructor supplies the view model, navigation callback and
 * summary item. onStart shows the skeleton, and showFragmentContent, called from outside, puts the
 * summary item's fid and icid into hei, rebuilds the pages and swaps the skeleton for the content.
 * The binding exists only between onCreateView and onDestroyView.
 */
package ir.tordarex.tsp.ui.components.report.details

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.navigation.NavDirections
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.tordarex.data.model.domain.DetailedInvoice
import ir.tordarex.data.model.domain.InvoiceSummaryItem
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogBottomSheetInvoiceDetailsBinding
import ir.tordarex.tsp.ui.components.report.InvoicesReportViewModel
import ir.tordarex.tsp.ui.generic.adapter.ViewPagerAdapter
import ir.tordarex.tsp.utils.setupCustomTabWithViewPager

class InvoiceDetailsSheetDialogFragment() :
    BottomSheetDialogFragment() {
    private lateinit var viewModel: InvoicesReportViewModel
    private lateinit var navigateCallback: (NavDirections) -> Unit
    private lateinit var invoiceSummaryItem: InvoiceSummaryItem

    /**
     * Only this constructor sets the three lateinit fields, and showFragmentContent reads all of
     * them, so a sheet built with the empty constructor would throw
     * UninitializedPropertyAccessException there.
     */
    constructor(
        viewModel: InvoicesReportViewModel,
        navigateCallback: (NavDirections) -> Unit,
        invoiceSummaryItem: InvoiceSummaryItem,
    ) : this() {
        this.viewModel = viewModel
        this.navigateCallback = navigateCallback
        this.invoiceSummaryItem = invoiceSummaryItem
    }

    companion object {
        const val TAG = "InvoiceDetailsSheetDialogFragment"
    }

    private var _binding: DialogBottomSheetInvoiceDetailsBinding? = null
    /**
     * This accessor throws outside the onCreateView to onDestroyView window, which is why
     * showLoading checks _binding first.
     */
    private val binding get() = _binding!!
    /**
     * Set in onViewCreated, so showFragmentContent must not run before the view is created.
     */
    private lateinit var adapter: ViewPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the fragment manager, which keeps neither the invoice nor the view model: it
        // closes with its pages, and the user opens the invoice again from the report.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.TSP_Sheet_Default)
        // Opening expanded shows the whole sheet at once instead of stopping at peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogBottomSheetInvoiceDetailsBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ViewPagerAdapter(this)

        val displayMetrics = requireActivity().resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels

        binding.viewPagerInvoicesDetails.updateLayoutParams {
            // The pager height is fixed at three quarters of the screen, truncated by toInt. For
            // example, a 2401-pixel screen gives 1800.75, which becomes 1800 pixels.
            height = (screenHeight * 0.75).toInt() // 75%
        }

        binding.viewPagerInvoicesDetails.adapter = adapter
        // The tabs are linked while the adapter is still empty, and showFragmentContent adds the
        // pages later.
        binding.tabsInvoicesDetails.setupCustomTabWithViewPager(binding.viewPagerInvoicesDetails, adapter)
    }

    fun showLoading() {
        // Returns quietly when there is no view, such as before onCreateView or after
        // onDestroyView.
        if (_binding == null) return

        binding.contentLayout.visibility = View.GONE
        binding.skeletonLayout.visibility = View.VISIBLE
        binding.skeletonLayout.startLoading()
    }

    // Switch to real content
    fun showFragmentContent(
        detailedInvoice: DetailedInvoice,
        invoiceReportsViewModel: InvoicesReportViewModel,
    ) {

        // Inject fid and icid into DetailedInvoice from InvoiceSummaryItem
        val modifiedDetailedInvoice = detailedInvoice.copy(
            hei = detailedInvoice.hei?.copy(
                fid = invoiceSummaryItem.fid,
                icid = invoiceSummaryItem.icid,
            )
        )

        // Populate; skipped if the dialog is no longer attached
        activity?.let {
            // Clearing first keeps repeated calls from stacking extra pages, and the order of the
            // addFragment calls sets the tab order.
            adapter.clearFragments()
            // This page gets both view models, the caller's and the constructor's, along with a
            // lambda that closes this whole sheet.
            adapter.addFragment(
                InvoiceBaseInfoFragment(
                    modifiedDetailedInvoice,
                    invoiceReportsViewModel,
                    viewModel,
                    navigateCallback,
                    invoiceSummaryItem,
                ) { dismiss() }, getString(R.string.base_info)
            )
            adapter.addFragment(
                InvoicePricesFragment(modifiedDetailedInvoice),
                getString(R.string.stuffs_calcs)
            )
            adapter.addFragment(
                InvoiceErrorsFragment(modifiedDetailedInvoice, viewModel),
                getString(R.string.errors_list)
            )
            // The pager re-reads the whole page list after the clear and the three adds.
            adapter.notifyDataSetChanged()

            // Switch views
            binding.skeletonLayout.visibility = View.GONE
            // Only here is the content made visible again after showLoading hid it.
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
        // Every start, including a return from the background, hides the content behind the
        // skeleton until showFragmentContent runs again.
        showLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the binding is cleared, showLoading returns early instead of reaching the binding
        // accessor.
        _binding = null
    }
}
