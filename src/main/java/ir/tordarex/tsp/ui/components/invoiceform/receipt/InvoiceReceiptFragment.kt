/*
 * Shows the outcome of submitting the invoice prepared in the form, driven by a submission state
 * flow held in a view model owned by the grandparent container fragment. onViewCreated wires the
 * buttons and back press, then starts a lifecycle-bound collector that switches between a sending,
 * an error and a result panel, and finally starts submission once. Errors open a non-cancelable
 * retry dialog that is given submitInvoice and the container's navigateUp. Success fills the
 * receipt from the cart header and body state flows. Printing renders a receipt view to a bitmap
 * and hands it to PrintUtils with connection settings from the user config.
 */
package ir.tordarex.tsp.ui.components.invoiceform.receipt

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dantsu.escposprinter.connection.tcp.TcpConnection
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.entity.TspBodyItem
import ir.tordarex.printer.PrinterServiceType
import ir.tordarex.printer.models.PrintRequest
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.FragmentInvoiceReceiptBinding
import ir.tordarex.tsp.di.ui.InvoiceReceiptFragmentInterface
import ir.tordarex.tsp.domain.exceptions.EmptyTaxIdResultException
import ir.tordarex.tsp.domain.exceptions.MissingFiscalIdException
import ir.tordarex.tsp.domain.exceptions.NoInternetConnectionException
import ir.tordarex.tsp.domain.exceptions.SubmissionException
import ir.tordarex.tsp.domain.exceptions.TaxIdGenerationException
import ir.tordarex.tsp.ui.components.activity.MainActivity
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormContainerFragment
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel
import ir.tordarex.tsp.ui.components.retrydialog.RetryTaskDialogFragment
import ir.tordarex.tsp.utils.PrintUtils
import ir.tordarex.tsp.utils.copyToClipboard
import ir.tordarex.tsp.utils.formatRials
import ir.tordarex.tsp.utils.requireGrandParentFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InvoiceReceiptFragment :
    Hilt_InvoiceReceiptFragment<FragmentInvoiceReceiptBinding>(FragmentInvoiceReceiptBinding::inflate),
    InvoiceReceiptFragmentInterface {

    /**
     * The view model belongs to the grandparent fragment, so its submission state and cart outlive
     * this fragment's view and are shared with any fragment that uses the same owner.
     */
    override val invoiceSubmitViewModel: InvoiceFormViewModel by viewModels(
        ownerProducer = { requireGrandParentFragment() }
    )

    /**
     * This is an instance field, so it blocks a second submit when only the view is recreated. It
     * resets when the fragment itself is recreated, and the savedInstanceState check below covers
     * that case.
     */
    private var submissionStarted = false

    /**
     * The Error whose retry dialog was shown, so that its replay on restart shows no second one.
     */
    private var retryDialogError: Result.Error? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonBackToMainPage.setOnClickListener {
            (requireGrandParentFragment() as InvoiceFormContainerFragment).navigateToHome()
        }

        binding.buttonSubmitNewInvoice.setOnClickListener {
            (requireGrandParentFragment() as InvoiceFormContainerFragment).navigateToItself()
        }

        // Checked once per view creation from the user config, so the print section stays hidden
        // whenever PrintUtils reports no printer.
        binding.layoutPrintWrap.apply {
            visibility =
                if (PrintUtils.isPrinterAvailable(invoiceSubmitViewModel.userConfigEntity)) View.VISIBLE
                else View.GONE
        }

        binding.buttonPrint.setOnClickListener { printInvoiceSummary() }

        binding.imageViewCopyTaxId.setOnClickListener {
            // A null taxid copies an empty string. The snackbar is shown before the text is
            // copied.
            lifecycleScope.launch {
                MainActivity.showSnackbar(R.string.copied)
                ((invoiceSubmitViewModel.cartHeiStateFlow.value as TspHeaderItem).taxid
                    ?: "").copyToClipboard(requireContext())
            }
        }

        // The callback is tied to viewLifecycleOwner, so it is removed with the view. It is always
        // enabled, so back presses go to the container's navigateUp instead of the default
        // handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (requireGrandParentFragment() as InvoiceFormContainerFragment).navigateUp()
                }
            }
        )

        val invoiceSubmissionStateFlow = invoiceSubmitViewModel.invoiceSubmissionStateFlow

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts from scratch, so any state the flow
            // replays on restart is handled again; the retry dialog is shown once per Error, so a
            // replayed Error shows no second one.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                invoiceSubmissionStateFlow.collectLatest { result ->
                    val containerFragment =
                        requireGrandParentFragment() as InvoiceFormContainerFragment
                    when (result) {
                        is Result.Error -> {
                            // The message is chosen by exception type, for example
                            // NoInternetConnectionException gives the connection-problem text, and
                            // any other exception passes null. takeIf compares by identity, so a
                            // replayed instance of the same Error is skipped, while a new Error
                            // shows a dialog even if it is equal. retryDialogError is recorded
                            // before show.
                            RetryTaskDialogFragment(
                                ::submitInvoice,
                                containerFragment::navigateUp,
                                when (result.exception) {
                                    is NoInternetConnectionException -> {
                                        getString(R.string.a_problem_with_connection_occurred)
                                    }

                                    is MissingFiscalIdException -> {
                                        getString(R.string.no_fid_available_select_one_then_retry)
                                    }

                                    is TaxIdGenerationException -> {
                                        getString(R.string.taxid_generation_failed)
                                    }

                                    is EmptyTaxIdResultException -> {
                                        getString(R.string.taxid_is_empty_try_again)
                                    }

                                    is SubmissionException -> {
                                        getString(R.string.invoice_submission_error_try_again)
                                    }

                                    else -> null
                                }
                            ).apply {
                                // Without this the dialog could be dismissed without choosing
                                // either retry or navigating up.
                                isCancelable = false
                            }
                                .takeIf { result !== retryDialogError }
                                ?.also { retryDialogError = result }
                                ?.show(childFragmentManager, RetryTaskDialogFragment.TAG)

                            // Each branch leaves exactly one of the three panels visible. The
                            // error panel appears even when the dialog is skipped for a replayed
                            // Error.
                            binding.apply {
                                linearLayoutInvoiceResult.visibility = View.GONE
                                linearLayoutSendingInvoice.visibility = View.GONE
                                linearLayoutErrorOccurred.visibility = View.VISIBLE
                            }
                        }

                        is Result.Loading -> {
                            binding.apply {
                                linearLayoutErrorOccurred.visibility = View.GONE
                                linearLayoutSendingInvoice.visibility = View.VISIBLE
                                linearLayoutInvoiceResult.visibility = View.GONE
                            }
                        }

                        is Result.Success -> {
                            // The header and body are read from the cart state flows at the time
                            // of emission. The result itself supplies only the reference id.
                            val hei = invoiceSubmitViewModel.cartHeiStateFlow.value as TspHeaderItem
                            val beiListWithMetaData =
                                invoiceSubmitViewModel.cartBeiListStateFlow.value

                            // When the success value is null, toString gives the text "null".
                            val tspReferenceId = result.getOrNull().toString()
                            binding.apply {
                                linearLayoutErrorOccurred.visibility = View.GONE
                                linearLayoutSendingInvoice.visibility = View.GONE
                                linearLayoutInvoiceResult.visibility = View.VISIBLE

                                updateInvoiceReportUi(
                                    tspReferenceId,
                                    hei,
                                    beiListWithMetaData.map { it.toBei() })
                            }
                        }

                        // Before any submission the state is null, and the panels keep whatever
                        // visibility the layout gives them.
                        null -> {}
                    }
                }
            }
        }

        // Submission starts only on the first view creation, or on a restored one while nothing
        // has been submitted yet; recreating the view does not send the submit request again.
        if (!submissionStarted &&
            (savedInstanceState == null || invoiceSubmitViewModel.invoiceSubmissionStateFlow.value == null)
        ) {
            // The flag is set before submitting. For example, after a restore where the state
            // already holds Success, no request is sent, and the collector rebuilds the result
            // panel from the replayed state.
            submissionStarted = true
            submitInvoice()
        }
    }

    /**
     * Also passed to the retry dialog as its retry action. When sendToIntaApproval is true, a
     * non-cancelable dialog asks first: send submits normally, and don't send submits with
     * asTemporaryInvoice = true. When it is false or null, the submit happens directly.
     */
    fun submitInvoice() {
        if (invoiceSubmitViewModel.userConfigEntity.configMeta.sendToIntaApproval == true) {
            MaterialAlertDialogBuilder(
                requireContext(),
                R.style.TSP_Dialog_CustomAlertDialogTheme
            )
                .setTitle(R.string.do_you_want_to_send_invoice_to_inta)
                .setMessage(ir.tordarex.tsp.R.string.not_sending_to_inta_message)
                .setCancelable(false)
                .setPositiveButton(ir.tordarex.tsp.R.string.send) { dialog, _ ->
                    invoiceSubmitViewModel.submitInvoice()
                    dialog.dismiss()
                }
                .setNegativeButton(ir.tordarex.tsp.R.string.dont_send) { dialog, _ ->
                    invoiceSubmitViewModel.submitInvoice(asTemporaryInvoice = true)
                    dialog.dismiss()
                }
                .show()
        } else {
            invoiceSubmitViewModel.submitInvoice()
        }
    }

    /**
     * A non-null taxid shows the full receipt. A null taxid hides it and shows the saved-in-temp
     * message, so a temporary submission is recognised here only by its missing taxid.
     */
    fun updateInvoiceReportUi(
        tspReferenceId: String,
        hei: TspHeaderItem,
        beiList: List<TspBodyItem>
    ) {

        if (hei.taxid != null) {

            binding.layoutReceiptMainWrap.apply {
                visibility = View.VISIBLE
            }

            // Values 1 to 3 map to type names, and any other value gives an empty string. If the
            // fragment has no context, the text becomes null.
            val invoiceTypeName = when (hei.inty) {
                1 -> context?.getString(R.string.type_one)
                2 -> context?.getString(R.string.type_two)
                3 -> context?.getString(R.string.type_three)
                else -> ""
            }

            binding.apply {

                textViewInvoiceTspReferenceId.text = tspReferenceId
                textViewInvoiceTaxId.text = hei.taxid
                // The amounts are converted with toLong before formatting. tdis may be null, and
                // formatRials is then called on a null Long.
                textViewTotalBill.text = hei.tbill.toLong().formatRials(resources)
                textViewTotalTaxPayed.text = hei.tvam.toLong().formatRials(resources)
                textViewTotalDiscount.text = hei.tdis?.toLong().formatRials(resources)
                // Only items whose amount is above zero are counted. For example, amounts 2, 0 and
                // 1 show "2".
                textViewGoodsCount.text = beiList.filter { it.amOrZero > 0 }.size.toString()
                textViewInvoiceType.text = invoiceTypeName

                // The reference id is known only after success, so the listener is set here, and
                // each call replaces the previous one.
                imageViewCopyRefId.setOnClickListener {
                    lifecycleScope.launch {
                        MainActivity.showSnackbar(R.string.copied)
                        tspReferenceId.copyToClipboard(requireContext())
                    }
                }

                // Rows at odd indexes (the second, fourth and so on) get the gray background. Rows
                // at even indexes are left untouched, and the same holds for the payment table
                // below.
                for (invoiceSummaryTableIndex in 0 until linearLayoutInvoiceSummaryContainer.childCount) {
                    linearLayoutInvoiceSummaryContainer.getChildAt(invoiceSummaryTableIndex).also {
                        // Zebra Striping
                        if (invoiceSummaryTableIndex % 2 == 1) {
                            it.setBackgroundResource(ir.tordarex.tsp.R.color.gray_200)
                        }
                    }
                }

                for (paymentInfoTableIndex in 0 until linearLayoutPaymentInfoContainer.childCount) {
                    linearLayoutPaymentInfoContainer.getChildAt(paymentInfoTableIndex).also {
                        // Zebra Striping
                        if (paymentInfoTableIndex % 2 == 1) {
                            it.setBackgroundResource(ir.tordarex.tsp.R.color.gray_200)
                        }
                    }
                }
            }
        } else {
            binding.layoutReceiptMainWrap.visibility = View.GONE
            binding.textViewSubmitSucceed.setText(R.string.saved_successfully_in_temp)
        }
    }

    /**
     * The receipt view is built from the user profile and the currently prepared invoice request,
     * then loadBitmapFromView renders it into the content of the PrintRequest.
     */
    private fun printInvoiceSummary() {
        PrintUtils.printOnDevice(
            requireContext(),
            PrintUtils.generatePosReceiptView(
                account = invoiceSubmitViewModel.userProfile,
                invoices = listOf(
                    invoiceSubmitViewModel.currentPreparedInvoiceRequestItem.toDetailedInvoice()
                ),
                context = requireContext()
            ).let { printView ->
                val userConfig = invoiceSubmitViewModel.userConfigEntity
                PrintRequest(
                    content = PrintUtils.loadBitmapFromView(printView),
                    deviceConnection = if (userConfig.configMeta.printerIpAddr != null
                        && userConfig.configMeta.printerPort != null
                    ) {
                        TcpConnection(
                            userConfig.configMeta.printerIpAddr!!,
                            userConfig.configMeta.printerPort!!
                        )
                    } else {
                        null
                    },
                    printerDpi = userConfig.configMeta.printerDpi,
                    printerWidthMM = userConfig.configMeta.printerWidthMM,
                    printerServiceType = if (userConfig.configMeta.printFromExternal == true) {
                        PrinterServiceType.EXTERNAL
                    } else
                        PrinterServiceType.INTERNAL
                )
            }
        )
    }
}
