/*
 * Shows a full-screen dialog where the user enters buyer details for an invoice and passes them
 * back through a save callback. The caller supplies the form definition, invoice view model,
 * header item and callback through the secondary constructor. On a fresh start, onViewCreated
 * builds the form from the buyerInfo stage and binds it to BuyerSelectionFormViewModel. It also
 * wires the add, search and save buttons, and the search dialog fills fields through
 * setFormFields. attemptSubmit validates the form when it is in use and snapshots its field
 * values. On a type-2 invoice filled as type one, it asks for confirmation and then switches the
 * invoice type.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.data.forminator.model.Forminator
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.entity.FavoriteBuyerEntity
import ir.tordarex.intagrate.enums.IntyType
import ir.tordarex.intagrate.enums.TobType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogBuyerInfoFormBinding
import ir.tordarex.tsp.domain.invoice.BuyerUseCase
import ir.tordarex.tsp.ui.components.favoritebuyer.BuyerManagementViewModel
import ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog.AddBuyersDialogFragment
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel
import ir.tordarex.tsp.ui.generic.forminator.ForminatorLayout
import ir.tordarex.tsp.ui.generic.forminator.generateLayout
import ir.tordarex.tsp.ui.generic.forminator.toNativeStage
import ir.tordarex.tsp.utils.collectAtStarted
import ir.tordarex.tsp.utils.removeFromParent
import ir.tordarex.tsp.utils.setShowProgress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BuyerInfoFormDialogFragment() : Hilt_BuyerInfoFormDialogFragment() {
    /**
     * Supplies the buyerInfo stage for the form and is passed to
     * BuyerUseCase.checkIfBuyerRequired; a null buyerInfo means no form is generated.
     */
    internal lateinit var forminator: Forminator
    /**
     * Used only to switch the invoice to type one after a confirmed type-one submit.
     */
    private lateinit var invoiceSubmitViewModel: InvoiceFormViewModel
    /**
     * Its inty decides which controls are shown, whether fields are filled and validated, and
     * whether submit asks for confirmation.
     */
    internal lateinit var headerItem: TspHeaderItem
    /**
     * Receives the buyer name, the buyer phone and a snapshot of the form's field map, in that
     * order.
     */
    private lateinit var saveCallback: (String, String, Map<String, MutableStateFlow<String>>) -> Unit

    /**
     * The lateinit fields are set only by this constructor; an instance made through the
     * no-argument constructor would throw on first access to them.
     */
    constructor(
        forminator: Forminator,
        invoiceSubmitViewModel: InvoiceFormViewModel,
        headerItem: TspHeaderItem,
        saveCallback: (String, String, Map<String, MutableStateFlow<String>>) -> Unit,
    ) : this() {
        this.forminator = forminator
        this.invoiceSubmitViewModel = invoiceSubmitViewModel
        this.headerItem = headerItem
        this.saveCallback = saveCallback
    }

    /**
     * Scoped to this fragment and only handed to the search dialog.
     */
    private val buyerManagementViewModel: BuyerManagementViewModel by viewModels()

    private var _binding: DialogBuyerInfoFormBinding? = null

    /**
     * Valid from onCreateDialog until onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    internal val binding get() = _binding!!

    /**
     * Holds the field state map, both checkbox states and the channel of favourite-buyer results.
     */
    internal val buyerSelectionFormViewModel: BuyerSelectionFormViewModel by viewModels()

    internal lateinit var forminatorLayout: ForminatorLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the fragment manager, which keeps neither the form, the header nor the
        // callback: it closes, and the user opens it again from the invoice form.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * For a dialog fragment this runs before onCreateView, so the binding inflated here already
     * exists when onCreateView returns its root. Without a host activity it throws.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        _binding = DialogBuyerInfoFormBinding.inflate(layoutInflater)
        return AlertDialog.Builder(
            activity,
            R.style.TSP_Dialog_Large
        ).create().apply {
            setView(binding.root, 0, 0, 0, 0)
            window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is the same root that was set on the dialog, so the dialog and the fragment share
        // one view.
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // All wiring happens only on a fresh start; a restored instance has already called dismiss
        // in onCreate.
        if (savedInstanceState == null) {
            // Each non-null value of the checkbox state shows or hides the form.
            buyerSelectionFormViewModel.fillWithTypeOneCheckedStateFlow.filterNotNull()
                .collectAtStarted(viewLifecycleOwner) {
                    applyBuyerFormVisibility(it)
                }
            // On a type-2 invoice the form stays hidden until the checkbox is ticked; the ticked
            // state passes through the view model and back to applyBuyerFormVisibility.
            if (headerItem.inty == IntyType.INVOICE_TYPE_2.code) {
                binding.forminatorLayout.visibility = View.GONE
                binding.checkboxFillWithTypeOne.visibility = View.VISIBLE
                binding.checkboxFillWithTypeOne
                    .setOnCheckedChangeListener { _, isChecked ->
                        buyerSelectionFormViewModel.fillWithTypeOneCheckedStateFlow.update {
                            isChecked
                        }
                    }
            } else {
                binding.forminatorLayout.visibility = View.VISIBLE
                binding.checkboxFillWithTypeOne.visibility = View.GONE
            }
            binding.layoutTopbar.buttonCloseDialog.setOnClickListener {
                dismiss()
            }
            binding.layoutTopbar.textViewTitle.text =
                getString(R.string.select_buyer_type_info)
            // forminatorLayout is assigned only here, when buyerInfo is non-null; putViewAfter
            // below and the validation in attemptSubmit use it only then.
            val forminatorStep = forminator.buyerInfo?.toNativeStage()
            if (forminatorStep != null) {
                forminatorLayout = forminatorStep
                    .generateLayout(
                        context = requireContext(),
                        fragmentManager = parentFragmentManager,
                        stayInRequiredFields = listOf(
                            "tob",
                            "tinb",
                            "bid",
                            "bpc",
                        ),
                    )
                binding.forminatorLayout.addView(forminatorLayout)
                // Receives the same stage and header item used to build the layout and ties its
                // work to the view lifecycle.
                buyerSelectionFormViewModel.bindState(
                    forminatorStage = forminatorStep,
                    headerItem = headerItem,
                    viewLifecycleOwner = viewLifecycleOwner
                )
            }

            // A view can have only one parent, so it is detached from the XML layout before it is
            // placed after the "tob" field; with no buyer stage it is left out.
            binding.layoutTinbDilemma.removeFromParent()
            if (forminatorStep != null) forminatorLayout.putViewAfter("tob", binding.layoutTinbDilemma)

            // The flag set here is collected in collectState, where true hides the tinb field.
            binding.checkboxTinbUnavailable
                .setOnCheckedChangeListener { _, isChecked ->
                    buyerSelectionFormViewModel.setTinbUnavailable(isChecked)
                }

            binding.buttonAddNewBuyer.setOnClickListener { addNewBuyer() }
            binding.buttonSearchForBuyer.setOnClickListener { searchBuyer() }
            binding.buttonSave.setOnClickListener { attemptSubmit() }

            // Each emitted value is handed to applyBuyerHeaderTexts while the view is at least
            // started.
            buyerSelectionFormViewModel.formUiReadyReceiverFlow
                .collectAtStarted(viewLifecycleOwner) {
                    applyBuyerHeaderTexts(it)
                }
        }
    }

    /**
     * Must run after onViewCreated has assigned forminatorLayout, which needs a non-null
     * buyerInfo. Empty tob values are dropped, so tinb visibility changes only once tob has a
     * value. For example, a tob equal to the CORPORATION code shows tinb, and any other non-empty
     * code hides it.
     */
    internal fun collectState() {
        buyerSelectionFormViewModel.buyerInfoFormStateMap["tob"]
            ?.map { it.ifEmpty { null } }
            ?.filterNotNull()
            ?.collectAtStarted(viewLifecycleOwner) { tob ->
                forminatorLayout.setVisibilityOfViews(
                    listOf("tinb"),
                    tob == TobType.CORPORATION.code.toString()
                )
            }


        // A favourite buyer saved from the add dialog fills the form; a failed save is reported.
        viewLifecycleOwner.lifecycleScope.launch {
            collectFavoriteBuyerState(
                viewLifecycleOwner,
                buyerSelectionFormViewModel.buyerSubmitChannelReceiver
            )
        }

        // This collector and the tob collector both set tinb visibility, so the later emission
        // wins. For example, a non-corporation tob hides the field, and then clearing the
        // unavailable box shows it again.
        buyerSelectionFormViewModel.tinbUnavailableStateFlow.collectAtStarted(viewLifecycleOwner) { tinbUnavailable ->
            forminatorLayout.setVisibilityOfViews(
                listOf("tinb"),
                tinbUnavailable.not()
            )
        }

        buyerSelectionFormViewModel.buyerInfoFormStateMap["tob"]
            ?.map { it.ifEmpty { null } }
            ?.filterNotNull()
            ?.combine(buyerSelectionFormViewModel.tinbUnavailableStateFlow) { tob, tinbUnavailable ->
                tob == TobType.CORPORATION.code.toString() && tinbUnavailable.not()
            }?.collectAtStarted(viewLifecycleOwner) {}
    }

    /**
     * Null entity fields are skipped, so they leave the current form values unchanged. tob is
     * turned into a string to match the string state map. For example, on a type-2 invoice with
     * the checkbox unticked, only the name and phone change.
     */
    internal fun setFormFields(buyer: FavoriteBuyerEntity) {
        // Form fields are only filled for type-one invoices or when type-one filling is chosen
        if ((binding.checkboxFillWithTypeOne.isChecked && headerItem.inty == IntyType.INVOICE_TYPE_2.code)
            || (headerItem.inty == IntyType.INVOICE_TYPE_1.code)
        ) {
            buyer.tinb?.let { tinb ->
                buyerSelectionFormViewModel.setFormField(
                    "tinb",
                    tinb
                )
            }
            buyer.bid?.let { bid ->
                buyerSelectionFormViewModel.setFormField("bid", bid)
            }
            buyer.tob?.let { tob ->
                buyerSelectionFormViewModel.setFormField(
                    "tob",
                    tob.toString()
                )
            }
            buyer.bpc?.let { bpc ->
                buyerSelectionFormViewModel.setFormField("bpc", bpc)
            }
            buyer.bbc?.let { bbc ->
                buyerSelectionFormViewModel.setFormField("bbc", bbc)
            }
        }

        // The name and phone are set whatever the invoice type.
        binding.editTextBuyerName.setText(buyer.favName?.ifEmpty { "" })

        binding.editTextBuyerPhone.setText(buyer.favPhone?.ifEmpty { "" })
    }

    private fun addNewBuyer() {
        // The new buyer goes to the view model; the outcome arrives on buyerSubmitChannelReceiver,
        // which collectState collects.
        AddBuyersDialogFragment { buyerToAdd ->
            buyerSelectionFormViewModel.submitNewFavoriteBuyer(buyerToAdd)
        }.show(
            childFragmentManager,
            "AddBuyerInBuyerSelection"
        )
    }

    private fun searchBuyer() {
        // The chosen buyer fills the form under the same invoice-type rule as setFormFields.
        SearchBuyerDialogFragment(
            buyerManagementViewModel,
            addBuyerItemCallback = { favoriteBuyerEntity ->
                setFormFields(buyer = favoriteBuyerEntity)
            },
        ).show(
            childFragmentManager,
            "SearchBuyer"
        )
    }

    /**
     * Runs in the fragment's lifecycleScope. willFillWithTypeOne is true only when the buyer is
     * not required and the checkbox is ticked. For example, a type-2 invoice with an optional
     * buyer and the box ticked is validated and then confirmed; a type-1 invoice is validated and
     * saved directly.
     */
    private fun attemptSubmit() {
        lifecycleScope.launch {
            val willFillWithTypeOne =
                !BuyerUseCase.checkIfBuyerRequired(
                    forminator
                ) && binding.checkboxFillWithTypeOne.isChecked

            // Validation runs only when the form is used; a type-2 submit without type-one filling
            // skips it, and so does a forminator with no buyer stage, which has no form.
            if (willFillWithTypeOne ||
                headerItem.inty == IntyType.INVOICE_TYPE_1.code
            ) {
                // An invalid form returns without saving, and the dialog stays open for
                // correction.
                if (forminator.buyerInfo != null && !forminatorLayout.isFormValid()) {
                    return@launch
                }
            }
            // Each field's current value is copied into a new flow, so later edits in the dialog
            // do not reach what the callback received.
            val stateMap = buyerSelectionFormViewModel.buyerInfoFormStateMap.mapValues { entry ->
                val value = entry.value.value
                MutableStateFlow(value)
            }
            // Reached only when switching a type-2 invoice to type one; if the invoice is already
            // type one, the else branch saves directly.
            if (willFillWithTypeOne && headerItem.inty != IntyType.INVOICE_TYPE_1.code) {
                MaterialAlertDialogBuilder(
                    binding.root.context,
                    R.style.TSP_Dialog_CustomAlertDialogTheme
                )
                    .setTitle(R.string.are_you_sure_to_change_invoice_type)
                    .setPositiveButton(R.string.confirm) { dialog, _ ->
                        saveCallback(
                            binding.editTextBuyerName.text.toString(),
                            binding.editTextBuyerPhone.text.toString(),
                            stateMap
                        )
                        // The callback receives the buyer data before the invoice type changes.
                        invoiceSubmitViewModel.updateInty(
                            IntyType.INVOICE_TYPE_1
                        )
                        binding.buttonSave.setShowProgress(
                            showProgress = false
                        )
                        // Confirming closes both the alert and this dialog; cancelling closes only
                        // the alert and leaves the form as it was.
                        dialog.dismiss()
                        dismiss()
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            } else {
                saveCallback(
                    binding.editTextBuyerName.text.toString(),
                    binding.editTextBuyerPhone.text.toString(),
                    stateMap
                )
                // No confirmation is needed here: the invoice type stays as it is.
                dismiss()
            }
        }
    }

    /**
     * Collectors started with collectAtStarted are tied to viewLifecycleOwner, so they stop with
     * the view that the binding belonged to.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Tag under which callers can show and find this dialog.
         */
        const val TAG = "BUYER_INFO_DIALOG"
    }
}
