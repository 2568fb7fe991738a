/*
 * Shows a generated form for one invoice line in a large dialog and hands the form's field state
 * back to the caller when the user submits a valid form. In onViewCreated, setupForminator builds
 * the form first. It disables the fields excluded for the header's ins type, generates the layout,
 * and may add a gold note under the "vra" field. It then attaches the layout, binds the view
 * model's state to it, and waits for the first non-null user config to apply the gold field
 * settings. A "save as favorite" checkbox is appended to the form. On submit, the callback
 * receives the view model's field flows and the checkbox state before the dialog closes.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import com.google.android.material.checkbox.MaterialCheckBox
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.data.forminator.enum_.InputType
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.entity.TspBodyItem
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogSearchBeiItemDetailsBinding
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitUseCase
import ir.tordarex.tsp.ui.components.activity.MainActivity
import ir.tordarex.tsp.ui.components.invoiceform.formdialog.ForminatorStageDialogViewModel
import ir.tordarex.tsp.ui.generic.forminator.ForminatorLayout
import ir.tordarex.tsp.ui.generic.forminator.ForminatorStage
import ir.tordarex.tsp.ui.generic.forminator.field.ForminatorField
import ir.tordarex.tsp.ui.generic.forminator.generateLayout
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Every constructor parameter has a default, so the fragment manager can recreate the dialog
 * without arguments; onCreate then dismisses any such restored instance.
 */
@AndroidEntryPoint
class SearchBeiItemDetailsFormDialog(
    private val forminatorStage: ForminatorStage = ForminatorStage("", emptyMap()),
    private val onSubmitCallback: (Map<String, StateFlow<String>>, Boolean) -> Unit = { _, _ -> },
    val inpType: Int = 0,
    val setupTspBodyItem: TspBodyItem? = null,
    private val setupHeaderItem: TspHeaderItem? = null,
    private val formPostProcessing: ((ForminatorLayout) -> Unit)? = null,
    private val dismissible: Boolean = true,
) : Hilt_SearchBeiItemDetailsFormDialog() {

    private var _binding: DialogSearchBeiItemDetailsBinding? = null
    // Valid only between onCreateView and onDestroyView; reading it outside that window throws.
    private val binding get() = _binding!!

    private val viewModel: ForminatorStageDialogViewModel by viewModels()

    // Assigned inside the coroutine launched by setupForminator; the checkbox and submit handler
    // in onViewCreated read it afterwards.
    lateinit var forminatorLayout: ForminatorLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style has to be set here, before the dialog window is built in onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.TSP_Dialog_Large)
        // Restored by the fragment manager, which keeps neither the stage nor the callback: it
        // closes with the search dialog that holds it, and the user searches again from the cart.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogSearchBeiItemDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the lines below, because setupForminator is what assigns
        // forminatorLayout.
        setupForminator()

        val saveAsFavoriteStuffCheckbox = MaterialCheckBox(requireContext()).apply {
            setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            text = getString(R.string.save_also_as_favorite_stuff)
        }
        forminatorLayout.addView(saveAsFavoriteStuffCheckbox)

        binding.buttonSubmit.setOnClickListener {
            // An invalid form leaves the dialog open and does not call the callback.
            if (!forminatorLayout.isFormValid()) {
                return@setOnClickListener
            }
            // The callback runs before dismiss, and receives the view model's state flows keyed by
            // field name rather than copied values.
            onSubmitCallback(viewModel.forminatorStateFlowMap, saveAsFavoriteStuffCheckbox.isChecked)
            dismiss()
        }

        setupDismissButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the binding does not outlive the view.
        _binding = null
    }

    private fun setupForminator() {
        lifecycleScope.launch {
            // Every field whose key is in this list is switched to DISABLED; all other fields keep
            // their input type.
            val disabledFields = InvoiceSubmitUseCase.getExcludedFields(InsType.get(setupHeaderItem?.ins))

            // The edited copy is used for both the layout and the view model binding, so the two
            // see the same disabled fields.
            val editedForminatorStage = forminatorStage.copy(
                fields = forminatorStage.fields.mapValues {
                    if (it.key in disabledFields) {
                        it.value.copy(inputType = InputType.DISABLED)
                    } else it.value
                }
            )

            forminatorLayout = editedForminatorStage.generateLayout(
                requireContext(),
                parentFragmentManager,
                stayInRequiredFields = listOf("sstt"),
                true
            )

            // This test reads inp from the header item, while the gold settings below test the
            // constructor's inpType. A null body item, or any vra other than exactly 0.0, skips
            // the note.
            if (
                setupHeaderItem?.inp == InpType.PATTERN_3_JEWELLERY.code
                && setupTspBodyItem?.vra == 0.0
            ) {
                forminatorLayout.putViewAfter(
                    fieldName = "vra",
                    targetView = AppCompatTextView(requireContext()).apply {
                        setText(getString(R.string.gold_vra_description))
                        val padding = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            resources.getDimension(R.dimen.s),
                            resources.displayMetrics
                        ).toInt()
                        setPadding(0, padding, 0, padding)
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.tsp_primary))
                        typeface = ResourcesCompat.getFont(requireContext(), R.font.iranyekanthin)
                    }
                )
            }

            binding.layoutForminator.addView(forminatorLayout)

            // State is bound only after the layout exists and has been attached to the dialog.
            viewModel.bindState(
                forminatorStage = editedForminatorStage,
                viewLifecycleOwner = viewLifecycleOwner,
                headerItem = setupHeaderItem,
                bodyItem = setupTspBodyItem
            )

            val userConfigFlow = viewModel.userConfig.filterNotNull()

            // Runs in the view lifecycle scope, so a pending wait for the config is cancelled when
            // the view is destroyed; first() suspends until a non-null config arrives.
            viewLifecycleOwner.lifecycleScope.launch {

                val config = userConfigFlow.first()

                // The block runs only once the view is at least STARTED, so form changes are not
                // made while it is stopped.
                viewLifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                    config.handleWithAdvisor(
                        {
                            // Gold settings are applied only for a non-null value and a jewellery
                            // inpType.
                            if (it != null && inpType == InpType.PATTERN_3_JEWELLERY.code) {
                                InvoiceSubmitUseCase.applyGoldFieldsSetting(
                                    requireContext(),
                                    setupTspBodyItem,
                                    it,
                                    forminatorLayout
                                )
                            }
                        },
                        {
                            lifecycleScope.launch {
                                MainActivity.showSnackbar(it)
                            }
                        },
                        onLoading = {
                            // Nothing to do
                        }
                    )
                }
            }

            // Runs after the layout is attached and bound, but it does not wait for the user
            // config handling above.
            formPostProcessing?.invoke(forminatorLayout)
        }
    }

    private fun setupDismissButton() {
        // A non-dismissible dialog hides the whole top bar along with its close button, but a
        // successful submit still dismisses it.
        binding.layoutTopbar.root.visibility = if (dismissible) View.VISIBLE else View.GONE

        if (dismissible) {
            binding.layoutTopbar.buttonCloseDialog.setOnClickListener {
                dismiss()
            }
        }
    }
}
