/*
 * Shows a generated form inside a large dialog and leaves the submit action and view-model wiring
 * to subclasses. The constructor's stage is copied once in init, with fields excluded for the
 * header item's ins type switched to DISABLED. On view creation a coroutine builds the layout,
 * runs the optional post-processing, attaches the layout and only then calls bindViewModelState.
 * The submit button calls onSubmit only when the generated layout reports a valid form. The
 * binding exists only between onCreateView and onDestroyView.
 */
package ir.tordarex.tsp.ui.components.invoiceform.formdialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.data.forminator.enum_.InputType
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.entity.TspBodyItem
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogForminatorBinding
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitUseCase
import ir.tordarex.tsp.ui.generic.forminator.ForminatorLayout
import ir.tordarex.tsp.ui.generic.forminator.ForminatorStage
import ir.tordarex.tsp.ui.generic.forminator.field.ForminatorField
import ir.tordarex.tsp.ui.generic.forminator.generateLayout
import kotlinx.coroutines.launch

@AndroidEntryPoint
abstract class ForminatorDialogFragment(
    forminatorStage: ForminatorStage,
    private val setupTspBodyItem: TspBodyItem? = null,
    private val setupHeaderItem: TspHeaderItem? = null,
    private val formPostProcessing: (
        (
        DialogForminatorBinding,
        ForminatorLayout,
        TspHeaderItem?,
        TspBodyItem?,
    ) -> Unit
    )? = null,
    private val dismissible: Boolean = true
) : Hilt_ForminatorDialogFragment() {

    /**
     * Set once in init to the copy with excluded fields disabled. Subclasses see this copy, not
     * the constructor argument.
     */
    protected val forminatorStage: ForminatorStage

    private var _binding: DialogForminatorBinding? = null
    /**
     * Assigned only when generateLayout returns inside setupForminator's coroutine, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var forminatorLayout: ForminatorLayout

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    protected val binding get() = _binding!!

    abstract fun onSubmit()

    /**
     * Bind reactive logic to view model
     */
    abstract fun bindViewModelState()

    /**
     * Use this to require some fields includes in data stage
     */
    abstract val stayInRequiredFields: List<String>

    init {
        // With no header item, the ins value passed to InsType.get is null.
        val excludedFields = InvoiceSubmitUseCase.getExcludedFields(InsType.get(setupHeaderItem?.ins))
        // work on a copy in which the fields excluded for this ins type are disabled
        this.forminatorStage = forminatorStage.copy(
            fields = forminatorStage.fields.mapValues { (fieldId, field) ->
                if (fieldId in excludedFields) field.copy(inputType = InputType.DISABLED) else field
            }
        )
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style must be set here, before the dialog is created in onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.TSP_Dialog_Large)
        // Restored by the fragment manager, which keeps neither the stage nor the callbacks: it
        // closes, and the user opens it again from the form or cart item that opened it.
        if (savedInstanceState != null) dismiss()
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = DialogForminatorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupForminator()
        setupDismissButton()

        binding.buttonSubmit.setOnClickListener {
            // Invalid input leaves the dialog open and skips onSubmit.
            if (forminatorLayout.isFormValid()) {
                this.onSubmit()
            }
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold destroyed views.
        _binding = null
    }

    private fun setupDismissButton() {
        // When not dismissible, the whole top bar is hidden, so the close button cannot be
        // reached.
        binding.layoutTopbar.root.isVisible = this.dismissible
        if (!this.dismissible) return

        binding.layoutTopbar.buttonCloseDialog.setOnClickListener {
            dismiss()
        }
    }


    /**
     * handles forminator ui & logic
     */
    private fun setupForminator() {
        lifecycleScope.launch {
            this@ForminatorDialogFragment.forminatorLayout = forminatorStage.generateLayout(
                context = requireContext(),
                fragmentManager = parentFragmentManager,
                stayInRequiredFields = stayInRequiredFields,
            )
            // Runs before the layout is attached and before bindViewModelState. Adjustments made
            // here are in place before state binding starts.
            formPostProcessing?.invoke(
                binding,
                forminatorLayout,
                setupHeaderItem,
                setupTspBodyItem
            )
            binding.layoutForminator.addView(forminatorLayout)
            // Called last, so subclasses can rely on the generated fields already being in the
            // dialog.
            bindViewModelState()
        }
    }
}
