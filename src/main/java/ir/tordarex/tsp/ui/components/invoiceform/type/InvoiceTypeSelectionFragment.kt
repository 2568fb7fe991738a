/*
 * Lets the user pick an invoice type and then one of that type's patterns, and after a successful
 * form request builds an initial invoice and opens the invoice form screen. Text changes in the
 * type dropdown push the matching type into the view model, whose type flow refills the pattern
 * dropdown; pattern text changes push the matching pattern back, and the pattern flow enables
 * Next. Next shows progress and asks the view model for the form; a success result runs
 * navigateToForm, which loads a counter, profile and config before navigating, and its failure
 * paths hide the progress again.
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
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.domain.user.defaults.UserDefaultValues
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.intagrate.enums.IntyType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.FragmentInvoiceTypeSeletionBinding
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitUseCase
import ir.tordarex.tsp.ui.generic.adapter.SpinnerAdapter
import ir.tordarex.tsp.utils.ProgressButtonHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InvoiceTypeSelectionFragment : Hilt_InvoiceTypeSelectionFragment<FragmentInvoiceTypeSeletionBinding>(
    FragmentInvoiceTypeSeletionBinding::inflate,
) {
    private val viewModel: InvoiceTypeSelectionViewModel by viewModels()

    /**
     * Both adapters are created in initUI, so it must run before setupPatternSpinner fills the
     * pattern list.
     */
    private lateinit var typeAdapter: SpinnerAdapter
    private lateinit var patternAdapter: SpinnerAdapter
    /**
     * Lazy because binding only exists once the view is created; first used when Next is clicked.
     */
    internal val progressHelper by lazy {
        ProgressButtonHelper(binding.buttonNext, binding.progressIndicator)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        observeViewModel()
    }

    private fun initUI() {
        // A null key listener stops typing, so the text changes only through a dropdown pick or
        // setText.
        binding.parametricInputInvoiceType.keyListener = null
        // Labels follow IntyType.entries order and are matched back by label text in
        // onTextChanged, so two types with the same label resolve to the first of them.
        typeAdapter = SpinnerAdapter(requireContext(), IntyType.entries.map {
            getString(it.nameStringRes)
        })
        binding.parametricInputInvoiceType.setAdapter(typeAdapter)
        binding.parametricInputInvoiceType.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text that matches no type clears the selection
                val selectedItem = IntyType.entries.firstOrNull {
                    getString(it.nameStringRes) == s.toString()
                }
                viewModel.updateInty(selectedItem)
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        patternAdapter = SpinnerAdapter(requireContext(), arrayListOf())
        binding.parametricInputInvoicePattern.keyListener = null
        binding.parametricInputInvoicePattern.setAdapter(patternAdapter)
        // Stays hidden until a type is chosen and setupPatternSpinner shows it.
        binding.layoutInvoicePattern.visibility = View.GONE

        binding.buttonNext.setOnClickListener {
            progressHelper.showProgress()
            viewModel.getForm()
        }
    }

    /**
     * Offers only the type's patterns that are also in UserDefaultValues.domainValidInpList, and
     * returns the watcher it attaches.
     */
    internal fun setupPatternSpinner(inty: IntyType): TextWatcher {
        binding.layoutInvoicePattern.visibility = View.VISIBLE
        val patterns = inty.patterns.filter {
            it in UserDefaultValues.domainValidInpList
        }
        patternAdapter.clear()
        patternAdapter.addAll(patterns.map {
            getString(it.nameStringRes)
        })
        // Clearing the text makes any pattern watcher already attached report null, which disables
        // Next until a pattern is picked again.
        binding.parametricInputInvoicePattern.setText("")
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text that matches no pattern clears the selection
                val selectedItem = InpType.entries.firstOrNull {
                    getString(it.nameStringRes) == s.toString()
                }
                viewModel.updateInp(selectedItem)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        }
        binding.parametricInputInvoicePattern.addTextChangedListener(watcher)
        return watcher
    }

    private fun observeViewModel() {
        // The view's lifecycle owner ends these collections when the view is destroyed, so binding
        // is not touched after that.
        val owner = viewLifecycleOwner

        val intyFlow = viewModel.intyStateFlow
        owner.lifecycleScope.launch {
            // Collected while the view exists, not again on each return to STARTED, where the type
            // that is already set would clear the chosen pattern.
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                intyFlow.collect { inty ->
                    inty?.let { setupPatternSpinner(it) }
                }
            }
        }

        val inpFlow = viewModel.inpStateFlow
        owner.lifecycleScope.launch {
            // Next is enabled only while a pattern is selected.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                inpFlow.collect { inp ->
                    binding.buttonNext.isEnabled = inp != null
                }
            }
        }

        val formResultFlow = viewModel.formResultFlow
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Results other than success or error, such as loading, change nothing.
                formResultFlow.collect { result ->
                    when (result) {
                        is Result.Success -> navigateToForm()
                        is Result.Error -> showError(result.exception)
                        else -> {}
                    }
                }
            }
        }

    }


    /**
     * Relies on both flows being non-null, which holds when Next was enabled by a chosen pattern;
     * otherwise the double bangs throw.
     */
    internal fun navigateToForm(): Job = lifecycleScope.launch {
        val inty = viewModel.intyStateFlow.value!!
        val inp = viewModel.inpStateFlow.value!!
        // Stays -1 unless the success callback sets it, for example when the counter lookup
        // reports an error.
        var counter = -1

        viewModel.getNewInvoiceCounter()
            .handleWithAdvisor(onSuccess = {
                counter = it
            }, onError = { error ->
                lifecycleScope.launch {
                    progressHelper.hideProgress()
                    Snackbar.make(binding.root, error, Snackbar.LENGTH_SHORT).show()
                }
            })

        // The error callback has already shown its message; this hides the progress and skips
        // navigation.
        if (counter == -1) {
            lifecycleScope.launch {
                progressHelper.hideProgress()
            }
            return@launch
        }
        try {
            val profileResult = viewModel.getUserProfile()
            val userConfigResult = viewModel.getUserConfig()
            val newCounter = counter.toPlainString()
            // Results come back in list order, so index 0 is the profile and index 1 the config.
            Result.handleCumulativelyWithAdvisor(
                listOf(profileResult, userConfigResult),
                onSuccess = {
                    val account = it[0] as AccountWithMeta
                    val config = it[1] as UserConfigEntity?
                    if (config == null) {
                        lifecycleScope.launch {
                            progressHelper.hideProgress()
                        }
                        // Returns only from this callback: with no config, the progress is hidden
                        // and nothing is navigated or shown.
                        return@handleCumulativelyWithAdvisor
                    }
                    val invoice = InvoiceSubmitUseCase.getInitialInvoice(
                        inty.code,
                        inp.code,
                        account.selectedTaxFileResponse.economicCode,
                        newCounter
                    )
                    val action =
                        InvoiceTypeSelectionFragmentDirections
                            .actionInvoiceTypeSelectionFragmentToInvoiceFormContainerFragment(
                                InsType.NORMAL, invoice, config, account
                            )
                    findNavController().navigate(action)
                },
                onError = { errorCodes ->
                    lifecycleScope.launch {
                        progressHelper.hideProgress()
                        // Only the first error code is shown even when both lookups fail.
                        Snackbar.make(binding.root, errorCodes.first(), Snackbar.LENGTH_SHORT).show()
                    }
                },
                // a loading result keeps the progress showing
                onLoading = {}
            )
        } catch (e: Exception) {
            // Any exception from fetching the profile or config, or from building the invoice,
            // hides the progress and shows this fixed message.
            progressHelper.hideProgress()
            Snackbar.make(
                binding.root,
                R.string.fid_or_tins_is_null,
                Snackbar.LENGTH_SHORT
            )
                .show()
        }
    }


    /**
     * Hides the progress and shows the exception message, or empty text when it has none.
     */
    internal fun showError(e: Throwable) {
        lifecycleScope.launch {
            progressHelper.hideProgress()
            Snackbar.make(binding.root, e.message.orEmpty(), Snackbar.LENGTH_SHORT).show()
        }
    }
}
