/*
 * Lets the user pick an invoice type and then one of that type's patterns from two read-only
 * dropdowns, and passes the chosen codes to a caller-supplied callback. Choosing a type refills
 * the pattern list through a text watcher and clears the pattern. Choosing a pattern records its
 * code and shows the next and reset buttons. The stored user configuration from SettingsViewModel
 * is written into both fields, which drives the same watchers, so inty and inp follow the fields'
 * text.
 */
package ir.tordarex.tsp.ui.components.invoiceform.type

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.domain.user.defaults.UserDefaultValues
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.IntyType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.FragmentInvoicesTypeBinding
import ir.tordarex.tsp.ui.components.profile.settings.SettingsViewModel
import ir.tordarex.tsp.ui.generic.adapter.SpinnerAdapter
import ir.tordarex.tsp.utils.setShowProgress
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * goNextButtonCallback receives the type code, the pattern code and the button, which
 * setShowProgress(true) has already switched into its progress state. resetButtonCallback runs
 * after both fields are cleared.
 */
@AndroidEntryPoint
class InvoiceTypeFragment(
    private val resetButtonCallback: ((MaterialButton) -> Unit)? = null,
    private val goNextButtonCallback: ((inty: Int, inp: Int, buttonView: MaterialButton) -> Unit)? = null,
    private val goNextButtonText: String? = null,
    private val showDescription: Boolean = true
) :
    Hilt_InvoiceTypeFragment<FragmentInvoicesTypeBinding>(FragmentInvoicesTypeBinding::inflate) {
    private val settingsViewModel: SettingsViewModel by viewModels()

    /**
     * Code of the selected invoice type, set by the type field's watcher. It stays null until that
     * field's text first changes.
     */
    var inty: Int? = null
    /**
     * Code of the selected pattern, found by matching the pattern field's text against InpType
     * names. It stays null until a matching name appears.
     */
    var inp: Int? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without key listeners the user cannot type, so field text comes only from dropdown picks
        // or from setText calls in this class.
        binding.autoCompleteTextViewInvoiceType.keyListener = null
        binding.autoCompleteTextViewInvoicePattern.keyListener = null
        binding.autoCompleteTextViewInvoiceType.setAdapter(
            SpinnerAdapter(
                requireContext(),
                IntyType.entries.map { getString(it.nameStringRes) }
            )
        )
        // The pattern adapter starts empty and is refilled by the type watcher. It must be set
        // before setupDropdownListener, which casts it to SpinnerAdapter.
        binding.autoCompleteTextViewInvoicePattern.setAdapter(
            SpinnerAdapter(
                requireContext(),
                arrayListOf()
            )
        )
        setupDropdownListener()
        if (showDescription)
            binding.textViewDescription.visibility =View.VISIBLE
        else binding.textViewDescription.visibility =View.GONE

        goNextButtonText?.let {
            binding.buttonGoNext.text = goNextButtonText
        }
        binding.buttonGoNext.setOnClickListener {
            binding.buttonGoNext.setShowProgress(true)
            // Both values are copied once, so the null check and the callback see the same pair.
            val snapShotInty = inty
            val snapShotInp = inp

            if (snapShotInty != null && snapShotInp != null)
                goNextButtonCallback?.invoke(snapShotInty, snapShotInp, binding.buttonGoNext)
            else {
                Snackbar.make(
                    binding.root,
                    R.string.please_enter_required_values,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }
        binding.buttonReset.setOnClickListener {
            // Each setText fires the watchers. The pattern watcher hides both buttons, and the
            // type watcher hides the pattern field and empties its list, all before the callback
            // runs.
            binding.autoCompleteTextViewInvoicePattern.setText("")
            binding.autoCompleteTextViewInvoiceType.setText("")

            resetButtonCallback?.invoke(binding.buttonReset)
        }

        val userConfigEntityStateFlow = settingsViewModel.userConfigEntityStateFlow
        viewLifecycleOwner.lifecycleScope.launch {
            // The flow is collected while the view exists, not again on each return to STARTED,
            // where the stored type and pattern would replace the user's unsaved choice. The job is
            // cancelled when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                userConfigEntityStateFlow.collectLatest { backendUserConfigEntity ->
                    if (backendUserConfigEntity?.backendUserInty != null && backendUserConfigEntity.backendUserInp != null) {
                        // The type is set before the pattern because the type watcher clears the
                        // pattern text, so the reverse order would wipe the stored pattern.
                        // setText takes the string resource id here, so the shown text equals the
                        // getString value that the watchers compare against.
                        binding.autoCompleteTextViewInvoiceType.setText(IntyType.get(
                            backendUserConfigEntity.backendUserInty!!
                        ).nameStringRes)
                        binding.autoCompleteTextViewInvoicePattern.setText(InpType.get(backendUserConfigEntity.backendUserInp!!).nameStringRes)
                        binding.buttonReset.visibility = View.VISIBLE
                    } else {
                        // With no stored pair, both fields are cleared, and the watchers then hide
                        // the pattern field and both buttons.
                        binding.autoCompleteTextViewInvoicePattern.setText("")
                        binding.autoCompleteTextViewInvoiceType.setText("")
                    }
                }
            }
        }


    }


    /**
     * Installs the two watchers that turn field text into inty and inp and keep field and button
     * visibility in step. The pattern adapter must already be set.
     */
    private fun setupDropdownListener() {

        val invoicePatternSpinnerAdapter =
            binding.autoCompleteTextViewInvoicePattern.adapter as SpinnerAdapter
        binding.autoCompleteTextViewInvoiceType.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Matching is on the localized display name, so any text equal to neither type
                // name falls to the else branch.
                when (s.toString()) {
                    getString(IntyType.INVOICE_TYPE_1.nameStringRes) -> {
                        binding.layoutInvoicePatternWrap.visibility = View.VISIBLE
                        binding.buttonGoNext.visibility = View.GONE
                        invoicePatternSpinnerAdapter.clear()
                        // Only patterns found in UserDefaultValues.domainValidInpList are offered,
                        // kept in the type's own pattern order.
                        invoicePatternSpinnerAdapter.addAll(
                            IntyType.INVOICE_TYPE_1.patterns.filter { patternItem ->
                                UserDefaultValues.domainValidInpList.any { it == patternItem }
                            }.map { getString(it.nameStringRes) }
                        )
                        // Clearing the pattern drops a choice made under the previous type. It
                        // also fires the pattern watcher, which hides the buttons until a new
                        // pattern is picked.
                        binding.autoCompleteTextViewInvoicePattern.setText("")

                        inty = IntyType.INVOICE_TYPE_1.code
                    }

                    getString(IntyType.INVOICE_TYPE_2.nameStringRes) -> {
                        binding.layoutInvoicePatternWrap.visibility = View.VISIBLE
                        binding.buttonGoNext.visibility = View.GONE
                        invoicePatternSpinnerAdapter.clear()

                        invoicePatternSpinnerAdapter.addAll(
                            IntyType.INVOICE_TYPE_2.patterns.filter { patternItem ->
                                UserDefaultValues.domainValidInpList.any { it == patternItem }
                            }.map { getString(it.nameStringRes) }
                        )
                        binding.autoCompleteTextViewInvoicePattern.setText("")
                        inty = IntyType.INVOICE_TYPE_2.code
                    }

                    else -> {
                        // Any other text, including the empty string set by reset or by a config
                        // missing either value, hides the pattern field and empties its list.
                        binding.layoutInvoicePatternWrap.visibility = View.GONE
                        binding.buttonGoNext.visibility = View.GONE
                        invoicePatternSpinnerAdapter.clear()
                        invoicePatternSpinnerAdapter.addAll(emptyList())
                        inty = IntyType.INVOICE_TYPE_2.code
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.autoCompleteTextViewInvoicePattern.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    // Checks every InpType and keeps the code of the last one whose localized name
                    // equals the text. If none matches, inp keeps its earlier value.
                    for (inpType in InpType.entries) {
                        if (getString(inpType.nameStringRes) == s.toString()) {
                            inp = inpType.code
                        }
                    }
                    // Both buttons appear for any non-empty pattern text. They hide again once the
                    // text is cleared, for example by the type watcher or by reset.
                    binding.buttonGoNext.visibility = View.VISIBLE
                    binding.buttonReset.visibility = View.VISIBLE
                } else {
                    binding.buttonGoNext.visibility = View.GONE
                    binding.buttonReset.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

}
