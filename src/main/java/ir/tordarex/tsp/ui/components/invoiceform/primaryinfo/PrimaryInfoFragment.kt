/*
 * Runs the primary-info step of the invoice form inside a container fragment. Once the invoice
 * view model emits its first non-null forminator, the fragment renders that stage and hooks up the
 * buyer picker. It then starts answering "next" requests. Field values flow through
 * PrimaryInfoViewModel and are folded into the shared invoice header when the fragment pauses and
 * when a valid "next" is handled. The buyer text and the list fields stay in sync with the invoice
 * view model through coroutines that run only while the view is at least STARTED.
 */
package ir.tordarex.tsp.ui.components.invoiceform.primaryinfo

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStateAtLeast
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.data.forminator.model.Forminator
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.utlis.onlinechecker.OnlineChecker
import ir.tordarex.formvalidator.FormElement
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.FragmentPrimaryInfoBinding
import ir.tordarex.tsp.databinding.ViewPaymentPortionsBinding
import ir.tordarex.tsp.di.ui.InvoiceSummaryDialogInterface
import ir.tordarex.tsp.di.ui.PrimaryInfoFragmentInterface
import ir.tordarex.tsp.domain.invoice.BuyerUseCase
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitDestinations
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitUseCase
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormContainerFragment
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel
import ir.tordarex.tsp.ui.components.invoiceform.buyer.BuyerInfoFormDialogFragment
import ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.summary.InvoiceSummaryDialogFragment
import ir.tordarex.tsp.ui.generic.forminator.ForminatorLayout
import ir.tordarex.tsp.ui.generic.forminator.generateLayout
import ir.tordarex.tsp.ui.generic.forminator.toNativeStage
import ir.tordarex.tsp.utils.formatRials
import ir.tordarex.tsp.utils.markRequired
import ir.tordarex.tsp.utils.requireGrandParentFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Primary-info step of the invoice form: renders the primary-info stage, the buyer picker
 * and the invoice totals, and reports the step's validation result when "next" is pressed.
 */
