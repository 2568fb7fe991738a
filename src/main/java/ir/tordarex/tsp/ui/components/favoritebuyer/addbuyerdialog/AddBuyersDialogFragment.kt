/*
 * Runs a dialog for adding a favorite buyer, with a details panel that holds the form and an
 * inquiry panel where the buyer's TIN is looked up and confirmed. Each text field, the type
 * dropdown and the TIN-unavailable checkbox push their values into the view model. Collectors
 * started on the view lifecycle push view-model state back into the views and into the BID and
 * TIN/BID/BPC rules. Focusing the TIN field switches to the inquiry panel, and the inquiry and
 * confirm buttons each have their own validator over the inquiry text. The submit validator hands
 * the view model's current buyer to the constructor callback and then dismisses.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.data.model.domain.BuyerInquiry
import ir.tordarex.data.model.entity.FavoriteBuyerEntity
import ir.tordarex.formvalidator.FormElement
import ir.tordarex.formvalidator.FormValidator
import ir.tordarex.formvalidator.Rule
import ir.tordarex.intagrate.enums.TobType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogAddBuyerBinding
import ir.tordarex.tsp.ui.generic.adapter.SpinnerAdapter
import ir.tordarex.tsp.utils.hideKeyboard
import ir.tordarex.tsp.utils.markRequired
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * submitCallBack defaults to a no-op, so a dialog built without one still validates and dismisses
 * but delivers the buyer nowhere.
 */
