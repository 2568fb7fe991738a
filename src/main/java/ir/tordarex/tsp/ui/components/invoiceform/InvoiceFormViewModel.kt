/*
 * Holds the editable state of one invoice while it is filled in, and sends it as a finished or
 * temporary invoice. The header (hei), the cart items (bei, kept as FavoriteStuffWithMeta), the
 * payments (pei) and the extensions (eei) each live in their own StateFlow. The form definition is
 * read from ForminatorRepository and follows the header. At start the header is built from the
 * reference invoice, the favorite stuffs are loaded and the cart is built from them, and then the
 * header's payedAmount keeps following the payment total. The computation, validation, submission
 * and draft methods all read one snapshot of these flows through
 * currentPreparedInvoiceRequestItem, and one-shot UI events pass through Channels.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import ir.tordarex.commons.utils.generateStableId
import ir.tordarex.commons.utils.extensions.primitives.toDoubleOrZero
import ir.tordarex.data.Result
import ir.tordarex.data.forminator.enum_.InputType
import ir.tordarex.data.forminator.model.Forminator
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.domain.ComputationalRequest
import ir.tordarex.data.model.domain.ComputationalResponse
import ir.tordarex.data.model.domain.DetailedInvoice
import ir.tordarex.data.model.domain.ErrorWarningItem
import ir.tordarex.data.model.domain.PaymentType
import ir.tordarex.data.model.domain.TaxIdGenerationRequest
import ir.tordarex.data.model.domain.TspExtensionItem
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.domain.TspPaymentItem
import ir.tordarex.data.model.domain.ValidationResultsItem
import ir.tordarex.data.model.domain.ValidatorRequest
import ir.tordarex.data.model.domain.ValidatorResponse
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.data.model.entity.SubmitInvoiceRequestEntity
import ir.tordarex.data.model.entity.TemporaryInvoiceEntity
import ir.tordarex.data.model.entity.TspBodyItem
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.data.model.mappers.toSubmitInvoiceRequestItem
import ir.tordarex.data.repos.AccountRepository
import ir.tordarex.data.repos.DraftsRepository
import ir.tordarex.data.repos.FavoriteStuffWithMetaRepository
import ir.tordarex.data.repos.ForminatorRepository
import ir.tordarex.data.repos.InvoiceCounterRepository
import ir.tordarex.data.repos.InvoiceRepository
import ir.tordarex.data.repos.StuffRepository
import ir.tordarex.data.utlis.onlinechecker.OnlineChecker
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.intagrate.enums.IntyType
import ir.tordarex.intagrate.enums.PmtType
import ir.tordarex.intagrate.enums.SetmType
import ir.tordarex.payment.PaymentProvider
import ir.tordarex.payment.PaymentService
import ir.tordarex.payment.models.PaymentRequest
import ir.tordarex.payment.models.PaymentResponse
import ir.tordarex.tsp.domain.exceptions.EmptyTaxIdResultException
import ir.tordarex.tsp.domain.exceptions.MissingFiscalIdException
import ir.tordarex.tsp.domain.exceptions.NoInternetConnectionException
import ir.tordarex.tsp.domain.exceptions.SubmissionException
import ir.tordarex.tsp.domain.exceptions.TaxIdGenerationException
import ir.tordarex.tsp.domain.invoice.BeiUseCase
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitDestinations
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitUseCase
import ir.tordarex.tsp.utils.forminator.ForminatorStateHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat
import java.util.UUID
import kotlin.math.floor
import kotlin.math.min

/**
 * Built by Dagger assisted injection: the repositories come from the graph, while ins,
 * referenceInvoice, userConfigEntity and userProfile are passed to Factory.create, normally
 * through provideFactory. userConfigEntity is a var because init may replace it with a copy that
 * turns on showFavoriteStuffsInCart.
 */
