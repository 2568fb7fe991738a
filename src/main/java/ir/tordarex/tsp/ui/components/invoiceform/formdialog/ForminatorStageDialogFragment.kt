/*
 * Shows a form stage in a dialog and hands the entered values back to the caller. The constructor
 * arguments go to ForminatorDialogFragment. bindViewModelState has the view model fill field state
 * from the stage and setup items, and onSubmit passes that state to onSubmitCallback before
 * closing.
 */
package ir.tordarex.tsp.ui.components.invoiceform.formdialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.entity.TspBodyItem
import ir.tordarex.tsp.databinding.DialogForminatorBinding
import ir.tordarex.tsp.ui.generic.forminator.ForminatorLayout
import ir.tordarex.tsp.ui.generic.forminator.ForminatorStage
import kotlinx.coroutines.flow.StateFlow

class ForminatorStageDialogFragment(
    forminatorStage: ForminatorStage = ForminatorStage("", emptyMap()),
    private val onSubmitCallback: (Map<String, StateFlow<String>>) -> Unit = {},
    private val setupTspBodyItem: TspBodyItem? = null,
    private val setupHeaderItem: TspHeaderItem? = null,
    formPostProcessing: ((DialogForminatorBinding, ForminatorLayout, TspHeaderItem?, TspBodyItem?) -> Unit)? = null,
    dismissible: Boolean = true,
) : ForminatorDialogFragment(
    forminatorStage,
    setupTspBodyItem,
    setupHeaderItem,
    formPostProcessing,
    dismissible,
) {
    // viewModels() scopes the view model to this fragment, so its field map belongs to this dialog
    // alone.
    private val viewModel: ForminatorStageDialogViewModel by viewModels()
    override val stayInRequiredFields: List<String> = listOf("sstt")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSubmit() {
        // The map is rebuilt by the view model's getter on each access, with read-only flows, so
        // the callback can read values but not change them.
        onSubmitCallback.invoke(viewModel.forminatorStateFlowMap)
        // The callback runs before dismiss, so the values are delivered while the dialog still
        // exists.
        dismiss()
    }

    override fun bindViewModelState() {
        // The same header and body items given to the base constructor are used here to fill the
        // fields.
        viewModel.bindState(
            forminatorStage,
            viewLifecycleOwner,
            setupHeaderItem,
            setupTspBodyItem,
        )
    }
}
