/*
 * Shows the invoice summary in a full-screen dialog. It lists cart items that have a positive
 * amount and shows the header totals formatted in rials. An optional print button renders the
 * print-content layout to a bitmap and sends it to the printer set in the user config. The view
 * model must be passed through setViewModel before the view is created; without it nothing is
 * collected, the print button's visibility is decided from a null config, and printing gets null
 * settings. The binding is inflated in onCreateDialog and returned again by onCreateView, so that
 * order is required.
 */
package ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.summary

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dantsu.escposprinter.connection.tcp.TcpConnection
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.printer.PrinterServiceType
import ir.tordarex.printer.models.PrintRequest
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogInvoiceSummaryBinding
import ir.tordarex.tsp.di.ui.InvoiceSummaryDialogInterface
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormContainerFragment
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel
import ir.tordarex.tsp.utils.PrintUtils
import ir.tordarex.tsp.utils.formatRials
import ir.tordarex.tsp.utils.requireGrandParentFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InvoiceSummaryDialogFragment : Hilt_InvoiceSummaryDialogFragment(),
    InvoiceSummaryDialogInterface {
    /**
     * Assigned in onCreateDialog and not cleared here; reading binding before that throws a
     * NullPointerException.
     */
    private var _binding: DialogInvoiceSummaryBinding? = null
    private val binding get() = _binding!!

    /**
     * Set only through setViewModel; every read below is null-safe, so a missing model silently
     * skips collection and printer settings.
     */
    private var invoiceSubmitViewModel: InvoiceFormViewModel? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return activity?.let { activity ->
            _binding = DialogInvoiceSummaryBinding.inflate(layoutInflater)
            // Despite its name, builder holds the already created AlertDialog, so the view and
            // window are configured on the dialog itself.
            val builder: AlertDialog = AlertDialog.Builder(activity, R.style.TSP_Dialog_Large)
                .create()

            builder.setView(binding.root, 0, 0, 0, 0)
            builder.window?.apply {
                // Stretches the dialog window to fill the screen in both directions.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            builder
        } ?: throw IllegalStateException("Activity cannot be null")
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Returns the root already attached to the dialog in onCreateDialog, so the same inflated
        // layout backs both.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutTopbar.buttonCloseDialog.setOnClickListener { dismiss() }

        binding.layoutTopbar.textViewTitle.text = getString(R.string.invoice_summary)

        // Evaluated once when the view is created; a later config change does not update the
        // button.
        binding.buttonPrintInvoiceSummary.visibility =
            if (PrintUtils.isPrinterAvailable(invoiceSubmitViewModel?.userConfigEntity)) View.VISIBLE else View.GONE

        binding.buttonPrintInvoiceSummary.setOnClickListener {
            printInvoiceSummary()
        }

        // Each summary row holds its value in the second child; show values in bold
        val rialsTypeface = ResourcesCompat.getFont(requireContext(), R.font.iranyekanbold)
        binding.linearLayoutPaySummary.children.forEach {
            val valueText = (it as ViewGroup).getChildAt(1) as TextView
            valueText.typeface = rialsTypeface
        }

        // Tied to the view lifecycle so the callback is removed with the view; back navigates the
        // form container instead of dismissing. The dialog lives in the primary-info step, so the
        // container is that step's grandparent.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (requireParentFragment().requireGrandParentFragment() as InvoiceFormContainerFragment).navigateUp()
                }
            })
        setupCartSummeryCollection()

    }

    private fun setupCartSummeryCollection() {
        // Cleared up front so no stale rows show before the first list arrives.
        binding.linearLayoutInvoiceSummary.removeAllViews()

        invoiceSubmitViewModel?.cartBeiListStateFlow?.let { cartBeiListStateFlow ->
            lifecycleScope.launch {
                // collectLatest rebuilds the rows for each emitted list, and removeAllViews keeps
                // them from piling up across emissions.
                cartBeiListStateFlow.collectLatest { beiList ->
                    binding.linearLayoutInvoiceSummary.removeAllViews()
                    // Only items whose amount is above zero get a row: an amount of 2.5 is shown,
                    // while 0.0 or a missing amount is dropped.
                    beiList.filter { it.toBei().amOrZero > 0.0 }.forEach { beiFavoriteStuff ->
                        InvoiceSummaryGoodItem(
                            requireContext(), beiFavoriteStuff.favoriteStuffEntity
                        ).also {
                            binding.linearLayoutInvoiceSummary.addView(it)
                        }
                    }
                }
            }
        }

        invoiceSubmitViewModel?.cartHeiStateFlow?.let { cartHeiStateFlow ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Collects only while the view is at least STARTED; when the view starts again,
                // the latest header is reapplied.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    cartHeiStateFlow.collectLatest { tspHeaderItem ->
                        binding.textViewTprdis.text =
                            tspHeaderItem.tprdis.toLong().formatRials(requireContext())
                        // tdis is the only nullable total and falls back to 0. Every total is
                        // truncated by toLong, so 1234.9 shows as 1234.
                        binding.textViewTdis.text =
                            (tspHeaderItem.tdis?.toLong() ?: 0L).formatRials(requireContext())
                        binding.textViewTadis.text =
                            tspHeaderItem.tadis.toLong().formatRials(requireContext())
                        binding.textViewTvamValue.text =
                            tspHeaderItem.tvam.toLong().formatRials(requireContext())
                        binding.textViewTbill.text =
                            tspHeaderItem.tbill.toLong().formatRials(requireContext())
                    }
                }
            }
        }
    }

    private fun printInvoiceSummary() {
        val userConfigEntity = invoiceSubmitViewModel?.userConfigEntity
        // Captured at click time, so the bitmap reflects whatever values are currently displayed.
        val printBitmap = PrintUtils.loadBitmapFromView(
            view = binding.linearLayoutPrintContent
        )

        // A TCP connection is built only when both the IP address and the port are set; otherwise
        // the request carries a null connection.
        val printerConnection = userConfigEntity?.configMeta?.printerIpAddr?.let { ip ->
            userConfigEntity.configMeta?.printerPort?.let { port ->
                TcpConnection(ip, port)
            }
        }
        // EXTERNAL only when printFromExternal is exactly true; false, null or a missing config
        // all select INTERNAL.
        val printerServiceType =
            if (userConfigEntity?.configMeta?.printFromExternal == true) PrinterServiceType.EXTERNAL else PrinterServiceType.INTERNAL

        val widthMM = userConfigEntity?.configMeta?.printerWidthMM
        val dpi = userConfigEntity?.configMeta?.printerDpi

        val request = PrintRequest(
            content = printBitmap,
            deviceConnection = printerConnection,
            printerDpi = dpi,
            printerWidthMM = widthMM,
            printerServiceType = printerServiceType
        )

        PrintUtils.printOnDevice(requireContext(), request)
    }

    /**
     * Must be called before the dialog's view is created, because onViewCreated reads the model
     * immediately.
     */
    override fun setViewModel(viewModel: InvoiceFormViewModel) {
        invoiceSubmitViewModel = viewModel
    }

    /**
     * Only delegates to the base show, adding no behaviour.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    companion object {
        /**
         * Fragment tag to pass to show when adding this dialog.
         */
        const val TAG = "INVOICE_SUMMARY_DIALOG"
    }
}
