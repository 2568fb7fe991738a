/*
 * Builds and checks invoice drafts. Factory functions make a header with zeroed totals and a draft
 * with no items. Predicates turn the inty, inp and tob codes into whether buyer data is needed and
 * whether enough of it is filled. A Fragment extension runs the view model's field computation,
 * then its validation, and reports the result through proceedCallback, showing an error, failure
 * or retry dialog along the way. The gold routine adds percent sliders and text watchers to a
 * ForminatorLayout, so that the consfee, bros and spro fields are recalculated through GoldUseCase
 * from the am and fee fields and the slider percents.
 */
package ir.tordarex.tsp.domain.invoice

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ir.tordarex.commons.utils.extensions.primitives.toDoubleOrZero
import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.data.forminator.model.ForminatorStageDto
import ir.tordarex.data.model.domain.DetailedInvoice
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
import ir.tordarex.data.model.entity.TspBodyItem
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.data.utlis.onlinechecker.OnlineChecker
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.intagrate.enums.IntyType
import ir.tordarex.intagrate.enums.TobType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.domain.miscellaneous.GoldUseCase
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel
import ir.tordarex.tsp.ui.components.invoiceform.cart.InvoiceErrorsListAdapter
import ir.tordarex.tsp.ui.components.invoiceform.receipt.InvoiceSubmissionErrorsDialogFragment
import ir.tordarex.tsp.ui.components.retrydialog.RetryTaskDialogFragment
import ir.tordarex.tsp.ui.generic.forminator.ForminatorLayout
import ir.tordarex.tsp.utils.setupPercentSlider
import ir.tordarex.tsp.utils.textWithoutCommas
import kotlinx.coroutines.launch
import java.util.Date
import kotlin.math.roundToInt

object InvoiceSubmitUseCase {

    const val ADD_SEARCHED_STUFF = "ADD_SEARCHED_STUFF"

    const val AD_HOC_FIELDS = "AD_HOC_FIELDS"

    const val EDIT_BEI_ITEM = "EDIT_BEI_ITEM"

    /**
     * The four totals start at 0.0. Any other TspHeaderItem property keeps the default declared by
     * that class, so icid is unset here and getInitialInvoice copies it in afterwards.
     */
    fun getInitialHei(
        ins: Int, inty: Int, inp: Int, tins: String
    ) = TspHeaderItem(
        tins = tins,
        inty = inty,
        // five minutes before now
        indatim = Date().time - 300_000,
        inp = inp,
        ins = ins,
        tprdis = 0.0,
        tadis = 0.0,
        tvam = 0.0,
        tbill = 0.0,
    )

    /**
     * A supplied headerItem is used unchanged, and then the icid argument is ignored. Without one,
     * a NORMAL-ins header is built and icid is copied into it. The item list bei always starts
     * empty.
     */
    fun getInitialInvoice(
        inty: Int, inp: Int, tins: String, icid: String, headerItem: TspHeaderItem? = null
    ) = DraftableSubmitInvoiceEntity(
        detailedInvoice = DetailedInvoice(
            bei = listOf(),
            hei = headerItem ?: getInitialHei(InsType.NORMAL.code, inty, inp, tins).copy(
                icid = icid
            )
        )
    )

    /**
     * The when covers two IntyType branches and has no else, so a new enum entry fails to compile
     * until it is handled here. Example: INVOICE_TYPE_1 with PATTERN_11_STOCK gives false, and
     * INVOICE_TYPE_1 with any pattern outside the two listed gives true.
     */
    fun isBuyerRequired(inty: IntyType, inp: InpType) = when (inty) {
        IntyType.INVOICE_TYPE_1 -> inp !in listOf(
            InpType.PATTERN_7_EXPORT, InpType.PATTERN_11_STOCK
        )

        IntyType.INVOICE_TYPE_2 -> false
    }