@AndroidEntryPoint
class AddBuyersDialogFragment(private val submitCallBack: (FavoriteBuyerEntity) -> Unit = {}) :
    Hilt_AddBuyersDialogFragment<DialogAddBuyerBinding>(DialogAddBuyerBinding::inflate, R.style.TSP_Dialog_Large) {

    // Obtained with viewModels(), so the view model is scoped to this fragment and shared by every
    // collector and watcher below.
    internal val viewModel: AddBuyersDialogViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe call means a click does nothing when the fragment has no dialog attached.
        binding.layoutTopbar.buttonCloseDialog.setOnClickListener { dialog?.dismiss() }
        binding.layoutTopbar.textViewTitle.text = getString(R.string.add_favorite_buyer)
        // These three elements are built before the collectors because the same instances are
        // passed to the collectors and put into the submit validator. Any changes the collectors
        // make to them therefore reach the submit check.
        val tinbFormElement = FormElement(binding.editTextTinb)
        val bidFormElement = FormElement(binding.editTextBid)
        val bpcFormElement = FormElement(binding.editTextBpc)
        // Exact BID length per buyer type: for example, a PERSON needs 10 characters, a
        // CORPORATION or CIVIL_PARTNERSHIP needs 11, and NON_IRANIAN_NATIONALS needs 12.
        val bidRules = mapOf(
            TobType.PERSON to Rule.exactLength(getString(R.string.iranian_bid_should_be_10), 10),
            TobType.CORPORATION to Rule.exactLength(
                getString(R.string.corporation_bid_should_be_11),
                11
            ),
            TobType.CIVIL_PARTNERSHIP to Rule.exactLength(
                getString(R.string.civil_partnership_bid_should_be_11),
                11
            ),
            TobType.NON_IRANIAN_NATIONALS to Rule.exactLength(
                getString(R.string.non_iranian_bid_should_be_12),
                12
            )
        )
        // Empty-field messages for the BID, keyed by the same types as bidRules, for use when the
        // BID becomes required.
        val bidRequiredStrings = mapOf(
            TobType.PERSON to getString(R.string.iranian_bid_should_not_be_empty),
            TobType.CORPORATION to getString(R.string.corporation_bid_should_not_be_empty),
            TobType.CIVIL_PARTNERSHIP to getString(R.string.civil_partnership_bid_should_not_be_empty),
            TobType.NON_IRANIAN_NATIONALS to getString(R.string.non_iranian_bid_should_not_be_empty)
        )
        binding.textInputLayoutTob.markRequired()
        // Items are the localized type names in TobType.entries order. The dropdown watcher
        // further down maps text back to a type by comparing against the same
        // getString(nameStringRes), so both places must keep using that lookup.
        binding.parametricInputTob.setAdapter(
            SpinnerAdapter(
                requireContext(),
                TobType.entries.map { getString(it.nameStringRes) })
        )

        // Each collector runs while the view is STARTED: the form follows the buyer state, the BID
        // field and rules follow the buyer type, and the TIN/BID/BPC requirement follows the "TIN
        // unavailable" flag with the type.
        val tobTypeFlow = TobTypeFlow(viewModel.favoriteBuyerStateFlow)
        // Launched in the view lifecycle scope, so every collector is cancelled when the dialog's
        // view is destroyed.
        with(viewLifecycleOwner.lifecycleScope) {
            launch(block = BuyerEntityCollectAtStarted(viewLifecycleOwner, viewModel.favoriteBuyerStateFlow, this@AddBuyersDialogFragment))
            launch(block = BuyerTobCollectAtStarted(viewLifecycleOwner, tobTypeFlow, this@AddBuyersDialogFragment, bidFormElement, bidRules))
            launch { collectTinbAvailabilityAtStarted(viewLifecycleOwner, viewModel.tinbDilemmaStateFlow) }
            launch {
                // combine only emits after both the unavailable flag and the type flow have
                // produced a value, and then again whenever either one changes.
                collectTinbRequirementAtStarted(
                    viewLifecycleOwner,
                    viewModel.tinbUnavailableStateFlow.combine(tobTypeFlow, ::pairTinbUnavailableWithTobType),
                    tinbFormElement, bidFormElement, bpcFormElement, bidRequiredStrings
                )
            }
            launch { InquiryResultCollector(viewLifecycleOwner, viewModel.inquiryResultFlow, this@AddBuyersDialogFragment).collect() }
            launch { InquiryBuyerCollector(viewLifecycleOwner, viewModel.confirmedTinbInquiryFlow, this@AddBuyersDialogFragment).collect() }
        }

        binding.editTextBuyerName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text is stored as null rather than "", and every field watcher below
                // follows the same rule.
                viewModel.updateFavName(s.toString().ifEmpty { null })
            }
        })
        binding.editTextTinb.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.updateTinb(s.toString().ifEmpty { null })
            }
        })

        binding.editTextBpc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.updateBpc(s.toString().ifEmpty { null })
            }
        })

        binding.editTextBid.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.updateBid(s.toString().ifEmpty { null })
            }
        })

        binding.editTextBbc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.updateBbc(s.toString().ifEmpty { null })
            }
        })

        binding.editTextBpn.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.updateBpn(s.toString().ifEmpty { null })
            }
        })

        binding.editTextBuyerPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.updateFavPhone(s.toString().ifEmpty { null })
            }
        })

        binding.parametricInputTob.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Reverse lookup from the displayed name to a type code. Text that matches no
                // localized name, such as a cleared field, stores a null code.
                viewModel.updateTob(TobType.entries.firstOrNull { getString(it.nameStringRes) == s.toString() }?.code)
            }
        })

        // The checkbox state is kept only in the view model; the requirement collector reacts to
        // it together with the type.
        binding.checkboxTinbUnavailable.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateTinbUnavailableState(isChecked)
        }

        // bidFormElement starts with no rules. Its length rule comes later from BidFieldUpdater
        // once a type is known.
        val elements = mutableListOf(
            FormElement(
                binding.parametricInputTob
            ).makeRequired(getString(R.string.tob_cannot_be_empty)),
            tinbFormElement,
            bidFormElement.addRules(),
            bpcFormElement.addRules(Rule.exactLength(getString(R.string.bpc_should_be_10_chars), 10)),
            FormElement(
                binding.editTextBbc
            ).addRules(Rule.exactLength(getString(R.string.bbc_should_be_4_chars), 4)),
            FormElement(
                binding.editTextBpn
            ).addRules(Rule.exactLength(getString(R.string.bpn_should_be_9_chars), 9)),
            FormElement(
                binding.editTextBuyerPhone
            )
                .makeRequired(getString(R.string.buyer_phone_cannot_be_empty)).addRules(
                    Rule(
                        getString(R.string.phone_number_should_be_11_digits)
                    ) { it.length == 11 && it.startsWith("09") })
        )
        // Submit runs only when every element passes. The phone must be non-empty, exactly 11
        // characters long and start with "09"; the BBC must be 4 characters, the BPN 9 and the BPC
        // 10. The buyer is read from favoriteBuyerStateFlow.value at click time, so it reflects
        // the latest watcher updates. The callback runs before dismiss().
        FormValidator(binding.buttonSubmitFavBuyer) {
            submitCallBack.invoke(viewModel.favoriteBuyerStateFlow.value)
            dismiss()
        }.addFormElements(*elements.toTypedArray())

        // The TIN field takes no typing; focusing it opens the inquiry panel instead.
        binding.editTextTinb.apply {
            // TYPE_NULL stops the soft keyboard from editing the field, but the field stays
            // focusable, which the focus listener relies on.
            inputType = InputType.TYPE_NULL
            setOnFocusChangeListener { _, b ->
                if (b) {
                    // The inquiry box is prefilled with the confirmed economic code, or left empty
                    // when nothing has been confirmed yet.
                    binding.editTextTinbInquiry.setText(viewModel.confirmedTinbInquiryFlow.value?.economicCode ?: "")
                    // This makes the confirmed inquiry the current result. Because the prefilled
                    // text then equals its economic code, the inquiry watcher fills the table
                    // instead of clearing it.
                    viewModel.setConfirmedInquiryAsInquiryResult()
                    binding.layoutFragmentDialogBuyerInquiry.visibility = View.VISIBLE
                    binding.layoutFragmentDialogBuyerDetails.visibility = View.GONE
                    // Posting defers the focus request until after the visibility change is
                    // applied. setSelection puts the caret at the end, which is position 0 when
                    // the text is empty.
                    post {
                        binding.editTextTinbInquiry.requestFocus()
                        binding.editTextTinbInquiry.setSelection(binding.editTextTinbInquiry.text?.length ?: 0)
                    }
                }

            }
        }
        binding.editTextTinbInquiry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The table is filled only when the typed text equals the economic code of a
                // successful result. When there is no result or it failed, it?.economicCode is
                // null, so the comparison is false and the table is cleared. This keeps it!! from
                // ever seeing null.
                viewModel.inquiryResultFlow.value?.getOrNull().let {
                    if (s.toString() == it?.economicCode) fillInquiryResultTable(it!!)
                    else clearInquiryTable()
                }
            }
        })

        // Shared by both inquiry-panel validators. Empty input passes this rule, so the inquiry
        // button needs its separate non-empty rule. For example, 14 characters pass and 12 fail.
        val tinbLengthRule = Rule(getString(R.string.tinb_should_be_11_or_14_chars)) {
            it.isEmpty() || it.length in listOf(11, 14)
        }

        // Inquiry runs only for non-empty input of 11 or 14 characters. The keyboard is hidden
        // before the request starts.
        FormValidator(binding.buttonInquiry) {
            hideKeyboard(
                requireActivity(),
                binding.textInputLayoutTinb
            )
            // Tied to the view lifecycle, so a pending inquiry is cancelled if the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                inquireBuyerInfo(this@AddBuyersDialogFragment)
            }
        }.addFormElement(
            binding.editTextTinbInquiry,
            rules = listOf(
                Rule(getString(R.string.you_should_insert_buyers_tinb)) {
                    it.isNotEmpty()
                },
                tinbLengthRule
            )
        )

        // Confirm passes on empty input, which allows leaving without a TIN. Otherwise the input
        // must have a valid length and equal the economic code of the latest successful inquiry.
        FormValidator(binding.buttonConfirmTinb) {
            showBuyerDetails(this)
        }.addFormElement(
            binding.editTextTinbInquiry,
            rules = listOf(
                tinbLengthRule,
                Rule(getString(R.string.tinb_invalid)) { input ->
                    val inquiryValue = viewModel.inquiryResultFlow.value
                    // An inquiry for "A" followed by editing the text to "B" fails this rule until
                    // "B" itself has been inquired successfully.
                    input.isEmpty() ||
                            (inquiryValue?.isSuccess == true && inquiryValue.getOrNull()?.economicCode == input)
                }
            )
        )

        // The callback is created enabled and bound to the view lifecycle, so it intercepts every
        // back press while the view exists.
        requireComponentDialog().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back first leaves the inquiry panel for the details panel; only a back press
                    // on the details panel closes the dialog.
                    if (binding.layoutFragmentDialogBuyerInquiry.isVisible) {
                        binding.layoutFragmentDialogBuyerInquiry.visibility = View.GONE
                        binding.layoutFragmentDialogBuyerDetails.visibility = View.VISIBLE
                    } else {
                        dismiss()
                    }
                }
            }
        )

    }

    // Resets the name, national ID, status and type cells to a dash.
    internal fun clearInquiryTable() {
        binding.textViewName.text = "-"
        binding.textViewTextViewNationalId.text = "-"
        binding.textViewTextViewStatus.text = "-"
        binding.textViewType.text = "-"
    }

    // Fills the result table from an inquiry result.
    internal fun fillInquiryResultTable(inquiryValue: BuyerInquiry) {
        binding.textViewName.text = inquiryValue.buyerName
        binding.textViewTextViewNationalId.text = inquiryValue.buyerNationalId
        // Only the exact value "ACTIVE" shows as active; any other value, including null, shows as
        // deactive.
        binding.textViewTextViewStatus.text =
            if (inquiryValue.buyerStatus == "ACTIVE") getString(R.string.active) else getString(R.string.deactive)
        // A null buyer type is looked up as code 1, and a code TobType.get does not recognise
        // falls back to PERSON.
        binding.textViewType.text =
            getString((TobType.get(inquiryValue.buyerType ?: 1) ?: TobType.PERSON).nameStringRes)

        binding.textViewAddress.text = inquiryValue.buyerAddress
    }
}
