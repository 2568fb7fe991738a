/*
 * Keeps a form stage's field values and list values as state flows keyed by field name. bindState
 * runs in viewModelScope. It loads defaults for the stage's fields, has ForminatorStateHelper bind
 * the stage to both flow maps, then fills them from the header item when one is given, and finally
 * calls doAfterBind. applyTotalDiscount is separate from this flow and spreads a bill-level
 * discount over item lines by their share of the total.
 */
package ir.tordarex.tsp.ui.components.invoiceform.primaryinfo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel

import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.data.DefaultValuesPoolDataSource
import ir.tordarex.data.repos.DefaultValuesRepository
import ir.tordarex.tsp.domain.miscellaneous.GoldUseCase
import ir.tordarex.tsp.ui.generic.forminator.ForminatorStage
import ir.tordarex.tsp.utils.forminator.ForminatorStateHelper

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PrimaryInfoViewModel @Inject constructor(
    private val defaultValuesRepository: DefaultValuesRepository,
): ViewModel() {
    private val _forminatorStateFlowMap =
        mutableMapOf<String, MutableStateFlow<String>>()
    /**
     * Each read builds a new read-only map over the same flows, so flows added later show up only
     * on later reads.
     */
    val forminatorStateFlowMap: Map<String, StateFlow<String>>
        get() = _forminatorStateFlowMap
            .mapValues { it.value.asStateFlow() }

    private val _forminatorListsStateFlowMap =
        mutableMapOf<String, MutableStateFlow<List<Map<String, String>>>>()
    val forminatorListsStateFlowMap: Map<String, StateFlow<List<Map<String, String>>>>
        get() = _forminatorListsStateFlowMap
            .mapValues { it.value.asStateFlow() }

    fun setFormField(fieldName: String, value: String) {
        // A name with no flow in the map is dropped without error.
        _forminatorStateFlowMap[fieldName]?.value = value
    }

    // Spreads the discount over the items in proportion to their share of the bill total.
    fun applyTotalDiscount(
        beiList: List<FavoriteStuffWithMeta>,
        tbill: Double,
        tbillToSet: Double,
    ): List<FavoriteStuffWithMeta> {
        // A zero or negative total would make the share ratios below divide by zero or flip sign,
        // so it fails with IllegalArgumentException.
        require(tbill > 0.0) { "tbill must be greater than zero." }
        val discountToApply = tbill - tbillToSet
        // When the target total is not below the current total, the result is an empty list, not
        // the unchanged items.
        if (discountToApply <= 0.0) return emptyList()
        // Items without refStuff, or with am not above zero, are left out of the result. Each
        // remaining item is paired with its share.
        val (validItems, ratios) = beiList.mapNotNull { itemWithMeta ->
            itemWithMeta.favoriteStuffEntity.refStuff?.takeIf {
                it.amOrZero > 0.0
            }?.let { refStuff ->
                val (a, b) = GoldUseCase.calculateTotalValues(
                    refStuff.amOrZero,
                    refStuff.feeOrZero,
                    refStuff.disOrZero,
                    refStuff.vraOrZero,
                    refStuff.consfee ?: 0.0,
                    refStuff.bros ?: 0.0,
                    refStuff.spro ?: 0.0,
                )
                // With tbill 1000 and a + b of 250, the share is 0.25.
                itemWithMeta to ((a + b) / tbill)
            }
        }.unzip()

        val partitionedDiscounts = GoldUseCase.partitionTotal(
            discountToApply,
            ratios
        )
        // partitionedDiscounts is read by the same index as validItems, so partitionTotal must
        // return one entry per ratio, in order.
        return validItems.mapIndexed { i, itemWithMeta ->
            val originalRefStuff = itemWithMeta.favoriteStuffEntity.refStuff
            // The share is added to any existing discount, and the earlier value is stored in
            // backupDiscountValue on the copy.
            val refStuff = originalRefStuff?.copy(
                dis = originalRefStuff.disOrZero + partitionedDiscounts[i].toDouble()
            )
            itemWithMeta.copy(
                favoriteStuffEntity = itemWithMeta.favoriteStuffEntity.copy(
                    refStuff = refStuff
                )
            ).apply {
                backupDiscountValue = originalRefStuff?.disOrZero
            }
        }
    }

    fun bindState(
        forminatorStage: ForminatorStage,
        viewLifecycleOwner: LifecycleOwner,
        headerItem: TspHeaderItem? = null,
        doAfterBind: () -> Unit,
    ) {
        viewModelScope.launch {
            val defaultValues = ForminatorStateHelper.getDefaultValuesFromRepo(
                forminatorStage.fields.keys.toList(),
                defaultValuesRepository as DefaultValuesPoolDataSource
            )
            ForminatorStateHelper.bindForminatorToStateFlowMap(
                forminatorStage,
                _forminatorStateFlowMap,
                viewLifecycleOwner,
                _forminatorListsStateFlowMap
            )

            // Both fetches run after binding. Without a headerItem they do nothing, and the loaded
            // defaults are not applied here.
            fetchState(headerItem, forminatorStage, defaultValues)
            fetchListState(headerItem, forminatorStage, defaultValues)
            // Runs last, inside the coroutine, on viewModelScope's main dispatcher.
            doAfterBind()
        }
    }

    private fun fetchState(
        headerItem: TspHeaderItem? = null,
        forminatorStage: ForminatorStage,
        defaultValues: Map<String, String>? = null,
    ) {
        headerItem?.let {
            ForminatorStateHelper.fetchStateFromItemObject(
                it,
                forminatorStage,
                _forminatorStateFlowMap,
                defaultValues
            )
        }
    }

    private fun fetchListState(
        headerItem: TspHeaderItem? = null,
        forminatorStage: ForminatorStage,
        defaultValues: Map<String, String>? = null,
    ) {
        headerItem?.let {
            ForminatorStateHelper.fetchListStateFromItemObject(
                it,
                forminatorStage,
                _forminatorListsStateFlowMap,
                defaultValues
            )
        }
    }
}
