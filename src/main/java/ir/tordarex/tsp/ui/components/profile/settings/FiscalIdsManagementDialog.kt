/*
 * Shows a list of the user's fiscal ids in a dialog and lets the user pick one to save. The id
 * list comes from a flow in SettingsViewModel, which is collected while the view is started and
 * fed into FiscalIdsAdapter. A single-choice SelectionTracker sends every selection change to the
 * view model. After each list update, the stored fiscal id is selected again. The save button
 * persists the choice, calls the optional callback and closes the dialog, and every dismissal asks
 * the view model to reload the user config from local storage.
 */
package ir.tordarex.tsp.ui.components.profile.settings

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import ir.tordarex.data.Result
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogFiscalidManagementBinding
import ir.tordarex.tsp.ui.components.activity.MainActivity
import ir.tordarex.tsp.utils.setShowProgress
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The no-argument constructor lets the fragment manager recreate the dialog, but it leaves
 * viewModel unset. Open the dialog through the secondary constructor.
 */
class FiscalIdsManagementDialog() : DialogFragment() {
    private lateinit var viewModel: SettingsViewModel
    private var updateCallback: (() -> Unit)? = null

    constructor(viewModel: SettingsViewModel, updateCallback: (() -> Unit)? = null) : this() {
        this.viewModel = viewModel
        this.updateCallback = updateCallback
    }

    companion object {
        const val TAG = "FISCAL_IDS"
    }

    private var _binding: DialogFiscalidManagementBinding? = null
    /**
     * This is only valid between onCreateView and onDestroyView. Reading it outside that window
     * throws, because _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog builds the dialog, or the style is not applied.
        setStyle(STYLE_NORMAL, R.style.TSP_Dialog_Large)
        // Restored by the fragment manager, which keeps neither the view model nor the callback:
        // it closes, and the user opens it again from the settings.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogFiscalidManagementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutTopbar.buttonCloseDialog.setOnClickListener {
            dismiss()
        }

        binding.layoutTopbar.textViewTitle.text = getString(R.string.fiscal_id_list)

        val fiscalIdAdapter = FiscalIdsAdapter()
        binding.recyclerViewFiscalIds.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fiscalIdAdapter
        }

        // The tracker needs both of these. Keys are Longs, to match createLongStorage below.
        val keyProvider = FiscalIdKeyProvider(fiscalIdAdapter)
        val detailsLookup = FiscalIdDetailsLookup(binding.recyclerViewFiscalIds)

        // The single-select predicate means choosing an item clears the previous one, so the
        // selection holds at most one key.
        val selectionTracker = SelectionTracker.Builder(
            "fiscal-id-selection",
            binding.recyclerViewFiscalIds,
            keyProvider,
            detailsLookup,
            StorageStrategy.createLongStorage()
        ).withSelectionPredicate(
            SelectionPredicates.createSelectSingleAnything()
        ).build()

        // The adapter can only receive the tracker after it is built, because the builder needs
        // the adapter's RecyclerView first.
        fiscalIdAdapter.selectionTracker = selectionTracker

        selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()
                // firstOrNull is enough because the selection has at most one key.
                val selectedItemId = selectionTracker.selection.firstOrNull()
                if (selectedItemId != null) {
                    selectedItemId.let { itemId ->
                        val items = fiscalIdAdapter.currentList

                        // Matches the key against id.toLong(). For example, key 5 matches an item
                        // whose id is 5. If no current item matches, the view model is left
                        // unchanged.
                        items.firstOrNull { it.id.toLong() == itemId }?.let { selectedItem ->
                            viewModel.setSelectedFiscalId(selectedItem)
                            Log.d("SelectionTracker", "Item Selected: ${selectedItem.value}")
                        }
                    }
                } else {
                    viewModel.setSelectedFiscalId(null)
                    Log.d("SelectionTracker", "Selection Cleared")
                }
            }
        })

        // The flow is fetched once per view creation and collected again on every start.
        // collectLatest drops handling of an older emission when a newer one arrives.
        val responseFlow = viewModel.getUserFiscalIdsList()

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                responseFlow.collectLatest { response ->
                    response.handleWithAdvisor(
                        onSuccess = { data ->
                            binding.progressLoadingContent.visibility = View.GONE
                            binding.textViewNoFidFound.visibility = View.GONE
                            if (data.isNotEmpty()) {
                                binding.textViewNoFidFound.visibility = View.GONE
                                // submitList applies the list asynchronously. The callback runs
                                // once the list is committed, so the key provider can resolve the
                                // key being selected.
                                fiscalIdAdapter.submitList(data) {
                                    // Pre-select the stored fiscal id once the list is shown
                                    lifecycleScope.launch {
                                        val fiscalId =
                                            data.firstOrNull { it.value == viewModel.getSelectedFiscalId().getOrNull() }
                                        fiscalId?.let {
                                            // This fires the observer above, which writes the same
                                            // item back into the view model.
                                            selectionTracker.select(fiscalId.id)
                                        }
                                    }
                                }
                            } else {
                                binding.textViewNoFidFound.visibility = View.VISIBLE
                            }
                        },
                        onError = { errorMessage ->
                            lifecycleScope.launch {
                                MainActivity.showSnackbar(errorMessage)
                            }
                            Log.e(
                                "API_ERROR",
                                "API call failed",
                                (response as Result.Error).exception
                            )
                            binding.progressLoadingContent.visibility = View.GONE
                            binding.textViewNoFidFound.visibility = View.VISIBLE
                        },
                        onLoading = {
                            binding.progressLoadingContent.visibility = View.VISIBLE
                            binding.textViewNoFidFound.visibility = View.GONE
                        },
                    )
                }
            }
        }
        binding.buttonSetFid.setOnClickListener {
            binding.buttonSetFid.setShowProgress(true)
            // The save is requested before the callback runs and the dialog closes.
            viewModel.saveUserSelectedFiscalId()
            binding.buttonSetFid.setShowProgress(false)

            updateCallback?.invoke()
            // Dismissing here also triggers onDismiss below.
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal: the close button, save, back, or the dismissal after restore.
        viewModel.updateUserConfigFromLocal()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the fragment does not hold destroyed views.
        _binding = null
    }
}
