/*
 * Keeps one string state flow per form field, plus a list of entered rows, for a list-input form
 * dialog. bindState fetches default values for the stage's field keys and lets
 * ForminatorStateHelper fill the flow map bound to the fields. It then writes the defaults into
 * those flows. setFormFields and clearFields only write into flows already in the map. prepend,
 * remove and setDataList replace the row list, giving each row an id from generateUniqueId on its
 * field map.
 */
package ir.tordarex.tsp.ui.components.invoiceform.formdialog

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.tordarex.commons.utils.generateUniqueId
import ir.tordarex.data.Result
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
import unnamed.StripedForminatorListItem

@HiltViewModel
class ForminatorListInputDialogViewModel @Inject constructor(
    private val defaultValuesRepository: DefaultValuesRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * Null until a bindState coroutine has loaded the defaults.
     */
    private var defaultValues: Map<String, String>? = null

    /**
     * Holds a map of MutableStateFlow<String> where each flow represents a
     * field in the Forminator, ensuring that changes to the field's value
     * can be observed and reacted to.
     */
    private val _forminatorStateFlowMap = mutableMapOf<String, MutableStateFlow<String>>()
    private val _dataListStateFlow = MutableStateFlow<List<StripedForminatorListItem>>(emptyList())
    val dataListStateFlow = _dataListStateFlow.asStateFlow()

    /**
     * Builds a new read-only map on each access. A map read before bindState finishes lacks flows
     * added later.
     */
    val forminatorStateFlowMap: Map<String, StateFlow<String>>
        get() = _forminatorStateFlowMap.mapValues { it.value.asStateFlow() }

    val userConfig: Flow<Result<UserConfigEntity>>
        get() = userRepository.getUserConfigCacheFirst()

    fun setFormFields(fieldsMap: Map<String, String?>) {
        fieldsMap.forEach { (key, value) ->
            _forminatorStateFlowMap[key]?.update {
                value ?: ""
            }
        }
    }

    fun clearFields() {
        // Has no effect before bindState has registered flows.
        _forminatorStateFlowMap.values.forEach {
            it.update { "" }
        }
    }

    fun prepend(item: Map<String, String>) {
        _dataListStateFlow.update {
            // The new row goes to index 0 and its id is derived from its own field map.
            listOf(StripedForminatorListItem(item, generateUniqueId(item))) + it
        }
    }

    fun remove(item: StripedForminatorListItem) {
        _dataListStateFlow.update {
            // Matches by field map, not by id, so every row with equal fields is removed.
            it.filter { obj ->
                obj.fields != item.fields
            }
        }
    }

    fun setDataList(list: List<Map<String, String>>) {
        _dataListStateFlow.update {
            // Discards the current rows and replaces them with the given list.
            list.map { item -> StripedForminatorListItem(item, generateUniqueId(item)) }
        }
    }

    fun bindState(forminatorStage: ForminatorStage, viewLifecycleOwner: LifecycleOwner) {
        viewModelScope.launch {
            defaultValues = ForminatorStateHelper.getDefaultValuesFromRepo(
                forminatorStage.fields.keys.toList(),
                defaultValuesRepository
            )

            // Must finish filling the map before the defaults are written, since setFormFields
            // skips unbound keys.
            ForminatorStateHelper.bindForminatorToStateFlowMap(
                forminatorStage = forminatorStage,
                stateFlowMap = _forminatorStateFlowMap,
                viewLifecycleOwner = viewLifecycleOwner
            )
            // Only defaults whose field got a flow during binding are applied.
            defaultValues?.let { setFormFields(it) }
        }
    }
}