class InvoiceFormViewModel
@AssistedInject
constructor(
    private val formRepository: ForminatorRepository,
    private val invoiceRepository: InvoiceRepository,
    private val stuffRepository: StuffRepository,
    private val favoriteStuffWithMetaRepository: FavoriteStuffWithMetaRepository,
    private val draftsRepository: DraftsRepository,
    private val invoiceCounterRepository: InvoiceCounterRepository,
    private val accountRepository: AccountRepository,
    private val onlineChecker: OnlineChecker,
    private val paymentService: PaymentService,
    @Assisted val ins: InsType,
    @Assisted val referenceInvoice: DraftableSubmitInvoiceEntity,
    @Assisted var userConfigEntity: UserConfigEntity,
    @Assisted var userProfile: AccountWithMeta,
) : ViewModel() {

    /**
     * All of the user's favorite stuffs, loaded once by [requireUserAllFavoriteStuffs].
     * */
    private var _userAllFavoriteStuffs: List<FavoriteStuffWithMeta>? = null
    private val _submitInvoiceResponseStateFlow = MutableStateFlow("")
    private val _formStateMap: MutableMap<String, MutableStateFlow<String>> = mutableMapOf()
    // The one source of the header. Every header edit goes through update on this flow, and
    // formStateFlow is requested with it, so a header change can load a different form.
    private val _cartHeiStateFlow: MutableStateFlow<TspHeaderItem>
    val cartHeiStateFlow: StateFlow<TspHeaderItem>
    // Holds null until the repository gives its first Success. After that it only changes when
    // version, primaryInfo or cartItem change. WhileSubscribed(0) stops the upstream as soon as
    // the last subscriber leaves.
    val formStateFlow: StateFlow<Forminator?>
    // The cart items. Some steps (setupBeiList, computeFieldsByItems, in-place updateBei) change
    // the refStuff objects already in the list instead of replacing them, and those changes do not
    // make this flow emit.
    private val _cartBeiListStateFlow: MutableStateFlow<List<FavoriteStuffWithMeta>>
    private val _cartEeiListStateFlow = MutableStateFlow<List<TspExtensionItem>>(emptyList())
    // A rendezvous channel, so a send suspends until a collector of cartAbsentFavoriteStuffChannel
    // takes the list.
    private val _cartAbsentFavoriteStuffChannel = Channel<List<FavoriteStuffWithMeta>>()
    // Recomputed with hasBeiListNonZeroAmount after setupBeiList, updateBei and
    // prependIntoBeiList.
    private val _isBeiFilledStateFlow = MutableStateFlow(false)
    // Starts from the reference invoice's payments. The collector at the end of init turns its sum
    // into the header's payedAmount.
    private val _cartPeiListStateFlow: MutableStateFlow<List<TspPaymentItem>>
    private val _filterKeyword = MutableStateFlow("")
    // Shared Lazily: it starts with the first subscriber and then stays active for the life of
    // viewModelScope.
    val filteredCartBeiList: StateFlow<List<FavoriteStuffWithMeta>>
    // Null until the first search finishes, and after that the latest result of
    // getAllStuffByKeyword.
    private val _beiSearchResultStateFlow: MutableStateFlow<List<FavoriteStuffWithMeta>?>
    val beiSearchResultStateFlow: StateFlow<List<FavoriteStuffWithMeta>?>
    // One rendezvous channel for each InvoiceSubmitDestinations entry. nextPressed sends into the
    // one for its destination, and nextPressedChannelsReceiver exposes each channel as a flow.
    private val nextPressedChannels:
        Map<InvoiceSubmitDestinations, Channel<InvoiceSubmitEvents.NextPressed>>
    // Carries each destination's validation verdict, as sent by sendValidationResult.
    private val destinationValidationChannels =
        Channel<Pair<InvoiceSubmitDestinations, Boolean>>()
    private val scannedCodeChannel = Channel<String>()
    private val paymentResponseChannel =
        Channel<PaymentResponse>()
    private val _cartLoadingStateFlow = MutableStateFlow(false)
    val cartLoadingStateFlow : StateFlow<Boolean>
    private val _searchLoadingStateFlow = MutableStateFlow(false)
    val searchLoadingStateFlow : StateFlow<Boolean>
    // Null until the first submitInvoice call. After that it holds Loading and then the last
    // outcome.
    private val _invoiceSubmissionStateFlow = MutableStateFlow<Result<Any>?>(null)
    val invoiceSubmissionStateFlow : StateFlow<Result<Any>?>
    val invoiceSubmittedStateFlow : StateFlow<Boolean>
    // The tax id of the last send; one that found no connection waits in the submit queue.
    private var sentTaxId: String? = null

    // The order matters: _cartHeiStateFlow must be set before formStateFlow, because the form
    // request reads cartHeiStateFlow. showFavoriteStuffsInCart must be forced before the launch,
    // so that setupBeiList sees it.
    init {
        /** The header of the reference invoice starts with the sum of its [TspPaymentItem] values */
        val initialHei = referenceInvoice.detailedInvoice.toSubmitInvoiceRequestItem(ins.code).hei
            ?.copy(
                payedAmount = referenceInvoice.detailedInvoice.pei?.sumOf { it.pvOrZero } ?: 0.0
            )
            ?: InvoiceSubmitUseCase.getInitialHei(
                ins = InsType.NORMAL.code,
                inty = IntyType.INVOICE_TYPE_2.code,
                inp = InpType.PATTERN_1_SELL.code,
                tins = userProfile.selectedTaxFileResponse.economicCode ?: ""
            )

        // When the reference invoice has no header, a default NORMAL, INVOICE_TYPE_2,
        // PATTERN_1_SELL header is used, with the profile's economic code as tins.
        _cartHeiStateFlow = MutableStateFlow(initialHei)
        // A read-only view over the same header flow, passed to the form repository and read by
        // BeiUseCase.getAmMax.
        cartHeiStateFlow = _cartHeiStateFlow.asStateFlow()
        formStateFlow =
            formRepository
                .getInvoiceFormFlow(cartHeiStateFlow)
                .filter { it is Result.Success }
                .map { it.getOrNull() }
                .distinctUntilChangedBy {
                    // The key is a list of three values, so two forms that differ only in other
                    // fields count as equal and the later one is dropped.
                    listOf(
                        it?.version,
                        it?.primaryInfo,
                        it?.cartItem,
                    )
                }
                .stateIn(
                    scope = viewModelScope,
                    initialValue = null,
                    started = SharingStarted.WhileSubscribed(0),
                )
        // Starts empty; setupBeiList fills it once the favorite stuffs and the form are loaded.
        _cartBeiListStateFlow = MutableStateFlow(emptyList())
        // The same reference payments that were summed into the initial payedAmount, so the header
        // and the list agree from the start.
        _cartPeiListStateFlow = MutableStateFlow(referenceInvoice.detailedInvoice.pei ?: emptyList())
        filteredCartBeiList =
            combine(
                _cartBeiListStateFlow,
                _filterKeyword,
            ) { list, keyword ->
                // a blank keyword keeps all; else the name or the stuff id must contain it
                if (keyword.isBlank()) list else list.filter {
                    // The keyword is trimmed first, so " ab " searches for "ab". The favSstt match
                    // ignores case, while the sstid match is case sensitive.
                    it.favoriteStuffEntity.favSstt?.contains(keyword.trim(), ignoreCase = true) == true ||
                        it.toBei().sstid?.contains(keyword.trim()) == true
                }
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = emptyList()
            )
        // Null marks that no search has run yet, which the UI can tell apart from an empty result.
        _beiSearchResultStateFlow = MutableStateFlow(null)
        beiSearchResultStateFlow = _beiSearchResultStateFlow.asStateFlow()
        // associate builds the map from every entry, so each destination has its channel from the
        // start.
        nextPressedChannels =
            InvoiceSubmitDestinations.entries.associate {
                it to Channel<InvoiceSubmitEvents.NextPressed>()
            }
        cartLoadingStateFlow = _cartLoadingStateFlow.asStateFlow()
        searchLoadingStateFlow = _searchLoadingStateFlow.asStateFlow()
        // Both names refer to the same flow object; only the declared type is read-only.
        invoiceSubmissionStateFlow = _invoiceSubmissionStateFlow
        // True only while the last submission result is Success, including temporary saves.
        // Loading, Error and null give false. Shared eagerly, since its value is read without a
        // subscriber (the draft callback).
        invoiceSubmittedStateFlow = invoiceSubmissionStateFlow
            .map { it is Result.Success }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = false
            )

        /** Force show 'Favorite Stuff' in cart list if that invoice is made with 'Jewellery' tsp */
        if (referenceInvoice.detailedInvoice.hei?.inp ==
            InpType.PATTERN_3_JEWELLERY.code
        ) {
            // This replaces the injected config object only inside this view model, and it is done
            // before the init coroutine starts, so the cart for a jewellery invoice always offers
            // the favorite stuffs.
            userConfigEntity =
                userConfigEntity.copy(
                    configMeta = userConfigEntity.configMeta.copy(
                        showFavoriteStuffsInCart = true
                    )
                )
        }

        // This coroutine never finishes on its own. After the cart is built it keeps collecting
        // the payments until viewModelScope is cancelled.
        viewModelScope.launch {
            // Stays true until setupBeiList returns. That includes waiting for the form to load
            // and for the UI to receive any absent-stuff suggestion.
            _cartLoadingStateFlow.value = true

            // wait until all of favoriteStuffs are loaded to generate Bei list
            requireUserAllFavoriteStuffs()
            // The favorites are already cached here, so the second requireUserAllFavoriteStuffs
            // call inside setupBeiList does not read the repository again.
            setupBeiList()
            // From here on, every change to the payment list sets a new payedAmount on the header.
            // For example, payments of 300 and 200 give payedAmount 500.
            _cartLoadingStateFlow.value = false

            // follow the total payed amount of the cart payments
            _cartPeiListStateFlow
                .map { it.sumOf { it.pvOrZero } }
                .collect { payed -> _cartHeiStateFlow.update { it.copy(payedAmount = payed) } }
        }
    }


    // Each read wraps the private flow in a new read-only view.
    val submitInvoicesResponseStateFlow: StateFlow<String>
        get() = _submitInvoiceResponseStateFlow.asStateFlow()

    // mapValues builds a new map on each read, so an entry added to _formStateMap later shows up
    // only on later reads.
    val formStateMap: Map<String, StateFlow<String>>
        get() = _formStateMap.mapValues { entry -> entry.value.asStateFlow() }

    // Each read returns a new read-only view of the same cart flow, so all views show the same
    // value.
    val cartBeiListStateFlow get() = _cartBeiListStateFlow.asStateFlow()

    val cartEeiListStateFlow get() = _cartEeiListStateFlow.asStateFlow()

    // receiveAsFlow spreads elements over its collectors, so each suggestion list reaches only one
    // collector.
    val cartAbsentFavoriteStuffChannel get() = _cartAbsentFavoriteStuffChannel.receiveAsFlow()

    val isBeiFilledStateFlow get() = _isBeiFilledStateFlow.asStateFlow()

    // Null until the favorite stuffs have finished loading. addItemByBarcode reports no match
    // while it is still null.
    val userAllFavoriteStuffs get() = _userAllFavoriteStuffs

    val cartPeiListStateFlow get() = _cartPeiListStateFlow.asStateFlow()

    // A new map is built on each read, but every flow in it reads the same underlying channel.
    val nextPressedChannelsReceiver: Map<InvoiceSubmitDestinations, Flow<InvoiceSubmitEvents.NextPressed>>
        get() = nextPressedChannels.mapValues { it.value.receiveAsFlow() }

    val destinationValidationChannelsReceiver get() =
        destinationValidationChannels.receiveAsFlow()

    val scannedCodeChannelReceiver get() = scannedCodeChannel.receiveAsFlow()

    val paymentResponseChannelReceiver get() = paymentResponseChannel.receiveAsFlow()

    // Returns the cached favorite stuffs, loading them the first time. Two calls made at the same
    // time while the cache is still null will both collect from the repository.
    private suspend fun requireUserAllFavoriteStuffs(): List<FavoriteStuffWithMeta>? {
        if (_userAllFavoriteStuffs == null) {
            // collect returns only when getFavoriteStuffLazily completes, and the cache then holds
            // the data of its last successful result. Later calls return the cache without reading
            // the repository. If the flow emits no success, the cache stays null and the next call
            // collects again.
            favoriteStuffWithMetaRepository
                .getFavoriteStuffLazily()
                .mapNotNull { it.getOrNull() }
                .collect {
                    _userAllFavoriteStuffs = it
                }
        }
        // Null means no successful result has arrived yet. Callers treat null as an empty list.
        return _userAllFavoriteStuffs
    }

    // Builds the first cart list from the reference invoice or from the favorites, fills in the
    // form's AUTO_FILL values, and then sets the filled flag. It must run after the favorites have
    // loaded, and it suspends until a form has loaded.
    private suspend fun setupBeiList() {
        // update retries its block when the value changed in the meantime. In that case everything
        // inside, the channel send included, runs again.
        _cartBeiListStateFlow.update {
            val initialBeiList = referenceInvoice.detailedInvoice.bei

            // update [userFavoriteStuffEntities] before processing.
            val favoriteStuffList = requireUserAllFavoriteStuffs()

            // There are three cases. If the reference has items, each one is paired with its
            // favorite stuff. If it has none and showFavoriteStuffsInCart is true, every favorite
            // is used. Otherwise the cart is empty. For example, a new invoice with
            // showFavoriteStuffsInCart true and five favorites starts with those five.
            val cartBeiList =
                if (!initialBeiList.isNullOrEmpty()) {
                    // find user favoriteStuffs that are in the initial BEI
                    val presentFavoriteStuffs =
                        favoriteStuffList
                            ?.filter { stuffWithMeta ->
                                initialBeiList.any { item ->
                                    item.favoriteStuffId == stuffWithMeta.favoriteStuffEntity.id
                                }
                            } ?: emptyList()
                    // This is the complement of presentFavoriteStuffs: favorites that no reference
                    // item points to by favoriteStuffId.
                    val absentFavoriteStuffs =
                        favoriteStuffList
                            ?.filterNot { stuffWithMeta ->
                                initialBeiList.any { item ->
                                    item.favoriteStuffId == stuffWithMeta.favoriteStuffEntity.id
                                }
                            } ?: emptyList()

                    /**
                     * pushes the known absentFavoriteStuffs to _cartAbsentFavoriteStuffChannel
                     * to be suggested to the user.
                     * */
                    if (userConfigEntity.configMeta.showFavoriteStuffsInCart == true &&
                        absentFavoriteStuffs.isNotEmpty() &&
                        ins == InsType.NORMAL &&
                        referenceInvoice.temporaryId == null
                    ) {
                        // This runs only for a NORMAL invoice that is not a temporary one. The
                        // send suspends setupBeiList, and so keeps the cart loading, until the UI
                        // receives the list.
                        _cartAbsentFavoriteStuffChannel.send(absentFavoriteStuffs)
                    }

                    // The index is not used. A reference item with no matching favorite still
                    // becomes a cart entry, with null passed for the favorite entity and its meta.
                    initialBeiList.mapIndexed { _, item ->
                        val stuffWithMeta =
                            presentFavoriteStuffs.firstOrNull {
                                it.favoriteStuffEntity.id == item.favoriteStuffId
                            }
                        // amMax is worked out from the current header and the item. An AUTO_FILL
                        // value for am in the form overrides it further down.
                        val amMax = BeiUseCase.getAmMax(cartHeiStateFlow.value, item)
                        item
                            .copy(amMax = amMax)
                            .asFavoriteStuff(stuffWithMeta?.favoriteStuffEntity)
                            .asFavoriteStuffWithMeta(stuffWithMeta)
                    }
                } else if (userConfigEntity.configMeta.showFavoriteStuffsInCart == true) {
                    favoriteStuffList ?: emptyList()
                } else {
                    emptyList()
                }

            // set initial default values to each [FavoriteStuffWithMeta]
            // from its related values from forminator.cartItem fields
            val formFieldsMap = formStateFlow.filterNotNull().first().cartItem.fields
            // Waits for the first non-null form. Collecting here also starts formStateFlow's
            // upstream if nothing else subscribes to it.
            val autoFillFields =
                formFieldsMap.filter { it.value.inputType == InputType.AUTO_FILL }
            // These writes change the refStuff objects in place. This is fine because the list
            // they belong to only becomes the flow's value when the block returns.
            cartBeiList.forEach { stuffWithMeta ->
                autoFillFields.forEach { (key, field) ->
                    // an AUTO_FILL value of am sets amMax, the others are set as they are
                    val value = field.value
                    // The form's am value is not written to am. It only becomes the cap, amMax.
                    if (key == "am") {
                        if (value != null) {
                            stuffWithMeta.favoriteStuffEntity.refStuff?.amMax = value.toDoubleOrZero()
                        }
                    } else {
                        if (value != null) {
                            // setProperty writes the value to the refStuff property named by the
                            // form field key.
                            stuffWithMeta.favoriteStuffEntity.refStuff?.let { refStuff ->
                                ForminatorStateHelper.setProperty(key, refStuff, value)
                            }
                        }
                    }
                }
                // When the tax file is not VAT-inclusive, each item's vra is forced to 0.
                // currentPreparedInvoiceRequestItem and prependIntoBeiList apply the same rule.
                if (userProfile.selectedTaxFileResponse.isVatIncluded.not()) {
                    stuffWithMeta.favoriteStuffEntity.refStuff?.vra = 0.0
                }
            }
            // The value of the block becomes the new cart list.
            cartBeiList
        }
        // Checked after the update, so it reads the list that was just set.
        _isBeiFilledStateFlow.value = hasBeiListNonZeroAmount()
    }

    // Not clamped. For example, totalPayAmount 1000 with payedAmount 1200 gives -200.
    val remainingTotalPayAmount get() =
        cartHeiStateFlow.value.totalPayAmount - cartHeiStateFlow.value.payedAmount

    // Built fresh from the current flows on every read, so two reads can differ if state changes
    // in between.
    val currentDetailedInvoice: DetailedInvoice get() {
        val heiToSend = _cartHeiStateFlow.value

        // cast cart beiList into List<TspBodyItem>
        val beiToSend = _cartBeiListStateFlow.value.map { it.toBei() }

        // setup peiToSend; the cash payment is rebuilt from the header's physical pay amount
        val peiToSendMutable =
            _cartPeiListStateFlow.value.filter { it.pmt != PmtType.CASH.code }.toMutableList()

        // Any CASH entry in the payment list is dropped and rebuilt from physicalPayAmount. For
        // example, payments [POS 300, CASH 100] with physicalPayAmount 250 give [POS 300, CASH
        // 250], and with physicalPayAmount 0 give [POS 300].
        peiToSendMutable.addAll(
            listOfNotNull(
                if (heiToSend.physicalPayAmount > 0.0) {
                    TspPaymentItem(
                        pmt = PmtType.CASH.code,
                        pv = heiToSend.physicalPayAmount,
                    )
                } else {
                    null
                }
            )
        )

        val eeiToSend = _cartEeiListStateFlow.value
        // The header goes in exactly as it is in state; the changes needed for sending are made in
        // currentPreparedInvoiceRequestItem.
        return DetailedInvoice(bei = beiToSend, pei = peiToSendMutable, eei = eeiToSend, hei = heiToSend)
    }

    // The request form of currentDetailedInvoice, used by computation, validation and submission
    // alike. For example, an insp of 5000 stays only when inty is INVOICE_TYPE_1; with any other
    // inty, or with insp 0.0, it becomes null.
    val currentPreparedInvoiceRequestItem: SubmitInvoiceRequestEntity get() {
        val detailedInvoice = currentDetailedInvoice

        /** only if [inty] is [IntyType.INVOICE_TYPE_1] get/set [insp] */
        val modifiedHei = detailedInvoice.hei?.let { hei ->
            hei.copy(
                insp = if (hei.inty == IntyType.INVOICE_TYPE_1.code &&
                    hei.insp != 0.0) hei.insp else null
            )
        }
        // Items with am or fee of zero or less are dropped, and so are payments with pv of zero or
        // less and CREDIT_DEBT payments. An item with am 2 but fee 0 is therefore never sent.
        val detailedInvoiceToSend =
            detailedInvoice.copy(
                hei = modifiedHei,
                bei = detailedInvoice.bei?.filter { it.amOrZero > 0.0 && it.feeOrZero > 0.0 }?.map {
                    // When the tax file is not VAT-inclusive, vra is forced to 0 here as well, so
                    // older items added without this rule are covered.
                    if(userProfile.selectedTaxFileResponse.isVatIncluded.not())
                        it.copy(vra = 0.0)
                    else it
                },
                pei = detailedInvoice.pei?.filter { it.pvOrZero > 0.0 && it.type != PaymentType.CREDIT_DEBT }
            )

        // A new request entity built from the filtered copy.
        return SubmitInvoiceRequestEntity(
            pei = detailedInvoiceToSend.pei,
            bei = detailedInvoiceToSend.bei,
            eei = detailedInvoiceToSend.eei,
            hei = detailedInvoiceToSend.hei
        )
    }

    // The result is published only through invoiceSubmissionStateFlow. The temporary path saves
    // the invoice locally. The normal path needs a fiscal id and a connection, asks for a tax id,
    // and then sends the invoice through the gateway.
    fun submitInvoice(
        asTemporaryInvoice: Boolean = false
    ) {
        // Set at once on the caller's thread, so the UI sees Loading before the coroutine starts.
        _invoiceSubmissionStateFlow.value = Result.Loading
        viewModelScope.launch {
            // One snapshot is taken here, so edits made while the submission is running do not
            // change what gets sent.
            val currentDetailedInvoice = currentPreparedInvoiceRequestItem

            // When the reference already has a temporaryId, that temporary invoice is updated;
            // otherwise a new one is added. The temporary invoice itself is kept, and only the
            // draft is cleaned up.
            if(asTemporaryInvoice) {
                val submitTemporaryInvoiceEntity =
                    referenceInvoice.temporaryId?.let { temporaryId ->
                        invoiceRepository.updateTemporaryInvoice(
                            TemporaryInvoiceEntity(
                                id = temporaryId,
                                pei = currentDetailedInvoice.pei,
                                bei = currentDetailedInvoice.bei,
                                eei = currentDetailedInvoice.eei,
                                hei = currentDetailedInvoice.hei
                            )
                        )
                    } ?: run {
                        invoiceRepository.submitTemporaryInvoice(
                            TemporaryInvoiceEntity(
                                id = null,
                                pei = currentDetailedInvoice.pei,
                                bei = currentDetailedInvoice.bei,
                                eei = currentDetailedInvoice.eei,
                                hei = currentDetailedInvoice.hei
                            )
                        )
                    }
                // On Success, invoiceSubmittedStateFlow turns true here as well.
                _invoiceSubmissionStateFlow.value = submitTemporaryInvoiceEntity
                if (submitTemporaryInvoiceEntity is Result.Success) {
                    cleanupSuccessfulDraft(removeTemporaryInvoice = false)
                }
                return@launch
            }

            // The fiscal id is taken from the first non-null of three places: the header's fid,
            // the repository's selected id, and then the profile's selectedFiscalId.
            val selectedFiscalId =
                _cartHeiStateFlow.value.fid ?: accountRepository.getSelectedFiscalId().getOrNull()
                ?: userProfile.selectedTaxFileResponse.selectedFiscalId

            // No tax id is requested without a fiscal id, so this check comes before the online
            // check.
            if (selectedFiscalId == null) {
                _invoiceSubmissionStateFlow.value = Result.Error(exception = MissingFiscalIdException())
                return@launch
            }

            // Checked before the tax id request, so an offline attempt uses up no tax id and does
            // not change sentTaxId.
            if (!onlineChecker.isOnline()) {
                _invoiceSubmissionStateFlow.value = Result.Error(exception = NoInternetConnectionException())
                return@launch
            }

            // The tax id is tied to the header's indatim as it is now, not as it was in the
            // snapshot above.
            val taxIdRequest =
                TaxIdGenerationRequest(
                    issuingDateTime = _cartHeiStateFlow.value.indatim,
                    fiscalId = selectedFiscalId,
                )

            val generatedTaxIdResult =
                (invoiceRepository.generateTaxId(taxIdRequest))


            // The repository's own error is replaced by TaxIdGenerationException, and the original
            // exception is not passed on.
            if (generatedTaxIdResult is Result.Error) {
                _invoiceSubmissionStateFlow.value = Result.Error(exception = TaxIdGenerationException())
                return@launch
            }

            if (generatedTaxIdResult is Result.Success) {
                val taxId = generatedTaxIdResult.data
                if (taxId == null) {
                    _invoiceSubmissionStateFlow.value = Result.Error(exception = EmptyTaxIdResultException())
                    return@launch
                }

                // The fiscal id and tax id are added only to the request copy. The header in state
                // gets the tax id further down, and only after a successful send.
                val finalRequest =
                    currentDetailedInvoice.copy(hei = currentDetailedInvoice.hei?.copy(
                        fid = selectedFiscalId,
                        taxid = taxId
                    ))
                // A retry sends the sale again under a new tax id, so the previous send's copy queued
                // for InvoicesNetworkWorker leaves the queue: the sale reaches the backend once.
                sentTaxId?.let { previous ->
                    invoiceRepository.getQueuedInvoiceRequests().getOrNull()?.first()
                        ?.firstOrNull { it.submitInvoiceItem.hei?.taxid == previous }
                        ?.let { invoiceRepository.deleteSavedInvoiceFromQueue(it) }
                }
                // Recorded before the send, so a later retry can find and remove whatever copy
                // this send leaves in the queue.
                sentTaxId = taxId
                val submissionResult = invoiceRepository.submitGatewayRequest(finalRequest)
                // Success with empty data counts as not submitted for the header and the draft,
                // yet it is still published as the result.
                if (submissionResult is Result.Success && submissionResult.data.isNotEmpty()) {
                    _cartHeiStateFlow.update {
                        it.copy(taxid = taxId)
                    }
                    cleanupSuccessfulDraft()
                }
                // Published in every case, so an Error from the gateway reaches the UI as it is.
                _invoiceSubmissionStateFlow.value = submissionResult
                return@launch
            }

            // Reached only when the tax id result is neither Error nor Success, for example
            // Loading.
            _invoiceSubmissionStateFlow.value = Result.Error(exception = SubmissionException("Unhandled situation occurred."))
        }
    }

    // A draft is deleted only when it has a draftId and is not pinned. The deletion runs in its
    // own coroutine, so this function does not wait for it. A temporary save passes false, so its
    // temporary invoice stays.
    private suspend fun cleanupSuccessfulDraft(removeTemporaryInvoice: Boolean = true) {
        if(!referenceInvoice.isPinned && referenceInvoice.draftId != null) {
            deleteDraftedInvoice(referenceInvoice)
        }
        referenceInvoice.temporaryId?.takeIf { removeTemporaryInvoice }?.let { temporaryId ->
            invoiceRepository.removeTemporaryInvoice(temporaryId)
        }
    }

    // Sends the prepared header and items to the computation service and returns its response, or
    // null on failure. The items are the filtered ones, so items with a zero am or fee are not
    // computed.
    private suspend fun computeFields(): ComputationalResponse? {
        val invoiceRequestEntity = currentPreparedInvoiceRequestItem
        // computed values of the items are cleared before asking for new ones
        val bodyList = invoiceRequestEntity.bei?.map {
            it.copy(
                cfee = null,
                prdis = null,
                adis = null,
                vam = null,
                odam = null,
                olam = null,
                tcpbs = null,
                cop = null,
                vop = null,
                tsstam = null
            )
        }
        // A null insp is sent as its zero-default value instead of being left out.
        val headerItem =
            invoiceRequestEntity
                .hei
                ?.copy(insp = invoiceRequestEntity.hei!!.inspOrZero)

        val validatorRequestItem =
            ComputationalRequest(
                header = headerItem,
                body = bodyList
            )

        val requestResult = invoiceRepository.computeFields(
            validatorRequestItem
        )
        // Success returns the response body. Any other result has its exception printed and gives
        // null, which computeFieldsByItems reports as false.
        return when (requestResult) {
            is Result.Success -> {
                requestResult.data
            }
            else -> {
                (requestResult as Result.Error).exception.printStackTrace()
                null
            }
        }
    }

    // Validates the whole prepared invoice. The callback gets true when no result has
    // validationStatus 1 (a null result list counts as valid), together with all results. On an
    // Error result the callback is not called at all.
    fun validatorCheckForInvoiceErrors(validationCallback: (Boolean, List<ValidationResultsItem>) -> Unit) {
        viewModelScope.launch {
            val prepareInvoiceRequestItem = currentPreparedInvoiceRequestItem
            val validationRequestItem =
                ValidatorRequest(
                    isVatIncluded = userProfile.selectedTaxFileResponse.isVatIncluded,
                    header = prepareInvoiceRequestItem.hei,
                    body = prepareInvoiceRequestItem.bei,
                    payments = prepareInvoiceRequestItem.pei,
                    extension = prepareInvoiceRequestItem.eei
                )

            invoiceRepository
                .validateInvoiceSync(validationRequestItem)
                .also {
                    if(it is Result.Success) {
                        val hasError = it.data.validationResults?.any { result ->
                            result.validationStatus == 1
                        }
                        validationCallback(
                            hasError != true,
                            it.data.validationResults ?: emptyList(),
                        )
                    }
                }
        }
    }

    // Validates the prepared invoice and attaches to each cart item the errors whose bodyId equals
    // its refStuff id, clearing older errors. The callback gets true only when no error matched
    // any cart item, plus the full result list.
    fun validatorCheckForItemErrors(validationCallback: (Boolean, List<ValidationResultsItem>) -> Unit) {
        viewModelScope.launch {
            var anyErrorOccurred = false
            val prepareInvoiceRequestItem = currentPreparedInvoiceRequestItem
            val validationRequestItem =
                ValidatorRequest(
                    isVatIncluded = userProfile.selectedTaxFileResponse.isVatIncluded,
                    header = prepareInvoiceRequestItem.hei,
                    body = prepareInvoiceRequestItem.bei,
                    payments = prepareInvoiceRequestItem.pei,
                    extension = prepareInvoiceRequestItem.eei
                )

            invoiceRepository
                .validateInvoiceSync(
                    request = validationRequestItem,
                ).also {
                    val result = it

                    // On an Error, nothing is changed and the callback is not called.
                    if (result is Result.Error) {
                        result.exception
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val validateCurrentState = (result as Result.Success<ValidatorResponse>).data
                        // list of rules that is not important to us!
                        val excludedValidationRules = listOf<String>()

                        // Each item is rebuilt through copy, so the cart flow emits even when the
                        // error lists come out the same. An item with no matching errors gets an
                        // empty list.
                        _cartBeiListStateFlow.update { cartBeiList ->
                            cartBeiList.map { favoriteStuff ->
                                val validationResults = mutableListOf<ErrorWarningItem>()
                                validateCurrentState.validationResults?.forEach { results ->
                                    results.errors?.forEach { error ->
                                        if (favoriteStuff
                                            .favoriteStuffEntity
                                            .refStuff
                                            ?.id == error.bodyId &&
                                            // skip errors of the excluded rules
                                            error.ruleName !in excludedValidationRules
                                        ) {
                                            validationResults.add(error)
                                            // Only errors that match a cart item set this. For
                                            // example, an error whose bodyId belongs to an item
                                            // left out of the request (am 0) cannot match, and the
                                            // callback still gets true.
                                            anyErrorOccurred = true
                                        }
                                    }
                                }
                                val result = favoriteStuff.favoriteStuffEntity.refStuff?.copy(
                                    errors = validationResults
                                )
                                favoriteStuff.copy(
                                    favoriteStuffEntity = favoriteStuff.favoriteStuffEntity.copy(
                                        refStuff = result
                                    )
                                )
                            }
                        }

                        // Called inside the Success branch only, after the cart has been updated,
                        // so the UI reads the new errors.
                        validationCallback(anyErrorOccurred.not(), validateCurrentState.validationResults ?: emptyList())
                    }
                }
        }
    }

    // Runs computeFields. On success it copies the computed totals onto the header, writes each
    // computed item's values into the matching cart refStuff, and calls back true; on failure it
    // calls back false.
    fun computeFieldsByItems(computationCallback: (Boolean) -> Unit) {
        viewModelScope.launch {
            val computation = computeFields()
            when {
                computation != null -> {
                    val computationBei = computation.body
                    val computationHei = computation.header

                    // Only the listed totals are taken from the response; every other header field
                    // keeps its current value.
                    if (computationHei != null) {
                        _cartHeiStateFlow.update { heiItem ->
                            heiItem.copy(
                                tprdis = computationHei.tprdis,
                                tdis = computationHei.tdis,
                                tadis = computationHei.tadis,
                                tvam = computationHei.tvam,
                                todam = computationHei.todam,
                                tbill = computationHei.tbill,
                                insp = computationHei.insp,
                                cap = computationHei.cap,
                                tvop = computationHei.tvop,
                                tonw = computationHei.tonw,
                                torv = computationHei.torv,
                                tocv = computationHei.tocv
                            )
                        }
                    }

                    // Items are matched by refStuff id. The values are written in place, so the
                    // cart flow does not emit for them, and an item missing from the response
                    // keeps its old values.
                    _cartBeiListStateFlow.value.forEach {
                        val index =
                            computationBei?.firstOrNull { item ->
                                item.id == it.favoriteStuffEntity.refStuff?.id
                            }
                        if (index != null) {
                            it.favoriteStuffEntity.refStuff?.cfee = index.cfee
                            it.favoriteStuffEntity.refStuff?.prdis = index.prdis
                            it.favoriteStuffEntity.refStuff?.adis = index.adis
                            it.favoriteStuffEntity.refStuff?.vam = index.vam
                            it.favoriteStuffEntity.refStuff?.odam = index.odam
                            it.favoriteStuffEntity.refStuff?.olam = index.olam
                            it.favoriteStuffEntity.refStuff?.tcpbs = index.tcpbs
                            it.favoriteStuffEntity.refStuff?.cop = index.cop
                            it.favoriteStuffEntity.refStuff?.vop = index.vop
                            it.favoriteStuffEntity.refStuff?.tsstam = index.tsstam
                        }
                    }

                    // The header has been updated and its flow has emitted by this point, while
                    // the item values are only visible on the next read of the cart.
                    computationCallback(true)
                }
                else -> computationCallback(false)
            }
        }
    }

    // Finds the cart item whose refStuff has the same sstid and id as beiItem's. Without inplace,
    // that element is replaced with beiItem. With inplace, only am and the four derived amounts
    // are copied onto the existing refStuff. If beiItem has no refStuff, nothing changes, but the
    // filled flag is still recomputed.
    fun updateBei(beiItem: FavoriteStuffWithMeta, inplace: Boolean = false) {
        beiItem.favoriteStuffEntity.refStuff?.let { targetRefStuff ->
            _cartBeiListStateFlow.update { cartBeiList ->
                cartBeiList.map { favoriteStuffWithMeta ->
                    val refStuff = favoriteStuffWithMeta.favoriteStuffEntity.refStuff
                    if (refStuff != null &&
                        refStuff.sstid == targetRefStuff.sstid &&
                        refStuff.id == targetRefStuff.id
                    ) {
                        if (inplace.not()) {
                            return@map beiItem
                        } else {
                            // The mutated element is the same instance already in the list, so the
                            // mapped list equals the previous one and the StateFlow does not emit
                            // for an in-place update. Each amount is computed from targetRefStuff's
                            // fee, am, dis and vra and the amounts set just before it; e.g. fee
                            // 1000.5 and am 3 give prdis floor(3001.5) = 3001.
                            refStuff.apply {
                                am = targetRefStuff.am
                                prdis = floor(targetRefStuff.feeOrZero * targetRefStuff.amOrZero)
                                adis =
                                    floor(this.prdisOrZero - targetRefStuff.disOrZero)
                                vam = floor((this.adisOrZero) * (targetRefStuff.vraOrZero / 100))
                                tsstam = floor(this.vamOrZero + this.adisOrZero)
                            }
                        }
                    }
                    favoriteStuffWithMeta
                }
            }
        }
        // Recomputed even for an in-place change that makes the cart flow emit nothing, so the
        // filled flag still follows am.
        _isBeiFilledStateFlow.value = hasBeiListNonZeroAmount()
    }

    // Only inty changes. Since the form is requested with the header flow, this can load a
    // different form.
    fun updateInty(type: IntyType) = _cartHeiStateFlow.update { it.copy(inty = type.code) }

    // A null am counts as 0, so the cart is filled as soon as one item has am above 0.
    fun hasBeiListNonZeroAmount() = _cartBeiListStateFlow.value.any { it.favoriteStuffEntity.refStuff?.am ?: 0.0 > 0.0 }

    // For example, items with am 2, 0 and null give a count of 1.
    fun getBeiListNonZeroCount() = _cartBeiListStateFlow.value.count { it.favoriteStuffEntity.refStuff?.amOrZero ?: 0.0 > 0.0 }

    // The amount is capped at the header's totalPayAmount; for example, 1500 against a total of
    // 1000 stores 1000. updateHeiSetm then sets a new settlement type.
    fun updatePhysicalPay(physicalPayAmount: Double) {
        val currentHei = _cartHeiStateFlow.value
        _cartHeiStateFlow.update {
            it.copy(
                physicalPayAmount = Math.min(physicalPayAmount, currentHei.totalPayAmount)
            )
        }
        updateHeiSetm()
    }

    // The copy is changed through its creditValue property and then set as the whole new header,
    // so the flow emits a new object.
    fun updateCreditPay(credit: Double) {
        val currentHei = _cartHeiStateFlow.value.copy()
        currentHei.creditValue = credit
        _cartHeiStateFlow.update { currentHei }
        updateHeiSetm()
    }

    // The settlement type is chosen from insp: an insp equal to inspMax gives CREDIT_DEBT, any
    // other insp above 0 gives CASH_CREDIT_DEBT, and anything else gives CASH. Equality is tested
    // first, so insp 0.0 with an inspMax of 0.0 gives CREDIT_DEBT. The header's cap is cleared in
    // every case.
    fun updateHeiSetm(): SetmType {
        val currentHei = _cartHeiStateFlow.value
        val result =
            when {
                currentHei.inspOrZero == (currentHei.inspMax) -> {
                    SetmType.CREDIT_DEBT
                }
                (currentHei.inspOrZero > 0.0) -> {
                    SetmType.CASH_CREDIT_DEBT
                }
                else -> {
                    SetmType.CASH
                }
            }
        _cartHeiStateFlow.update { it.copy(setm = result.code, cap = null) }
        return result
    }

    // Appends to the list without checking for an existing entry with the same key.
    fun addExtension(eeiItem: TspExtensionItem) = _cartEeiListStateFlow.update { it + eeiItem }

    // Replaces the whole list. The init collector then sets the header's payedAmount to the new
    // sum.
    fun updatePei(peiList: List<TspPaymentItem>) =
        _cartPeiListStateFlow.update {
            peiList
        }

    // Launched so the caller does not suspend; the rendezvous send waits in the coroutine until a
    // collector takes the code.
    fun notifyBarcodeScanned(code: String) {
        viewModelScope.launch {
            scannedCodeChannel.send(code)
        }
    }

    // True as soon as any payment of type POS is in the list, including ones taken from the
    // reference invoice.
    fun isPosPaymentPerformed() =
        _cartPeiListStateFlow.value.any {
            it.type == PaymentType.POS
        }

    /**
     * Start payment through either [paymentProvider] or the default payment provider
     * of [paymentService]. Leave [paymentProvider] null to use the default one.
     * A successful payment is added to the cart payments as a POS payment.
     * @return
     * *Boolean* - the result of [PaymentService.startPayment].
     *
     * [paymentResponseCallback] will be called when result is available.
     * */
    fun startPayment(
        activity: Activity,
        paymentRequest: PaymentRequest,
        paymentProvider: PaymentProvider? = null,
        paymentResponseCallback: ((PaymentResponse?) -> Unit)?
    ): Boolean =
        paymentService.startPayment(
            activity,
            paymentRequest,
            paymentProvider = paymentProvider
        ) { paymentResponse ->
            if (paymentResponse?.isSuccessful == true) {
                // A copy of the current payments; the POS entry is added to it and the whole list
                // is then set through updatePei.
                val peiList = _cartPeiListStateFlow.value.toMutableList()
                // Gives the new entry an id for the UI list, apart from any id from the payment
                // terminal.
                val posPaymentID = generateStableId()
                // The same payment time, formatted as a Persian calendar date and time string for
                // the jalaliDate field.
                val persianDateTimeFormat =
                    PersianDateFormat.format(
                        PersianDate(paymentResponse.dateTime),
                        "Y/m/d H:i:s"
                    )
                peiList +=
                    TspPaymentItem(
                        trmn = paymentResponse.terminalID,
                        trn = paymentResponse.referenceCode,
                        pdt = paymentResponse.dateTime,
                        pmt = PmtType.POS.code,
                        pv = paymentResponse.paymentAmount?.toDouble(),
                        recyclerListId = posPaymentID,
                        jalaliDate = persianDateTimeFormat,
                        incompleteCardNumber = paymentResponse.cardNumber,
                        type = PaymentType.POS
                    )
                // Through the payment collector in init, this raises the header's payedAmount by
                // the paid amount.
                updatePei(
                    peiList = peiList
                )
            }
            // Called for every response, failed and null ones included, after any successful
            // payment has been recorded.
            paymentResponseCallback?.invoke(paymentResponse)
        }

    // Each call starts its own coroutine, so overlapping searches can finish in any order; the
    // last one to finish sets the result and turns the loading flag off.
    fun getAllStuffByKeyword(keyword: String) {
        viewModelScope.launch {
            _searchLoadingStateFlow.value = true
            _beiSearchResultStateFlow.value =
                stuffRepository.getAggregatedStuffsByKeyword(keyword)
            _searchLoadingStateFlow.value = false
        }
    }

    // Adds a copy of beiItem at the top of the cart with a new random refStuff id, an amMax, am
    // capped by it, the form's AUTO_FILL values and the VAT rule. For example, amMax 5 with am 8
    // gives am 5. Adding the same stuff twice makes two separate entries.
    fun prependIntoBeiList(beiItem: FavoriteStuffWithMeta) {
        viewModelScope.launch {
            _cartBeiListStateFlow.update { beiList ->
                buildList<FavoriteStuffWithMeta> {
                    // A fresh id for each added item, so updateBei and the id matching in
                    // validation and computation can tell copies of the same stuff apart.
                    val newItemId = UUID.randomUUID().toString()

                    /** Set initial value of [TspBodyItem.amMax] */
                    val formFieldsMap =
                        formStateFlow
                            .filterNotNull()
                            .first()
                            .cartItem
                            .fields

                    val autoFillFields = formFieldsMap.filter { it.value.inputType == InputType.AUTO_FILL }

                    // A parseable AUTO_FILL value for am in the form takes priority. Otherwise
                    // amMax comes from BeiUseCase.getAmMax with the current header.
                    val initialAmValueFromFormAutoFill = autoFillFields["am"]?.value
                    val initialAmMax: Double =
                        initialAmValueFromFormAutoFill?.toDoubleOrNull()
                            ?: BeiUseCase.getAmMax(cartHeiStateFlow.value, beiItem.toBei())

                    val refStuff = beiItem.favoriteStuffEntity.refStuff
                    // The copy keeps beiItem's other fields. Only id, am and amMax are replaced
                    // here.
                    val newBeiItem =
                        beiItem.copy(
                            favoriteStuffEntity = beiItem.favoriteStuffEntity.copy(
                                refStuff = refStuff?.copy(
                                    id = newItemId,
                                    am = min(initialAmMax, refStuff.amOrZero),
                                    amMax = initialAmMax
                                )
                            )
                        )

                    // am was already used for amMax above, so it is skipped here and the remaining
                    // AUTO_FILL values are written into the new item.
                    autoFillFields.forEach { (key, field) ->
                        // skip am field to setup value
                        if (key == "am") return@forEach
                        val autoFillValue = field.value
                        if (autoFillValue != null) {
                            newBeiItem.favoriteStuffEntity.refStuff?.let {
                                ForminatorStateHelper.setProperty(
                                    key,
                                    it,
                                    autoFillValue
                                )
                            }
                        }
                    }
                    // The same rule as in setupBeiList: vra is forced to 0 when the tax file is
                    // not VAT-inclusive.
                    if (userProfile.selectedTaxFileResponse.isVatIncluded.not()) {
                        newBeiItem.favoriteStuffEntity.refStuff?.vra = 0.0
                    }

                    // The new item goes first and the existing items follow in their old order.
                    add(newBeiItem)
                    addAll(beiList)
                }
            }
            // Recomputed after the update, inside the same coroutine, so it sees the list with the
            // new item.
            _isBeiFilledStateFlow.value = hasBeiListNonZeroAmount()
        }
    }

    /**
     * Try to perform addition if existing [FavoriteStuffWithMeta] has [favSstid]
     * that definitely equal to [barcode].
     * [onFinishCallback] takes true if such an item was found in the user's favorite stuffs,
     * and false if no item was found with required barcode.
     * */
    fun addItemByBarcode(barcode: String, onFinishCallback: (Boolean) -> Unit) {
        // The barcode is looked up only in the cached favorites. While they are still loading, the
        // callback gets false.
        viewModelScope.launch {
            val selectedNewItem =
                _userAllFavoriteStuffs
                    ?.find { it.favoriteStuffEntity.favSstid == barcode }

            /** report the lookup result before touching the cart */
            onFinishCallback.invoke(selectedNewItem != null)
            if (selectedNewItem != null) {
                /** check for if [selectedNewItem] is already exists in cart list or not */
                val cartBeiListStateFlow = cartBeiListStateFlow.first()
                val sameItemInCart =
                    cartBeiListStateFlow
                        .find { beiItem ->
                            beiItem.favoriteStuffEntity.favSstid ==
                                selectedNewItem.favoriteStuffEntity.favSstid
                        }

                /** if found to nothing with same barcode in cart list:
                 * set 'am' property to one,
                 * then call [prependIntoBeiList] function which will do the rest**/
                if (sameItemInCart == null) {
                    // prependIntoBeiList starts its own coroutine, so the item may appear in the
                    // cart after this coroutine has finished.
                    prependIntoBeiList(
                        beiItem =
                        selectedNewItem.copy(
                            favoriteStuffEntity =
                            selectedNewItem.favoriteStuffEntity.copy(
                                refStuff =
                                selectedNewItem.favoriteStuffEntity.refStuff?.copy(
                                    am = 1.0
                                )
                            )
                        )
                    )
                } else {
                    /** if found the same item, retrieve that item from cart list
                     * then just increase its am value by one.*/
                    updateBei(
                        beiItem =
                        sameItemInCart.copy(
                            favoriteStuffEntity =
                            sameItemInCart.favoriteStuffEntity.copy(
                                refStuff =
                                sameItemInCart.favoriteStuffEntity.refStuff?.copy(
                                    am =
                                    (sameItemInCart.favoriteStuffEntity.refStuff?.amOrZero ?: 0.0) +
                                        1.0
                                )
                            )
                        ),
                        inplace = false
                    )
                }
            }
        }
    }

    // The list held under listFieldKey in the header is rebuilt from the form's rows by
    // ForminatorStateHelper.
    fun updateItemObjectList(listFieldKey: String, mapList: List<Map<String, String>>) {
        _cartHeiStateFlow.update { tspHeaderItem ->
            ForminatorStateHelper.getListStateDumpedItemObject(
                headerItem = tspHeaderItem,
                listFieldKey = listFieldKey,
                forminatorList = mapList,
            )
        }
    }

    // A new header is built by ForminatorStateHelper from the current header and the form's field
    // values.
    fun updateHeiFromFrominator(stateFlowMap: Map<String, StateFlow<String>>) {
        _cartHeiStateFlow.update {tspHeaderItem ->
            ForminatorStateHelper.getDumpedItemObject(
                stateFlowMap = stateFlowMap,
                headerItem = tspHeaderItem,
            )
        }
    }

    // Builds a new refStuff from the form values over the item's current body item and passes it
    // to updateBei. With inplace true, only am and the derived amounts reach the existing item,
    // and the other form values are not kept.
    fun updateBeiItemFromForminator(
        stateFlowMap: Map<String, StateFlow<String>>,
        stuffWithMeta: FavoriteStuffWithMeta,
        inplace: Boolean = false
    ) {
        updateBei(
            stuffWithMeta.copy(
                favoriteStuffEntity = stuffWithMeta.favoriteStuffEntity.copy(
                    refStuff = ForminatorStateHelper.getDumpedItemObject(
                        stateFlowMap = stateFlowMap,
                        bodyItem = stuffWithMeta.toBei(),
                    )
                )
            ),
            inplace = inplace
        )
    }

    // The rendezvous send suspends until that destination's flow is collected. A destination with
    // no channel sends nothing.
    fun nextPressed(destination: InvoiceSubmitDestinations) {
        viewModelScope.launch {
            nextPressedChannels[destination]?.send(InvoiceSubmitEvents.NextPressed)
        }
    }

    // Sent in its own coroutine, so several results for the same destination reach the collector
    // one after another.
    fun sendValidationResult(destination: InvoiceSubmitDestinations, isValid: Boolean) {
        viewModelScope.launch {
            destinationValidationChannels.send(Pair(destination, isValid))
        }
    }

    // Sets the two buyer fields on the header and keeps exactly one extension entry for each. A
    // null name or phone still adds an entry, with a null value.
    fun updateBuyerInfo(buyerName: String?, buyerPhone: String?) = _cartHeiStateFlow.update {
        it.copy(
            buyerName = buyerName,
            buyerPhone = buyerPhone
        )
    }.also {
        // Each call replaces the buyerName and buyerPhone extension entries of an earlier call.
        _cartEeiListStateFlow.update { list -> list.filter { it.key != "buyerName" && it.key != "buyerPhone" } }
        addExtension(TspExtensionItem(key = "buyerName", value = buyerName))
        addExtension(TspExtensionItem(key = "buyerPhone", value = buyerPhone))
    }

    /**
     * Prepare the ready-to-draft [DraftableSubmitInvoiceEntity] object by providing current
     * [pagerCurrentPosition] to be saved properly.
     * */
    fun getCurrentInvoiceForDraft(pagerCurrentPosition: Int): DraftableSubmitInvoiceEntity {
        // Built from currentDetailedInvoice, so the header still holds physicalPayAmount even
        // though only POS payments are kept in the draft.
        val currentInvoice = currentDetailedInvoice

        // keep only the POS payments in the draft
        val detailedInvoice =
            currentInvoice.copy(
                pei = currentInvoice.pei?.filter {
                    // The cash entry rebuilt from physicalPayAmount and every other non-POS
                    // payment are left out of the draft.
                    it.type == PaymentType.POS
                }
            )

        // return referenceInvoice with updated values
        return referenceInvoice.copy(
            detailedInvoice = detailedInvoice,
            abandonedStep = pagerCurrentPosition
        )
    }

    /**
     * Deletes a draft invoice from the repository.
     *
     * @param item The draft invoice to delete.
     */
    fun deleteDraftedInvoice(item: DraftableSubmitInvoiceEntity) {
        // Launched in viewModelScope, so this function returns before the draft is deleted.
        viewModelScope.launch {
            draftsRepository.deleteDraftedSubmitInvoiceRequest(item)
        }
    }

    // filteredCartBeiList applies the new keyword through its combine.
    fun filterBeiListByKeyword(keyword: String) { _filterKeyword.value = keyword }

    // A suspend pass-through to the counter repository; what each call returns depends entirely on
    // InvoiceCounterRepository.getNewValue.
    suspend fun getNewInvoiceCounter() =
        invoiceCounterRepository.getNewValue()

    companion object {
        // Returns a ViewModelProvider.Factory that always builds this view model with the given
        // arguments, whatever modelClass is asked for.
        fun provideFactory(
            assistedFactory: Factory,
            ins: InsType,
            referenceInvoice: DraftableSubmitInvoiceEntity,
            userConfigEntity: UserConfigEntity,
            userProfile: AccountWithMeta,
        ): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // The cast is unchecked because create always returns an InvoiceFormViewModel,
                // whatever T is.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    assistedFactory.create(
                        ins = ins,
                        invoice = referenceInvoice,
                        userConfigEntity = userConfigEntity,
                        userProfile = userProfile
                    ) as T
            }
    }

    // Filled in by Dagger. The invoice parameter becomes the constructor's referenceInvoice.
    @AssistedFactory
    interface Factory {
        fun create(
            ins: InsType,
            invoice: DraftableSubmitInvoiceEntity,
            userConfigEntity: UserConfigEntity,
            userProfile: AccountWithMeta,
        ): InvoiceFormViewModel
    }
}
