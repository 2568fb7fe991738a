/*
 * Renders each emitted user config into the settings screen of the given fragment. Every emission
 * re-assigns click and checked-change listeners, fills the text fields whose stored value differs
 * from what is shown, sets the checkboxes and shows only the input layouts that belong to the
 * user's invoice pattern. A one-time flag ensures that the text watchers, the logout and counter
 * listeners and two nested view-lifecycle coroutines are attached only on the first emission. The
 * fragment's binding and viewModel must be available whenever emit runs.
 */
package ir.tordarex.tsp.ui.components.profile.settings

import android.view.View
import androidx.lifecycle.lifecycleScope
import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.domain.user.defaults.getUserInp
import ir.tordarex.domain.user.defaults.getUserInty
import ir.tordarex.intagrate.enums.FtType
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.IntyType
import ir.tordarex.tsp.ui.generic.adapter.SpinnerAdapter
import ir.tordarex.tsp.ui.generic.inputfilter.DecimalDigitsInputFilter
import ir.tordarex.tsp.ui.generic.inputfilter.MaxValueInputFilter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class SettingsFragmentConfigCollector(
    private val fragment: SettingsFragment,
    private val flyTypeSpinnerAdapter: SpinnerAdapter,
) : FlowCollector<UserConfigEntity> {

    /**
     * Becomes true on the first emission. addTextChangedListener adds to a list instead of
     * replacing, so without this flag every new config would stack another watcher and each edit
     * would be handled once more.
     */
    private var listenersAttached = false

    /**
     * Runs on every emission. Listeners and the nested collections are set up on the first one
     * (SettingsFragment makes one collector per view); the remaining steps are repeated for each
     * new config.
     */
    override suspend fun emit(config: UserConfigEntity) {
        val binding = fragment.binding
        // setOnClickListener and setOnCheckedChangeListener replace the previous listener, so
        // repeating these on each emission does not accumulate listeners.
        binding.editTextTypePattern.setOnClickListener(SelectTypePatternClickListener(fragment))
        binding.editTextSetActiveFiscalId.setOnClickListener(FiscalIdsClickListener(fragment))

        // These listeners are in place before the checkboxes are set further down. Whenever an
        // assignment there changes a box's state, the matching listener is also notified.
        binding.checkboxSendToIntaApproval.setOnCheckedChangeListener(SendToIntaApprovalChangeListener(fragment))
        binding.checkboxShowFavoriteStuffsInCart.setOnCheckedChangeListener(ShowFavoriteStuffsChangeListener(fragment))
        binding.checkboxShowCategorizedStuffsInCart.setOnCheckedChangeListener(ShowCategorizedStuffsChangeListener(fragment))
        binding.checkboxEnableInventoryManagement.setOnCheckedChangeListener(InventoryManagementChangeListener(fragment))

        // With a null key listener the keyboard cannot type into the field, so its text comes from
        // picking an item of the adapter's dropdown.
        binding.autoCompleteEditTextFt.keyListener = null
        binding.autoCompleteEditTextFt.setAdapter(flyTypeSpinnerAdapter)
        if (!listenersAttached) {
            listenersAttached = true
            binding.autoCompleteEditTextFt.addTextChangedListener(FtTextWatcher(fragment, binding))
            binding.editTextBillid.addTextChangedListener(BillidTextWatcher(fragment))
            binding.editTextCrn.addTextChangedListener(CrnTextWatcher(fragment))
            binding.buttonLogout.setOnClickListener(LogoutClickListener(fragment))
            binding.editTextBros.addTextChangedListener(BrosTextWatcher(fragment))
            binding.editTextSpro.addTextChangedListener(SproTextWatcher(fragment))
            binding.editTextConsfee.addTextChangedListener(ConsfeeTextWatcher(fragment))

            fragment.binding.editTextLayoutInvoiceCounter
                .setEndIconOnClickListener(InvoiceCounterResetClickListener(fragment))

            fragment.binding.editTextInvoiceCounter
                .addTextChangedListener(InvoiceCounterTextWatcher(fragment))

            // Collected in the view lifecycle scope, so the collection is cancelled when the
            // fragment's view is destroyed.
            val invoiceCounterFlow = fragment.viewModel.observeInvoiceCounter()
            val invoiceCounterOwner = fragment.viewLifecycleOwner
            invoiceCounterOwner.lifecycleScope.launch(block = ObserveInvoiceCounter(invoiceCounterFlow, invoiceCounterOwner, fragment))
            // The account stream is observed the same way, once per collector, with the view
            // lifecycle owner.
            val accountWithMeta = fragment.viewModel.accountWithMeta
            val accountOwner = fragment.viewLifecycleOwner
            accountOwner.lifecycleScope.launch(block = CollectAccountWithMeta(accountOwner, accountWithMeta, fragment))
        }

        val configMeta = config.configMeta

        val layoutSettingContent = fragment.binding.layoutSettingContent
        // The settings content replaces the loading indicator as soon as any config arrives.
        layoutSettingContent.visibility = View.VISIBLE
        val progressLoadingContent = fragment.binding.progressLoadingContent
        progressLoadingContent.visibility = View.GONE

        val autoCompleteEditTextFt = fragment.binding.autoCompleteEditTextFt
        val userFt = configMeta.userFt
        // Writes the localized name of the FtType for userFt. A null userFt leaves the field as it
        // is.
        if (userFt != null && "$userFt" != autoCompleteEditTextFt.text.toString()) autoCompleteEditTextFt.setText(fragment.getString(FtType.get(userFt).nameStringRes))

        val editTextBillid = fragment.binding.editTextBillid
        val userBillid = configMeta.userBillid
        // setText is skipped when the text already matches, because it would otherwise fire
        // BillidTextWatcher and reset the cursor while the user types. The same check guards the
        // other fields below.
        if (userBillid != null && userBillid != editTextBillid.text.toString()) editTextBillid.setText(userBillid)

        val editTextCrn = fragment.binding.editTextCrn
        val userCrn = configMeta.userCrn
        if (userCrn != null && userCrn != editTextCrn.text.toString()) editTextCrn.setText(userCrn)

        val editTextSpro = fragment.binding.editTextSpro
        val userSpro = configMeta.userSpro
        // The same toPlainString result is used both for the comparison and for the text that is
        // set, so an unchanged value is not written back.
        if (userSpro != null && userSpro.toPlainString() != editTextSpro.text.toString()) editTextSpro.setText(userSpro.toPlainString())
        // The filters are appended to the field's current filter array: a maximum value of 100.0
        // and a decimal-digits filter built with 3 and 2. The consfee and bros fields get the same
        // pair.
        editTextSpro.filters = editTextSpro.filters.toMutableList().apply {
            add(MaxValueInputFilter(100.0))
            add(DecimalDigitsInputFilter(3, 2))
        }.toTypedArray()

        val editTextConsfee = fragment.binding.editTextConsfee
        val userConsfee = configMeta.userConsfee
        if (userConsfee != null && userConsfee.toPlainString() != editTextConsfee.text.toString()) editTextConsfee.setText(userConsfee.toPlainString())
        editTextConsfee.filters = editTextConsfee.filters.toMutableList().apply {
            add(MaxValueInputFilter(100.0))
            add(DecimalDigitsInputFilter(3, 2))
        }.toTypedArray()

        val editTextBros = fragment.binding.editTextBros
        val userBros = configMeta.userBros
        if (userBros != null && userBros.toPlainString() != editTextBros.text.toString()) editTextBros.setText(userBros.toPlainString())
        editTextBros.filters = editTextBros.filters.toMutableList().apply {
            add(MaxValueInputFilter(100.0))
            add(DecimalDigitsInputFilter(3, 2))
        }.toTypedArray()

        // Launched in the fragment's own lifecycle scope, not the view's, and once for every
        // emitted config.
        fragment.lifecycleScope.launch(block = SettingsFragmentSetup(fragment))

        // A null flag compares unequal to true, so the box is left unchecked.
        fragment.binding.checkboxSendToIntaApproval.isChecked = configMeta.sendToIntaApproval == true
        fragment.binding.checkboxShowFavoriteStuffsInCart.isChecked = configMeta.showFavoriteStuffsInCart == true
        fragment.binding.checkboxShowCategorizedStuffsInCart.isChecked = configMeta.showCategorizedStuffsInCart == true
        fragment.binding.checkboxEnableInventoryManagement.isChecked = configMeta.inventoryManagementEnabled == true

        // Only the fields that belong to the selected invoice pattern are shown
        val userInp = config.getUserInp()
        // The layouts follow the pattern code. Jewellery shows consfee, bros and spro; contract
        // shows only crn; service shows only billid; airplane ticket shows only ft. Any other
        // code, including null, hides all six. For example, a config whose pattern code equals
        // PATTERN_5_SERVICE.code ends with billid as the only visible layout.
        when (userInp) {
            InpType.PATTERN_3_JEWELLERY.code -> {
                fragment.binding.editTextLayoutConsfee.visibility = View.VISIBLE
                fragment.binding.editTextLayoutBros.visibility = View.VISIBLE
                fragment.binding.editTextLayoutSpro.visibility = View.VISIBLE
                fragment.binding.editTextLayoutFt.visibility = View.GONE
                fragment.binding.editTextLayoutBillid.visibility = View.GONE
                fragment.binding.editTextLayoutCrn.visibility = View.GONE
            }

            InpType.PATTERN_4_CONTRACT.code -> {
                fragment.binding.editTextLayoutConsfee.visibility = View.GONE
                fragment.binding.editTextLayoutBros.visibility = View.GONE
                fragment.binding.editTextLayoutSpro.visibility = View.GONE
                fragment.binding.editTextLayoutFt.visibility = View.GONE
                fragment.binding.editTextLayoutBillid.visibility = View.GONE
                fragment.binding.editTextLayoutCrn.visibility = View.VISIBLE
            }

            InpType.PATTERN_5_SERVICE.code -> {
                fragment.binding.editTextLayoutConsfee.visibility = View.GONE
                fragment.binding.editTextLayoutBros.visibility = View.GONE
                fragment.binding.editTextLayoutSpro.visibility = View.GONE
                fragment.binding.editTextLayoutFt.visibility = View.GONE
                fragment.binding.editTextLayoutBillid.visibility = View.VISIBLE
                fragment.binding.editTextLayoutCrn.visibility = View.GONE
            }

            InpType.PATTERN_6_AIRPLANE_TICKET.code -> {
                fragment.binding.editTextLayoutConsfee.visibility = View.GONE
                fragment.binding.editTextLayoutBros.visibility = View.GONE
                fragment.binding.editTextLayoutSpro.visibility = View.GONE
                fragment.binding.editTextLayoutFt.visibility = View.VISIBLE
                fragment.binding.editTextLayoutBillid.visibility = View.GONE
                fragment.binding.editTextLayoutCrn.visibility = View.GONE
            }

            else -> {
                fragment.binding.editTextLayoutConsfee.visibility = View.GONE
                fragment.binding.editTextLayoutBros.visibility = View.GONE
                fragment.binding.editTextLayoutSpro.visibility = View.GONE
                fragment.binding.editTextLayoutFt.visibility = View.GONE
                fragment.binding.editTextLayoutBillid.visibility = View.GONE
                fragment.binding.editTextLayoutCrn.visibility = View.GONE
            }
        }

        // Builds "<inty name>, <inp name>" from the two localized names. If either value is null,
        // the field is cleared instead.
        if (config.getUserInp() != null && config.getUserInty() != null)
            fragment.binding.editTextTypePattern.setText("${fragment.getString(IntyType.get(config.getUserInty()).nameStringRes)}, ${fragment.getString(InpType.get(config.getUserInp()).nameStringRes)}")
        else fragment.binding.editTextTypePattern.setText("")

        // This box gets a click listener rather than a checked-change listener, so it reacts only
        // to taps. Setting isChecked in code does not invoke a click listener.
        fragment.binding.checkboxEnableTaxReceive.setOnClickListener(TaxReceiveClickListener(fragment))
    }
}
