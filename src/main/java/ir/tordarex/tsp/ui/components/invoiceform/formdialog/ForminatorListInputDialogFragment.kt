/*
 * Shows a form dialog that gathers several filled-in entries into a list. Each submit snapshots
 * the current field values, puts them at the head of the view model's list and clears the fields.
 * A RecyclerView added in code shows that list and removes rows through the view model. Every
 * committed list is passed to the caller as plain field maps.
 */
package ir.tordarex.tsp.ui.components.invoiceform.formdialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.entity.TspBodyItem
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogForminatorBinding
import ir.tordarex.tsp.ui.generic.forminator.ForminatorLayout
import ir.tordarex.tsp.ui.generic.forminator.ForminatorStage
import ir.tordarex.tsp.utils.smoothScrollToPositionTopOf
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.ForminatorListInputListAdapter

class ForminatorListInputDialogFragment(
    private val initialList: List<Map<String, String>> = emptyList(),
    forminatorStage: ForminatorStage = ForminatorStage("", emptyMap()),
    formPostProcessing: ((dialogBinding: DialogForminatorBinding,
                           forminatorLayout: ForminatorLayout,
                           generatedHeader: TspHeaderItem?,
                           generatedBody: TspBodyItem?) -> Unit)? = null,
    dismissible: Boolean = true,
    private val idItemKey: String = "",
    private val listSubmitCallback: (list: List<Map<String, String>>) -> Unit = {}
) : ForminatorDialogFragment(forminatorStage,
    formPostProcessing = formPostProcessing,
    dismissible = dismissible
) {
    /* Member variables */
    private val viewModel by viewModels<ForminatorListInputDialogViewModel>()

    override val stayInRequiredFields: List<String> = listOf("sgt", "sgid")


    // Set only by onSubmit and used once in the next commit callback, then reset to null so that
    // removals do not scroll the list.
    private var listCommitScrollPosition: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutTopbar
            .textViewTitle
            .text = forminatorStage
                .persianDescription

        // Rows removed from the adapter go through the view model, whose new list comes back
        // through the collector below.
        val recyclerView = RecyclerView(requireContext())
        val rcAdapter = ForminatorListInputListAdapter(idItemKey, forminatorStage)
        { item ->
            viewModel.remove(item)
        }
        recyclerView.adapter = rcAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
        )
        binding.layoutFooter.addView(recyclerView)

        // Show the container label and the footer container
        binding.textViewContainerLabel.text = getString(R.string.nothing_selected)
        binding.layoutFooterContainer.visibility = View.VISIBLE

        // This runs on every view creation, so a recreated view starts again from initialList.
        viewModel.setDataList(initialList)

        viewModel.dataListStateFlow.let { stateFlow ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // collectLatest drops unfinished work for an older list. The submitList
                    // callback runs only after the diff is applied, so the scroll target row
                    // already exists when it scrolls.
                    stateFlow.collectLatest { list ->
                        rcAdapter.submitList(list) {
                            listCommitScrollPosition?.let { recyclerView.smoothScrollToPositionTopOf(it) }
                            listCommitScrollPosition = null
                            listSubmitCallback(list.map { it.fields })
                        }

                        // The empty-list label is shown only while the list has no items.
                        binding.textViewContainerLabel
                            .visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    // A new entry always lands at index 0, which is why the scroll target is 0.
    override fun onSubmit() {
        // Set commit scroll to top of list because a new item is being inserted there
        listCommitScrollPosition = 0

        // Reads each field's current value, so fields "a"="1" and "b"="2" give the map {a=1, b=2}.
        viewModel.prepend(
            viewModel.forminatorStateFlowMap.entries
                .associate { entry -> entry.key to entry.value.value }
        )
        // This must come after the snapshot above; clearing first would prepend empty values.
        viewModel.clearFields()
    }

    override fun bindViewModelState() {
        viewModel.bindState(
            forminatorStage,
            viewLifecycleOwner
        )
    }
}