@AndroidEntryPoint
class PrimaryInfoFragment : Hilt_PrimaryInfoFragment<FragmentPrimaryInfoBinding>(FragmentPrimaryInfoBinding::inflate),
    PrimaryInfoFragmentInterface {

    /**
     * Scoped to the grandparent fragment instead of this one, so the cart header, next-pressed
     * channels and validation results it holds outlive this fragment's view.
     */
    override val invoiceSubmitViewModel: InvoiceFormViewModel by viewModels(
        ownerProducer = { requireGrandParentFragment() }
    )
    /**
     * Fragment-scoped model holding the per-field state flows of the rendered stage, which are
     * read back in onPause and on a valid "next".
     */
    private val primaryInfoViewModel: PrimaryInfoViewModel by viewModels()

    // Extra inflated views
    private lateinit var paymentPortionView: ViewPaymentPortionsBinding

    // The generated dynamic layout
    private lateinit var forminatorLayout: ForminatorLayout

    /**
     * Used both to look up this step's next-pressed receiver and to tag the validation result sent
     * back for it.
     */
    private val destinationEnum = InvoiceSubmitDestinations.PRIMARY_INFO

    /* ---------------- Buyer selection ---------------- */
    private var isBuyerSelected = false

    /* ---------------- Injected handlers ---------------- */
    @Inject
    lateinit var invoiceSummaryDialogInterface: InvoiceSummaryDialogInterface

    @Inject
    lateinit var onlineChecker: OnlineChecker

    /* ---------------- Lifecycle ---------------- */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        paymentPortionView = ViewPaymentPortionsBinding.inflate(layoutInflater)

        val formStateFlowNonNull = invoiceSubmitViewModel.formStateFlow.filterNotNull()

        // Build the form once, from the first available forminator, as soon as the view is started
        val lifecycleOwner = viewLifecycleOwner
        // The order inside the block matters: setupBuyerInput and listenForNextPressed both use
        // forminatorLayout, a lateinit that only setupForminator assigns, so calling them earlier
        // would throw. withStateAtLeast delays the whole block until the view is at least STARTED,
        // and it runs once for the first forminator only.
        lifecycleOwner.lifecycleScope.launch {
            val forminator = formStateFlowNonNull.first()
            lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                setupForminator(forminator)
                setupBuyerInput(forminator)
                listenForNextPressed()
            }
        }

        binding.buttonShowInvoiceSummary.setOnClickListener {
            invoiceSummaryDialogInterface.setViewModel(invoiceSubmitViewModel)
            invoiceSummaryDialogInterface.show(childFragmentManager, InvoiceSummaryDialogFragment.TAG)
        }

        // The totals are read once, when the view is created. If the header or the amount is null,
        // the text is set to null and the view shows nothing.
        binding.textViewTbill.text = invoiceSubmitViewModel.currentDetailedInvoice.hei?.tbill?.formatRials(requireContext())
        binding.textViewTvam.text = invoiceSubmitViewModel.currentDetailedInvoice.hei?.tvam?.formatRials(requireContext())

        // Bound to the view lifecycle, so the callback is removed when the view is destroyed. Back
        // then goes to the container's navigateUp. The cast throws ClassCastException if the
        // grandparent is any other fragment type.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireGrandParentFragment().let { (it as InvoiceFormContainerFragment).navigateUp() }
                }
            }
        )
    }

    override fun onPause() {
        super.onPause()
        // Fold the current form values into the HEI.
        invoiceSubmitViewModel.updateHeiFromFrominator(primaryInfoViewModel.forminatorStateFlowMap)
    }

    /* ---------------- Native form ---------------- */
    /**
     * Translate the primary-info stage to a native stage, render it with [ForminatorLayout]
     * and bind the view model's state to it.
     */
    private fun setupForminator(forminator: Forminator) {
        val nativeStage = forminator.primaryInfo.toNativeStage()
        // The "setm" field stays in the required section, which is always shown.
        forminatorLayout = nativeStage.generateLayout(
            context = requireContext(),
            fragmentManager = childFragmentManager,
            stayInRequiredFields = listOf("setm")
        )
        binding.layoutForminator.addView(forminatorLayout)

        // The cast throws if the cart header is null or not a TspHeaderItem, so a header must
        // exist before the form is built.
        val initialHei = invoiceSubmitViewModel.cartHeiStateFlow.value as TspHeaderItem

        // Bind the rendered stage to the current cart header, then start collecting state.
        primaryInfoViewModel.bindState(nativeStage, viewLifecycleOwner, initialHei) { collectState() }
    }

    /* ---------------- Buyer info ---------------- */
    private fun setupBuyerInput(forminator: Forminator) {
        val isBuyerRequired = BuyerUseCase.checkIfBuyerRequired(forminator)
        // "Buyer_name" is the key under which the buyer text field joins the validator.
        val buyerFormElement = FormElement(binding.editTextBuyer, "Buyer_name")

        // The buyer field is registered with the validator only when BuyerUseCase says the
        // forminator requires a buyer, so isFormValid checks it in that case alone.
        if (isBuyerRequired) forminatorLayout.addValidatorElement(buyerFormElement.makeRequired(getString(R.string.insert_buyer_info)))

        binding.editTextBuyer.apply {
            if (isBuyerRequired) binding.textInputLayoutBuyer.markRequired()
            setOnClickListener {
                // The header is read at click time, so the dialog opens on the current cart state.
                // On confirm, the buyer map is merged into the header first, then the error shown
                // on the input is cleared and the buyer's name and phone are stored.
                BuyerInfoFormDialogFragment(
                    forminator = forminator,
                    invoiceSubmitViewModel = invoiceSubmitViewModel,
                    headerItem = invoiceSubmitViewModel.cartHeiStateFlow.value as TspHeaderItem
                ) { buyerName, buyerTell, buyerMap ->
                    invoiceSubmitViewModel.updateHeiFromFrominator(buyerMap)
                    isBuyerSelected = true
                    binding.textInputLayoutBuyer.error = null
                    binding.textInputLayoutBuyer.isErrorEnabled = false
                    invoiceSubmitViewModel.updateBuyerInfo(buyerName, buyerTell)
                }.show(childFragmentManager, BuyerInfoFormDialogFragment.TAG)
            }
        }
    }

    /* ---------------- Collect state ---------------- */

    private fun collectState() {
        // Show the selected buyer from the cart
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                invoiceSubmitViewModel.cartHeiStateFlow.collectLatest {
                    // Rewritten on every header emission. When shouldSetBuyerName is false the
                    // field is emptied, and a buyer without a name falls back to the "buyer info
                    // added" placeholder. Because the validator reads this text, an empty field
                    // fails the required check.
                    binding.editTextBuyer.setText(
                        if (InvoiceSubmitUseCase.shouldSetBuyerName(it)) it.buyerName ?: getString(R.string.buyer_info_added) else ""
                    )
                }
            }
        }

        // Forward each list field's value to the invoice view model
        for ((elementKey, flow) in primaryInfoViewModel.forminatorListsStateFlowMap) {
            // One collector is started per list field, and each restarts whenever the view returns
            // to STARTED. With collectLatest, only the newest list of each field is forwarded.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collectLatest {
                        invoiceSubmitViewModel.updateItemObjectList(elementKey, it)
                    }
                }
            }
        }
    }

    /* ---------------- Validation ---------------- */
    private fun listenForNextPressed() {
        // If the view model has no receiver for PRIMARY_INFO, nothing listens and no validation
        // result is ever sent for this step.
        invoiceSubmitViewModel.nextPressedChannelsReceiver[destinationEnum]?.let { receiver ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    receiver.collectLatest {
                        if (forminatorLayout.isFormValid()) {
                            // The form values are folded into the header before true is reported,
                            // so the header already holds them when the result is handled.
                            invoiceSubmitViewModel.updateHeiFromFrominator(primaryInfoViewModel.forminatorStateFlowMap)
                            invoiceSubmitViewModel.sendValidationResult(destinationEnum, true)
                        } else {
                            // An invalid form reports false and leaves the header unchanged.
                            invoiceSubmitViewModel.sendValidationResult(destinationEnum, false)
                        }
                    }
                }
            }
        }
    }
}
