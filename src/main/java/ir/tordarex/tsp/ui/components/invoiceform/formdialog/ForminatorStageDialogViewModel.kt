/*
 * Keeps one string state flow per form field, fills them from repository defaults and from a
 * header or body item, and lets single fields be set. bindState must come first: it launches a
 * coroutine that loads defaults for the stage's field names, has ForminatorStateHelper bind the
 * stage to the mutable map, then fetches item values. Until that coroutine runs, the exposed map
 * is empty and setFormField has no effect.
 */
package ir.tordarex.tsp.ui.components.invoiceform.formdialog

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.entity.TspBodyItem
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.data.repos.DefaultValuesRepository
import ir.tordarex.data.repos.UserRepository
import ir.tordarex.tsp.ui.generic.forminator.ForminatorStage
import ir.tordarex.tsp.utils.forminator.ForminatorStateHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ForminatorStageDialogViewModel @Inject constructor(
    private val defaultValuesRepository: DefaultValuesRepository,
    private val userRepository: UserRepository,
) : ViewModel() {
    /**
     * Keyed by field name; entries are added only through the ForminatorStateHelper calls made in
     * bindState.
     */
    private val _forminatorStateFlowMap: MutableMap<String, MutableStateFlow<String>> =
        mutableMapOf()

    /**
     * Builds a new map on each read, but its values are read-only views of the same flows, so
     * later updates still show through.
     */
    val forminatorStateFlowMap: Map<String, StateFlow<String>>
        get() = _forminatorStateFlowMap.mapValues {
            it.value.asStateFlow()
        }


    fun setFormField(fieldName: String, value: String) {
        // A field name with no entry is ignored silently because of the safe call.
        _forminatorStateFlowMap[fieldName]?.update { value }
    }

    fun bindState(
        forminatorStage: ForminatorStage,
        viewLifecycleOwner: LifecycleOwner,
        headerItem: TspHeaderItem? = null,
        bodyItem: TspBodyItem? = null,
    ) {
        // Defaults are loaded before binding, and fetchState runs after binding so the map already
        // holds the stage's fields. Calling bindState again launches another coroutine on the same
        // map.
        viewModelScope.launch {
            val defaultValues =
                ForminatorStateHelper.getDefaultValuesFromRepo(
                    forminatorStage.fields.keys.toList(),
                    defaultValuesRepository
                )
            ForminatorStateHelper.bindForminatorToStateFlowMap(
                forminatorStage,
                _forminatorStateFlowMap,
                viewLifecycleOwner
            )

            fetchState(headerItem, bodyItem, forminatorStage, defaultValues)
        }
    }

    private fun fetchState(
        headerItem: TspHeaderItem? = null,
        bodyItem: TspBodyItem? = null,
        forminatorStage: ForminatorStage,
        defaultValues: Map<String, String>? = null
    ) {
        // If both items are given, the body item is processed first and the header item second,
        // with the same map and defaults.
        bodyItem?.let {
            ForminatorStateHelper.fetchStateFromItemObject(
                it,
                forminatorStage,
                _forminatorStateFlowMap,
                defaultValues
            )
        }
        headerItem?.let {
            ForminatorStateHelper.fetchStateFromItemObject(
                it,
                forminatorStage,
                _forminatorStateFlowMap,
                defaultValues
            )
        }
    }

    /**
     * Each read calls the repository again and returns a new flow, not a shared one.
     */
    val userConfig: Flow<Result<UserConfigEntity>> get() = userRepository.getUserConfigCacheFirst()
}