    /**
     * Returns true only when a buyer is required and its identifiers are filled. An inty, inp or
     * tob code that maps to no enum value gives false, and so does an invoice that needs no buyer.
     * Null and empty strings are treated alike.
     */
    fun isBuyerValid(headerItem: TspHeaderItem): Boolean {
        val inty = IntyType.get(headerItem.inty) ?: return false
        val inp = InpType.get(headerItem.inp) ?: return false
        val tob = TobType.get(headerItem.tob) ?: return false

        if (isBuyerRequired(inty, inp)) {
            val tinb: String? = headerItem.tinb
            val bid: String? = headerItem.bid
            val bpc: String? = headerItem.bpc

            // When isThereTinbDilemma holds for tob, tinb alone is enough, or else bid and bpc
            // must both be non-empty. For example, an empty tinb with bid and bpc set passes. In
            // every other case only tinb counts.
            return if (BuyerUseCase.isThereTinbDilemma(tob)) {
                (tinb?.isNotEmpty() == true) || (bid?.isNotEmpty() == true && bpc?.isNotEmpty() == true)
            } else {
                (tinb?.isNotEmpty() == true)
            }
        }

        // Reached when no buyer is required. shouldSetBuyerName therefore also returns false for a
        // type-1 invoice with an export or stock pattern.
        return false
    }

    /**
     * Type-1 headers defer to isBuyerValid. Any other inty code checks only that buyerName is not
     * null, so an empty name still returns true.
     */
    fun shouldSetBuyerName(heiItem: TspHeaderItem): Boolean {
        if (heiItem.inty == IntyType.INVOICE_TYPE_1.code) {
            return isBuyerValid(heiItem)
        } else {
            return heiItem.buyerName != null
        }
    }

    /**
     * Each of the four InsType branches returns the same single-entry list with "vra". Because the
     * when is exhaustive, a new InsType entry needs its own branch here.
     */
    fun getExcludedFields(insType: InsType): List<String> = when (insType) {
        InsType.NORMAL -> listOf("vra")
        InsType.CORRECTION -> listOf("vra")
        InsType.RETURN -> listOf("vra")
        InsType.CANCELLATION -> listOf("vra")
    }

    // without a "setm" field the payment type is always cash
    fun isPaymentTypeAlwaysCash(forminatorStage: ForminatorStageDto): Boolean {
        // Only the presence of the key in the fields map is checked; the value stored under "setm"
        // is never read.
        return !forminatorStage.fields.containsKey("setm")
    }

