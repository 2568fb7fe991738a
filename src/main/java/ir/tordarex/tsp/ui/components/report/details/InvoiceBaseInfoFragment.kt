/*
 * Shows the base details of one invoice and wires up the page's action buttons. The secondary
 * constructor hands in the invoice, its summary item, the view model and two callbacks.
 * onViewCreated then reads them in one pass: it fills the text rows, shows or hides the optional
 * rows, and colours the status tag from InvoiceStatusManager.StatusTag. Two coroutines on
 * lifecycleScope load user data: one decides whether the print button appears, and the other loads
 * config and profile together and passes them, with the tax id, to applyReferralActions.
 * calculateExpiryDate fills the expiry row, which only the FAILURE status shows.
 */
package ir.tordarex.tsp.ui.components.report.details

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.domain.DetailedInvoice
import ir.tordarex.data.model.domain.InvoiceSummaryItem
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.IntyType
import ir.tordarex.intagrate.enums.SetmType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.FragmentInvoiceDialogBaseInfoBinding
import ir.tordarex.tsp.domain.invoice.InvoiceStatusManager
import ir.tordarex.tsp.ui.components.report.InvoicesReportViewModel
import ir.tordarex.tsp.utils.PrintUtils
import ir.tordarex.tsp.utils.toDisplayString
import kotlinx.coroutines.launch
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat
import unnamed.ResourceUtils
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint
class InvoiceBaseInfoFragment() : Hilt_InvoiceBaseInfoFragment<FragmentInvoiceDialogBaseInfoBinding>(
    FragmentInvoiceDialogBaseInfoBinding::inflate
) {
    // A page restored by the fragment manager has none of these; it goes with its sheet, which
    // closes.
    internal lateinit var detailedInvoice: DetailedInvoice
    private lateinit var invoiceReportsViewModel: InvoicesReportViewModel
    /**
     * Source of the getUserConfig and getUserProfile calls below.
     */
    internal lateinit var viewModel: InvoicesReportViewModel
    internal lateinit var navigateCallback: (NavDirections) -> Unit
    /**
     * Supplies the reference id, fid, icid, source and sent-to-INTA time, while detailedInvoice
     * supplies the header and extra fields.
     */
    internal lateinit var invoiceSummaryItem: InvoiceSummaryItem
    internal lateinit var closeDialogCallback: () -> Unit

    /**
     * This is the only place the lateinit fields are assigned, and onViewCreated reads them at
     * once. A fragment built through the no-arg constructor therefore throws
     * UninitializedPropertyAccessException on the first read.
     */
    constructor(
        detailedInvoice: DetailedInvoice,
        invoiceReportsViewModel: InvoicesReportViewModel,
        viewModel: InvoicesReportViewModel,
        navigateCallback: (NavDirections) -> Unit,
        invoiceSummaryItem: InvoiceSummaryItem,
        closeDialogCallback: () -> Unit
    ) : this() {
        this.detailedInvoice = detailedInvoice
        this.invoiceReportsViewModel = invoiceReportsViewModel
        this.viewModel = viewModel
        this.navigateCallback = navigateCallback
        this.invoiceSummaryItem = invoiceSummaryItem
        this.closeDialogCallback = closeDialogCallback
    }

    /**
     * One formatter is shared by the invoice time, the sent time and the expiry date. It renders
     * hour and minute, then year/month/day in the Persian calendar.
     */
    private val persianDateFormat = PersianDateFormat("H:i Y/m/d")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textViewRefId.text = invoiceSummaryItem.tspReferenceId

        // When hei is null the row shows "-". indatim goes straight into PersianDate, and
        // calculateExpiryDate also treats it as epoch milliseconds.
        binding.textViewDateTime.text =
            detailedInvoice.hei?.let { persianDateFormat.format(PersianDate(it.indatim)) } ?: "-"
        binding.textViewFid.text = invoiceSummaryItem.fid
        binding.textViewTaxId.text = detailedInvoice.hei?.taxid ?: "-"
        binding.textViewIcid.text = invoiceSummaryItem.icid
        binding.textViewSource.text = invoiceSummaryItem.source.toDisplayString(
            requireContext()
        )

        // This block only ever makes the row visible. When irtaxid is null, nothing here changes
        // the row's visibility.
        if(detailedInvoice.hei?.irtaxid != null) {
            binding.tableRowIrtaxidWrap.visibility = View.VISIBLE
            binding.textViewIrtaxid.text = detailedInvoice.hei?.irtaxid ?: "-"
        }

        // eei is searched by key, and the first matching entry wins. A null eei or a missing key
        // both give null.
        val buyerName = detailedInvoice.eei?.find { it.key == "buyerName" }?.value
        val buyerPhone = detailedInvoice.eei?.find { it.key == "buyerPhone" }?.value

        // Each buyer row is shown only when its value was found, so the "-" fallbacks below are
        // written into rows that are hidden.
        binding.tableRowBuyerNameWrap.visibility =
            if(buyerName != null) View.VISIBLE else View.GONE
        binding.tableRowBuyerPhoneWrap.visibility =
            if(buyerPhone != null) View.VISIBLE else View.GONE

        binding.textViewBuyerName.text = buyerName ?: "-"
        binding.textViewBuyerPhone.text = buyerPhone ?: "-"

        // When hei is null, these four rows are left untouched, including the sent time, even
        // though that value comes from the summary item.
        detailedInvoice.hei?.let {
            // A setm code with no matching SetmType falls back to the undefined label. The InpType
            // and IntyType lookups are used directly.
            binding.textViewSetm.text = getString(
                SetmType.get(detailedInvoice.hei?.setm)?.nameStringRes ?: R.string.undefined
            )
            binding.textViewInp.text = getString(
                InpType.get(detailedInvoice.hei?.inp).nameStringRes
            )
            binding.textViewInty.text = getString(
                IntyType.get(detailedInvoice.hei?.inty).nameStringRes
            )
            binding.textViewSentToIntaAt.text = persianDateFormat.format(
                PersianDate(Date(invoiceSummaryItem.sentToIntaAt))
            ) ?: "-"
        }

        // check if printer is available
        binding.buttonPrintInvoice.visibility = View.GONE
        // The button was hidden just above, so it stays hidden until the config loads and reports
        // a printer. A failed load leaves it hidden and shows a snackbar instead.
        lifecycleScope.launch {
            viewModel.getUserConfig().handleWithAdvisor(onSuccess = { userConfig ->
                binding.buttonPrintInvoice.visibility =
                    if (PrintUtils.isPrinterAvailable(userConfig)) View.VISIBLE else View.GONE
            }, onError = { errorMessageId ->
                lifecycleScope.launch {
                    showSnackbarForId(errorMessageId)
                }
            })
        }

        // print invoice button
        detailedInvoice.hei?.let { _ ->
            detailedInvoice.pei?.let {
                // The listener is attached only when both hei and pei are present. Otherwise a
                // visible print button has no click action.
                binding.buttonPrintInvoice.setOnClickListener {
                    lifecycleScope.launch {
                        printInvoiceOrShowError()
                    }
                }
            }
        }

        // Each copy icon runs its helper in a coroutine on lifecycleScope. The irtaxid icon calls
        // copyTaxIdToClipboard and passes this fragment as the argument.
        binding.imageViewCopyRefId.setOnClickListener {
            lifecycleScope.launch {
                copyTspReferenceId()
            }
        }

        binding.imageViewCopyTaxId.setOnClickListener {
            lifecycleScope.launch {
                copyTaxId()
            }
        }

        binding.imageViewCopyIrtaxid.setOnClickListener {
            lifecycleScope.launch {
                copyTaxIdToClipboard(this@InvoiceBaseInfoFragment)
            }
        }


        // The status is matched through its string form. Every branch sets the label text, the
        // text colour and the card background from that tag's resources, and only FAILURE also
        // reveals the expiry row.
        when (InvoiceStatusManager.StatusTag.get(detailedInvoice.status.toString())) {
            InvoiceStatusManager.StatusTag.SUCCESS -> {
                binding.textViewValidationLabel.text =
                    getString(InvoiceStatusManager.StatusTag.SUCCESS.tagStringRes)
                binding.textViewValidationLabel.setTextColor(
                    ResourceUtils.getColorFromResource(
                        resources, InvoiceStatusManager.StatusTag.SUCCESS.foregroundColorRes
                    )
                )
                binding.cardViewValidationTag.setCardBackgroundColor(
                    ResourceUtils.getColorFromResource(
                        resources, InvoiceStatusManager.StatusTag.SUCCESS.backgroundColorRes
                    )
                )
            }

            InvoiceStatusManager.StatusTag.PROCESSING -> {
                binding.textViewValidationLabel.text =
                    getString(InvoiceStatusManager.StatusTag.PROCESSING.tagStringRes)
                binding.textViewValidationLabel.setTextColor(
                    ResourceUtils.getColorFromResource(
                        resources, InvoiceStatusManager.StatusTag.PROCESSING.foregroundColorRes
                    )
                )
                binding.cardViewValidationTag.setCardBackgroundColor(
                    ResourceUtils.getColorFromResource(
                        resources, InvoiceStatusManager.StatusTag.PROCESSING.backgroundColorRes
                    )
                )
            }

            InvoiceStatusManager.StatusTag.VALIDATION_FAILURE -> {
                binding.textViewValidationLabel.text =
                    getString(InvoiceStatusManager.StatusTag.VALIDATION_FAILURE.tagStringRes)
                binding.textViewValidationLabel.setTextColor(
                    ResourceUtils.getColorFromResource(
                        resources,
                        InvoiceStatusManager.StatusTag.VALIDATION_FAILURE.foregroundColorRes
                    )
                )
                binding.cardViewValidationTag.setCardBackgroundColor(
                    ResourceUtils.getColorFromResource(
                        resources,
                        InvoiceStatusManager.StatusTag.VALIDATION_FAILURE.backgroundColorRes
                    )
                )
            }

            InvoiceStatusManager.StatusTag.FAILURE -> {
                binding.textViewValidationLabel.text =
                    getString(InvoiceStatusManager.StatusTag.FAILURE.tagStringRes)
                binding.textViewValidationLabel.setTextColor(
                    ResourceUtils.getColorFromResource(
                        resources, InvoiceStatusManager.StatusTag.FAILURE.foregroundColorRes
                    )
                )
                binding.cardViewValidationTag.setCardBackgroundColor(
                    ResourceUtils.getColorFromResource(
                        resources, InvoiceStatusManager.StatusTag.FAILURE.backgroundColorRes
                    )
                )
                // The expiry row appears only for FAILURE. Its text comes from the invoice time,
                // or is empty when hei or indatim is missing.
                binding.tableRowExpiryDateWrap.visibility = View.VISIBLE
                binding.textViewExpiryDate.text = calculateExpiryDate(detailedInvoice.hei?.indatim)
            }

            InvoiceStatusManager.StatusTag.UNDEFINED -> {
                binding.textViewValidationLabel.setTextColor(
                    ResourceUtils.getColorFromResource(
                        resources, InvoiceStatusManager.StatusTag.UNDEFINED.foregroundColorRes
                    )
                )
                binding.textViewValidationLabel.text =
                    getString(InvoiceStatusManager.StatusTag.UNDEFINED.tagStringRes)
                binding.cardViewValidationTag.setCardBackgroundColor(
                    ResourceUtils.getColorFromResource(
                        resources, InvoiceStatusManager.StatusTag.UNDEFINED.backgroundColorRes
                    )
                )
            }
        }

        // =======================
        // Cancel + Edit + Return
        // =======================

        binding.buttonCancelInvoice.alpha = 0.5f
        // Cancel, edit and return are drawn at half opacity and perform no action. A tap only
        // shows a short toast saying that the named action is not possible.
        binding.buttonCancelInvoice.setOnClickListener {
            Toast.makeText(
                requireContext(),
                getString(
                    R.string.x_is_not_possible,
                    getString(R.string.ins_cancellation)
                ),
                Toast.LENGTH_SHORT
            ).show()
        }

        binding.buttonEditInvoice.alpha = 0.5f
        binding.buttonEditInvoice.setOnClickListener {
            Toast.makeText(
                requireContext(),
                getString(
                    R.string.x_is_not_possible,
                    getString(R.string.ins_correction)
                ),
                Toast.LENGTH_SHORT
            ).show()
        }

        binding.buttonReturnFromSale.alpha = 0.5f
        binding.buttonReturnFromSale.setOnClickListener {
            Toast.makeText(
                requireContext(),
                getString(
                    R.string.x_is_not_possible,
                    getString(R.string.ins_return)
                ),
                Toast.LENGTH_SHORT
            ).show()
        }


        // This loads user config and profile as a pair so that referral actions run only when both
        // results are available.
        lifecycleScope.launch {
            // The tax id is read once, before the loads, and passed along unchanged. It may be
            // null when hei is null.
            val taxid = detailedInvoice.hei?.taxid

            val userDataResults = listOf(
                viewModel.getUserConfig(),
                viewModel.getUserProfile()
            )

            // The results arrive in the same order as the list above. Index 0 is cast to the
            // config and index 1 to the profile, so reordering the list breaks both casts.
            Result.handleCumulativelyWithAdvisor(
                userDataResults,
                onSuccess = { results ->
                    val userConfig = results[0] as UserConfigEntity?
                    val userProfile = results[1] as AccountWithMeta

                    // without a stored user config there is nothing to bind
                    if (userConfig == null) {
                        // A missing config counts as a success result here, so it is reported with
                        // a generic snackbar and referral actions are skipped.
                        lifecycleScope.launch {
                            showGenericExceptionSnackbar()
                        }
                        return@handleCumulativelyWithAdvisor
                    }

                    lifecycleScope.launch {
                        applyReferralActions(taxid, userConfig, userProfile)
                    }

                },
                onError = { errorMessageIds ->
                    lifecycleScope.launch {
                        // When several loads fail, only the first message is shown.
                        showSnackbarForMessage(errorMessageIds[0])
                    }
                },
                onLoading = {}
            )
        }
    }

    /**
     * Returns the date 15 days after indatim, formatted like the other dates on this page.
     */
    private fun calculateExpiryDate(indatim: Long?): String {
        // A missing invoice time yields an empty string, so the expiry row shows blank rather than
        // "-".
        if (indatim == null) {
            return ""
        }
        val startDate = Date(indatim)
        // The calendar uses the device's default time zone. Adding DAY_OF_YEAR rolls over month
        // and year ends, so 20 March plus 15 days gives 4 April. Wall-clock time is kept, so
        // across a daylight-saving change the gap is 15 days plus or minus an hour.
        val calendar = Calendar.getInstance()
        calendar.time = startDate
        // expiry is 15 days after the invoice date
        calendar.add(Calendar.DAY_OF_YEAR, 15)
        // The shifted moment is turned back into epoch milliseconds so that PersianDate can
        // convert it to the Persian calendar.
        val expiryDateInMilliSecond = calendar.timeInMillis
        val expiryDate = PersianDate(expiryDateInMilliSecond)
        return persianDateFormat.format(expiryDate)
    }

}
