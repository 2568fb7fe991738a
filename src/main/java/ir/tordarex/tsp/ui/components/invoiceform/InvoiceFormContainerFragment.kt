/*
 * Hosts a multi-step invoice form: a child navigation host whose graph is built at runtime, a
 * stepper view bound to it, and previous/next buttons whose state follows the current step. The
 * view model is built in onAttach from the navigation arguments and registered with the draft
 * service, which gets its drafts from onSaveDraftCallback. Pressing next asks the view model to
 * validate the current step, and the validation results collected in init move the stepper on.
 * Both init and applyButtonChanges read navController destinations, so setupNavigation binds the
 * graph and stepper before any form state is collected. navigateToItself restarts the form with a
 * fresh invoice counter.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.data.local.drafting.DraftService
import ir.tordarex.data.local.preference.AppPreference
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
import ir.tordarex.data.utlis.onlinechecker.OnlineChecker
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.FragmentInvoiceFormContainerBinding
import ir.tordarex.tsp.domain.invoice.InvoiceSubmissionNavigationManager
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitDestinations
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitUseCase
import ir.tordarex.tsp.utils.collectAtStarted
import ir.tordarex.tsp.utils.navigateSafely
import ir.tordarex.tsp.utils.setShowProgress
import javax.inject.Inject
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InvoiceFormContainerFragment :
    Hilt_InvoiceFormContainerFragment<FragmentInvoiceFormContainerBinding>(FragmentInvoiceFormContainerBinding::inflate) {

    private val args: InvoiceFormContainerFragmentArgs by navArgs()

    @Inject
    lateinit var invoiceSubmitViewModelAssistedFactory: InvoiceFormViewModel.Factory

    /**
     * Read-only view of the backing field; reading it before onAttach assigns that field throws
     * UninitializedPropertyAccessException.
     */
    internal val invoiceSubmitViewModel: InvoiceFormViewModel
        get() = _invoiceSubmitViewModel

    @Inject
    lateinit var appPreference: AppPreference

    @Inject
    lateinit var onlineChecker: OnlineChecker

    @Inject
    lateinit var draftService: DraftService

    @Inject
    lateinit var formFragmentFactory: FormFragmentsFactory
    private lateinit var _invoiceSubmitViewModel: InvoiceFormViewModel

    /**
     * Resolved on first use, so it needs the child NavHostFragment with id stepper_nav_controller
     * to exist; the cast throws if that container holds no NavHostFragment.
     */
    internal val navController: NavController by lazy {
        (childFragmentManager.findFragmentById(R.id.stepper_nav_controller) as NavHostFragment).navController
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // ViewModelProvider scoped to this fragment returns the existing instance after a
        // configuration change, so these navigation arguments only matter when the view model is
        // first created.
        _invoiceSubmitViewModel = ViewModelProvider(
            this,
            InvoiceFormViewModel.provideFactory(
                assistedFactory = invoiceSubmitViewModelAssistedFactory,
                ins = args.insType,
                referenceInvoice = args.referenceInvoice,
                userConfigEntity = args.userConfig,
                userProfile = args.userProfile,
            )
        )[InvoiceFormViewModel::class.java]

        // The reference invoice's draftId becomes the active draft, and SaveDraftCallback is given
        // this fragment.
        DraftService.attach(
            owner = this,
            service = draftService,
            activeDraftId = invoiceSubmitViewModel.referenceInvoice.draftId,
            saveDraftCallback = SaveDraftCallback(this)
        )
    }

    /**
     * Collector of cartHeiStateFlow for the step shown when applyButtonChanges last ran; it is
     * replaced on each destination change.
     */
    private var buttonChangesJob: Job? = null

    internal var isUiInitialized = AtomicBoolean(false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts in the loading state, with content hidden and progress shown.
        binding.layoutContainerContent.isVisible = false
        binding.progressLoadingContent.isVisible = true
        setupNavigation()

        // The form UI is set up once, on the first available state; a later, changed form
        // reopens this screen at the current step.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.collectWhileStarted(
                invoiceSubmitViewModel.formStateFlow.filterNotNull(),
                this@InvoiceFormContainerFragment
            )
        }
    }

    /**
     * Returns the invoice to save as a draft for the step on screen, or null when nothing should
     * be saved.
     */
    fun onSaveDraftCallback(): DraftableSubmitInvoiceEntity? {

        // nothing is saved when:
        // cart items are empty
        // hei field is null
        // hei.ins is not NORMAL
        // invoice is already submitted

        val currentNavDestination = InvoiceSubmitDestinations.getPositionById(
            navController.currentDestination?.id
        ) ?: 0

        // Example: at RECEIPT with position 3 the draft uses the invoice of position 2; an unknown
        // destination maps to position 0, and no adjustment is made at position 0.
        var currentNavDestinationPosition = currentNavDestination

        if(
            InvoiceSubmitDestinations[navController.currentDestination?.id] == InvoiceSubmitDestinations.RECEIPT
            && currentNavDestinationPosition != 0
        ) {
            // at receipt, the invoice of the previous step is used
            currentNavDestinationPosition -= 1
        }

        val currentInvoice = invoiceSubmitViewModel.getCurrentInvoiceForDraft(currentNavDestinationPosition)

        // When showFavoriteStuffsInCart is true, the cart counts as filled only if its amOrZero
        // values sum above zero: amounts 0.0 and 0.0 give no draft, while 0.0 and 2.0 sum to 2.0
        // and give one. Otherwise any item counts. A null list counts as empty in both cases.
        val isCartListNotEmpty = if(invoiceSubmitViewModel.userConfigEntity.configMeta.showFavoriteStuffsInCart == true) {
            currentInvoice.detailedInvoice.bei?.fold(0.0) { acc, bei ->
                acc + bei.amOrZero
            }?.let {
                it > 0.0
            } ?: false
        } else {
            currentInvoice.detailedInvoice.bei?.isNotEmpty() ?: false
        }

        // if cart list is empty don't even send it at all
        if (!isCartListNotEmpty) return null

        // if hei is null don't send it at all
        val hei = currentInvoice.detailedInvoice.hei ?: return null

        // only NORMAL insType is saved as draft
        if (hei.ins != InsType.NORMAL.code) return null

        // for submitted invoice we don't need to save state
        if (invoiceSubmitViewModel.invoiceSubmittedStateFlow.value) return null

        // we need to save at this point
        return currentInvoice
    }

    /**
     * Each call starts new collectors and replays abandonedStep again, so it runs once per view,
     * on the first form state.
     */
    internal fun init() {
        // Progress is posted to the button and shown only for a known destination; for an unknown
        // one the listener returns before nextPressed.
        binding.buttonNext.setOnClickListener {
            val currentDestination =
                InvoiceSubmitDestinations[navController.currentDestination?.id]
            if (currentDestination != null)
                binding.buttonNext.post {
                    binding.buttonNext.setShowProgress(true)
                }
            invoiceSubmitViewModel.nextPressed(destination = currentDestination ?: return@setOnClickListener)
        }
        binding.buttonPrev.setOnClickListener {
            // Back moves the stepper directly, without a validation request to the view model.
            binding.steppy.goToPreviousStep()
        }

        // The filled state drives the next button only on CART_LIST; on other steps
        // applyButtonChanges sets it.
        invoiceSubmitViewModel.isBeiFilledStateFlow.collectAtStarted(viewLifecycleOwner) { isFilled ->
            if (InvoiceSubmitDestinations[navController.currentDestination?.id] == InvoiceSubmitDestinations.CART_LIST) {
                binding.buttonNext.isEnabled = isFilled
            }
        }

        // On PAYMENT, each cart payment-list emission rechecks whether a POS payment was
        // performed; once one was, going back is disabled.
        invoiceSubmitViewModel.cartPeiListStateFlow.collectAtStarted(viewLifecycleOwner) {
            if (InvoiceSubmitDestinations[navController.currentDestination?.id] == InvoiceSubmitDestinations.PAYMENT) {
                binding.buttonPrev.isEnabled = !invoiceSubmitViewModel.isPosPaymentPerformed()
            }
        }

        // redirect user to its stopped step
        val passedSteps = invoiceSubmitViewModel.referenceInvoice.abandonedStep
        // Example: an abandonedStep of 2 calls goToNextStep(false) twice, while 0 or a negative
        // count does nothing.
        repeat(passedSteps) {
            binding.steppy.goToNextStep(false)
        }

        // Each step's validation result moves the stepper on (PAYMENT first takes the POS
        // payment) or clears the progress started by the next button.
        viewLifecycleOwner.lifecycleScope.launch {
            collectDestinationValidations(viewLifecycleOwner, invoiceSubmitViewModel.destinationValidationChannelsReceiver)
        }
    }

    /**
     * Goes through the same click listener as a tap, so progress and validation happen exactly as
     * for a user press.
     */
    fun goNext() {
        binding.buttonNext.performClick()
    }

    fun goPrev() {
        binding.buttonPrev.performClick()
    }

    private fun setupNavigation() {

        val cartHeiEntity = invoiceSubmitViewModel.cartHeiStateFlow.value

        // The stepper shows the destinations returned here, and the graph's steps depend on
        // userConfigEntity.
        val steppyDestinations = InvoiceSubmissionNavigationManager.initiateInvoiceFormNavGraph(
            navController = navController,
            childFragmentManager = childFragmentManager,
            fragmentFactory = formFragmentFactory,
            userConfigEntity = invoiceSubmitViewModel.userConfigEntity
        )

        binding.steppy.setupWithNavController(navController, steppyDestinations)

        // Every destination change re-applies the button layout and restarts the PAYMENT
        // collector.
        navController.addOnDestinationChangedListener { _, _, _ ->
            applyButtonChanges()
        }
    }

    /**
     * Sets visibility, enabled state and label of the step buttons for the current destination,
     * then restarts the amount collector.
     */
    internal fun applyButtonChanges(){
        // An unknown destination keeps the last applied button state but still gets the label
        // below.
        val destination = InvoiceSubmitDestinations[navController.currentDestination?.id]
        when(destination){
            InvoiceSubmitDestinations.CART_LIST -> {
                binding.layoutNavButtons.isVisible = true
                binding.buttonPrev.isEnabled = false
                binding.buttonNext.isEnabled = invoiceSubmitViewModel.isBeiFilledStateFlow.value
            }
            InvoiceSubmitDestinations.PRIMARY_INFO -> {
                binding.layoutNavButtons.isVisible = true
                binding.buttonPrev.isEnabled = true
                binding.buttonNext.isEnabled = true
            }
            InvoiceSubmitDestinations.PAYMENT -> {
                binding.layoutNavButtons.isVisible = true
                binding.buttonPrev.isEnabled = !invoiceSubmitViewModel.isPosPaymentPerformed()
                binding.buttonNext.isEnabled = true
            }
            InvoiceSubmitDestinations.RECEIPT -> {
                // The receipt step hides both buttons and leaves their enabled state untouched.
                binding.layoutNavButtons.isGone = true
            }
            else -> {}
        }

        // Every step but PAYMENT shows save_and_proceed; PAYMENT shows pay, which
        // updateSubmitButtonText may replace once amounts arrive.
        binding.buttonNext.setText(
            if (destination != InvoiceSubmitDestinations.PAYMENT) R.string.save_and_proceed else R.string.pay
        )

        // The destination checked here is the one captured when this method ran; the collector of
        // the previous destination is stopped. Emissions pass only when physicalPayAmount,
        // payedAmount or inspOrZero change, and on PAYMENT they also set the label.
        buttonChangesJob?.cancel()
        // repeatOnLifecycle stops collection below STARTED and starts a fresh one on each return,
        // which begins from the flow's current state.
        buttonChangesJob = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels a block still running when a newer distinct value arrives.
                invoiceSubmitViewModel.cartHeiStateFlow.distinctUntilChangedBy {
                    (it.physicalPayAmount to it.payedAmount) to it.inspOrZero
                }.collectLatest {
                    if (destination == InvoiceSubmitDestinations.PAYMENT) {
                        binding.buttonPrev.isEnabled = !invoiceSubmitViewModel.isPosPaymentPerformed()
                        updateSubmitButtonText(destination, it)
                    }
                }
            }
        }
    }

    fun navigateUp() {
        // findNavController called on this fragment resolves the controller hosting this screen,
        // so this leaves the form rather than stepping back in the child stepper graph.
        findNavController().navigateUp()
    }

    fun navigateToHome() {
        val navDirection = InvoiceFormContainerFragmentDirections.actionInvoiceFormContainerFragmentToHomeFragment()
        // Each of these three exits uses a generated action from this screen and passes this
        // screen's id to navigateSafely.
        findNavController().navigateSafely(R.id.invoiceFormContainerFragment, navDirection)
    }

    fun navigateToFavoritesFragment() {
        val navDirection = InvoiceFormContainerFragmentDirections.actionInvoiceFormContainerFragmentToFavoritesFragment()
        findNavController().navigateSafely(R.id.invoiceFormContainerFragment, navDirection)
    }

    fun navigateToSettingsFragment() {
        val navDirection =
            InvoiceFormContainerFragmentDirections.actionInvoiceFormContainerFragmentToSettingsFragment()
        findNavController().navigateSafely(R.id.invoiceFormContainerFragment, navDirection)
    }

    fun navigateToItself() {
        // Does nothing when the reference invoice has no hei, since its inty, inp and tins seed
        // the new invoice.
        invoiceSubmitViewModel.referenceInvoice.detailedInvoice.hei?.let { hei ->
            lifecycleScope.launch {
                // -1 means no counter was received; if onError runs, icid stays -1, so the icid
                // error snackbar is shown as well.
                var icid = -1
                invoiceSubmitViewModel.getNewInvoiceCounter().handleWithAdvisor(
                    onSuccess = { result: Int ->
                        icid = result
                    },
                    onError = { messageId: Int ->
                        lifecycleScope.launch { showSnackbarForId(messageId) }
                    }
                )

                // no invoice counter was received
                if (icid == -1) {
                    showIcidErrorSnackbar()
                    return@launch
                }

                // Reopens this same destination as a NORMAL invoice with a fresh initial invoice,
                // keeping the current user config and profile; icid is passed in its plain string
                // form.
                val navDirection =
                    InvoiceFormContainerFragmentDirections.actionInvoiceFormContainerFragmentSelf(
                        insType = InsType.NORMAL,
                        referenceInvoice = InvoiceSubmitUseCase.getInitialInvoice(
                            inty = hei.inty,
                            inp = hei.inp,
                            tins = hei.tins,
                            icid = icid.toPlainString()
                        ),
                        userConfig = invoiceSubmitViewModel.userConfigEntity,
                        userProfile = invoiceSubmitViewModel.userProfile
                    )
                findNavController().navigateSafely(R.id.invoiceFormContainerFragment, navDirection)
            }
        }
    }
}