    /**
     * with(invoiceSubmitViewModel) makes computeFieldsByItems the view model's own method. The
     * computation callback decides the path. On success, the chosen validator runs. On failure,
     * either a failure alert is shown (online) or a retry dialog (offline). proceedCallback gets
     * true only when computation succeeds and validation passes.
     */
    fun Fragment.callComputationAndValidation(
        invoiceSubmitViewModel: InvoiceFormViewModel,
        onlineChecker: OnlineChecker,
        showErrorsDialog: Boolean = false,
        callForItems: Boolean = false,
        proceedCallback: (canProceed: Boolean) -> Unit,
    ): Unit = with(invoiceSubmitViewModel) {
        // callForItems chooses item-level validation over invoice-level validation. Both take the
        // same callback shape, so the rest of the flow is shared.
        val validator = if (callForItems) invoiceSubmitViewModel::validatorCheckForItemErrors
        else invoiceSubmitViewModel::validatorCheckForInvoiceErrors
        computeFieldsByItems { fetchResult ->
            if (fetchResult) {
                validator { isValid, validationResults ->
                    if (isValid) {
                        proceedCallback(true)
                    } else {
                        if (showErrorsDialog) {
                            // Each validation result may have a null error list, which becomes an
                            // empty list. A missing message falls back to R.string.error_msg. For
                            // example, results holding [a, b] and null give two list items.
                            validationResults.map { it.errors }.flatMap {
                                it?.map { errorFieldDto ->
                                    InvoiceErrorsListAdapter.ErrorListItem(
                                        errorMessage = errorFieldDto.errorMessage
                                            ?: getString(R.string.error_msg),
                                        errorType = InvoiceErrorsListAdapter.ErrorType.ERROR
                                    )
                                } ?: listOf()
                            }.run {
                                // just for sure about errors
                                if (this.isNotEmpty()) {
                                    InvoiceSubmissionErrorsDialogFragment(
                                        this, onCorrectionCallback = {
                                            lifecycleScope.launch { }
                                        }).run {
                                        // With isCancelable set to false, a back press or a touch
                                        // outside the dialog does not dismiss it.
                                        isCancelable = false
                                        show(this@callComputationAndValidation.childFragmentManager,
                                            "INVOICE_SUBMISSION_ERRORS")
                                    }
                                }
                            }
                        }

                        // Runs right after show() and does not wait for the user to close the
                        // error dialog. The caller therefore sees false while the dialog is still
                        // on screen.
                        proceedCallback(false)
                    }
                }
            } else {
                // Computation failed. When online, the validator still runs but its results are
                // ignored: the user sees failed_to_computation, and the caller gets false.
                if (onlineChecker.isOnline()) {
                    validator { _, _ ->
                        MaterialAlertDialogBuilder(
                            requireContext(), R.style.TSP_Dialog_CustomAlertDialogTheme
                        ).setMessage(R.string.failed_to_computation)
                            .setPositiveButton(R.string.ok) { dialog, _ ->
                                dialog.dismiss()
                            }.show()

                        proceedCallback(false)
                    }
                } else {
                    // When offline, the retry action reruns this whole function with the same
                    // arguments. proceedCallback is not called on this path until a retry reaches
                    // one of the other branches.
                    RetryTaskDialogFragment({
                        callComputationAndValidation(
                            invoiceSubmitViewModel,
                            onlineChecker,
                            showErrorsDialog,
                            callForItems,
                            proceedCallback
                        )
                    }).run {
                        show(
                            this@callComputationAndValidation.childFragmentManager,
                            RetryTaskDialogFragment.TAG
                        )
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless all five fields (fee, am, bros, spro and consfee) exist as edit texts
     * and setupTspBodyItem is non-null. Only the nullness of setupTspBodyItem is checked. Each
     * slider starts at the user's configured percent, or 0 when none is set.
     */
    fun applyGoldFieldsSetting(
        context: Context,
        setupTspBodyItem: TspBodyItem?,
        userConfigEntity: UserConfigEntity,
        forminatorLayout: ForminatorLayout
    ) {
        val fee = forminatorLayout
            .getFieldByName("fee")
            ?.asEditText()
        val am = forminatorLayout
            .getFieldByName("am")
            ?.asEditText()
        val bros = forminatorLayout
            .getFieldByName("bros")
            ?.asEditText()
        val sproEditText = forminatorLayout.getFieldByName("spro")?.asEditText()
        val consfeEditText =
            forminatorLayout.getFieldByName("consfee")?.asEditText()
        if (fee != null && am != null && bros != null && sproEditText != null && consfeEditText != null) {
            if (setupTspBodyItem != null) {
                val brosInitProgress = userConfigEntity.configMeta.userBros ?: 0.0
                val sproInitProgress = userConfigEntity.configMeta.userSpro ?: 0.0
                val consfeInitProgress = userConfigEntity.configMeta.userConsfee ?: 0.0

                val brosSlider = setupPercentSlider(
                    context, brosInitProgress.toFloat()
                )

                val sproSlider = setupPercentSlider(
                    context, sproInitProgress.toFloat()
                )

                val consfeSlider = setupPercentSlider(
                    context, consfeInitProgress.toFloat()
                )

                // Reads am and fee with the commas removed; empty or non-numeric text counts as 0.
                // Using all three current slider percents, it then rewrites consfee, bros and spro
                // together.
                val setGoldValues = {
                    val am = am.textWithoutCommas.toDoubleOrZero()

                    val fee = fee.textWithoutCommas.toDoubleOrZero()

                    GoldUseCase.calculateGoldValues(am,
                        fee,
                        consFeePercent = consfeSlider.value.toDouble(),
                        sproPercent = sproSlider.value.toDouble(),
                        brosPercent = brosSlider.value.toDouble()).let {
                        consfeEditText.setText(it.consFee.toPlainString())
                        bros.setText(it.bros.toPlainString())
                        sproEditText.setText(it.spro.toPlainString())
                    }

                }

                // Captured by the touch listener so that it attaches the watchers only once per
                // call of this function.
                var hasTouched = false

                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        setGoldValues()
                    }
                }

                // the watchers are attached only after the first touch on am or fee
                val touchListen = View.OnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP && !hasTouched) {
                        hasTouched = true
                        // Removing each watcher before adding it again keeps a single registration
                        // on each field, so one edit triggers setGoldValues once per field.
                        am.removeTextChangedListener(watcher)
                        fee.removeTextChangedListener(watcher)
                        am.addTextChangedListener(watcher)
                        fee.addTextChangedListener(watcher)
                    }

                    // Returning false leaves the touch unconsumed, so the EditText still handles
                    // focus and cursor placement itself.
                    false
                }

                am.setOnTouchListener(touchListen)
                fee.setOnTouchListener(touchListen)

                // set events
                brosSlider.addOnChangeListener { _, value, fromUser ->
                    if (fromUser) {
                        // A user drag rounds the slider value to a whole percent before computing
                        // (2.6 becomes 3.0) and rewrites only bros. A change that is not from the
                        // user refills all three fields, but only while bros is still empty.
                        val amValue = am.textWithoutCommas.toDoubleOrZero()

                        val feeValue = fee.textWithoutCommas.toDoubleOrZero()

                        bros.setText(
                            GoldUseCase.calculateGoldValues(amValue = amValue,
                                feeValue = feeValue,
                                consFeePercent = consfeSlider.value.toDouble(),
                                sproPercent = sproSlider.value.toDouble(),
                                brosPercent = value.roundToInt().toDouble()).bros.toPlainString()
                        )
                    } else {
                        if (bros.text.toString().isEmpty()) {
                            // set by initial values
                            setGoldValues()
                        }
                    }
                }

                sproSlider.addOnChangeListener { _, value, fromUser ->
                    if (fromUser) {
                        // Same pattern for spro: a user drag rewrites only the spro field, using
                        // the rounded percent and the other two sliders' current values.
                        val amValue = am.textWithoutCommas.toDoubleOrZero()

                        val feeValue = fee.textWithoutCommas.toDoubleOrZero()

                        sproEditText.setText(
                            GoldUseCase.calculateGoldValues(amValue = amValue,
                                feeValue = feeValue,
                                consFeePercent = consfeSlider.value.toDouble(),
                                sproPercent = value.roundToInt().toDouble(),
                                brosPercent = brosSlider.value.toDouble()).spro.toPlainString()
                        )
                    } else {
                        if (sproEditText.text.toString().isEmpty()) {
                            // set by initial values
                            setGoldValues()
                        }
                    }
                }

                consfeSlider.addOnChangeListener { _, value, fromUser ->
                    if (fromUser) {
                        // A user drag on the consfee slider rewrites both consfee and spro, but
                        // not bros, from the rounded percent.
                        val amValue = am.textWithoutCommas.toDoubleOrZero()

                        val feeValue = fee.textWithoutCommas.toDoubleOrZero()

                        GoldUseCase.calculateGoldValues(amValue = amValue,
                            feeValue = feeValue,
                            consFeePercent = value.roundToInt().toDouble(),
                            sproPercent = sproSlider.value.toDouble(),
                            brosPercent = brosSlider.value.toDouble()).let {
                            consfeEditText.setText(it.consFee.toPlainString())
                            sproEditText.setText(it.spro.toPlainString())
                        }

                    } else {
                        if (consfeEditText.text.toString().isEmpty()) {
                            // set by initial values
                            setGoldValues()
                        }
                    }
                }

                // Each slider is placed right after its own field. The listeners above are
                // attached first, so they are active before the sliders appear in the layout.
                forminatorLayout.apply {
                    putViewAfter("bros", brosSlider)
                    putViewAfter("spro", sproSlider)
                    putViewAfter("consfee", consfeSlider)
                }

            }

        }
    }

}
