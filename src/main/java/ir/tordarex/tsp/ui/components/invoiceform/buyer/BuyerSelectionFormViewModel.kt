/*
 * Holds a buyer form's state as one string StateFlow per field name, filled by bindState from
 * repository defaults and a header item, and edited through setFormField. The map starts empty and
 * this class only hands it to ForminatorStateHelper inside bindState, so setFormField has no
 * effect on a name until a flow exists for it. When binding finishes, a ready signal goes out on a
 * channel. Submitting a favourite buyer reports the outcome on a separate channel.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.tordarex.data.DefaultValuesPoolDataSource
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.entity.FavoriteBuyerEntity
import ir.tordarex.data.repos.BuyersRepository
import ir.tordarex.data.repos.DefaultValuesRepository
import ir.tordarex.tsp.ui.generic.forminator.ForminatorStage
import ir.tordarex.tsp.utils.forminator.ForminatorStateHelper
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BuyerSelectionFormViewModel
@Inject
constructor(
  private val buyersRepository: BuyersRepository,
  private val defaultValuesRepository: DefaultValuesRepository,
) : ViewModel() {

  // Buffered, so a submit result can be queued while nothing is collecting; receiveAsFlow hands
  // each result to only one collector.
  private val _buyerSubmitChannel = Channel<FavoriteBuyerEntity?>(capacity = Channel.BUFFERED)
  val buyerSubmitChannelReceiver get() = _buyerSubmitChannel.receiveAsFlow()

  private val _buyerInfoFormStateMap = mutableMapOf<String, MutableStateFlow<String>>()
  // Builds a new read-only map on every read, so flows added to the backing map later show up only
  // on the next read.
  val buyerInfoFormStateMap: Map<String, StateFlow<String>>
    get() = _buyerInfoFormStateMap.mapValues { (_, v) -> v.asStateFlow() }.toMap()

  private val _tinbUnavailableStateFlow = MutableStateFlow(false)
  val tinbUnavailableStateFlow
    get() = _tinbUnavailableStateFlow.asStateFlow()

  // Starts as null, distinct from false, and is exposed as a mutable flow that callers write
  // directly.
  val fillWithTypeOneCheckedStateFlow = MutableStateFlow<Boolean?>(null)

  // Rendezvous channel: the send in bindState suspends until a collector takes the value.
  private val formUiReadyChannel = Channel<Boolean>()
  val formUiReadyReceiverFlow: Flow<Boolean> get() = formUiReadyChannel.receiveAsFlow()


  fun setFormField(fieldName: String, value: String?) {
    // A null value is stored as an empty string; names with no flow in the map are ignored.
    _buyerInfoFormStateMap[fieldName]?.update { value.orEmpty() }
  }

  fun bindState(
    forminatorStage: ForminatorStage,
    headerItem: TspHeaderItem,
    viewLifecycleOwner: LifecycleOwner
  ) {
    // The steps run in order: defaults are read, the map is bound, the header item and defaults
    // are applied to it, and readiness is signalled last.
    viewModelScope.launch {
      val defaultValues = ForminatorStateHelper.getDefaultValuesFromRepo(
        forminatorStage.fields.keys.toList(),
        defaultValuesRepository as DefaultValuesPoolDataSource
      )
      ForminatorStateHelper.bindForminatorToStateFlowMap(
        forminatorStage, _buyerInfoFormStateMap, viewLifecycleOwner
      )
      ForminatorStateHelper.fetchStateFromItemObject(
        headerItem, forminatorStage, _buyerInfoFormStateMap, defaultValues
      )
      formUiReadyChannel.send(true)
    }
  }

  fun setTinbUnavailable(isTinbUnavailable: Boolean) =
    _tinbUnavailableStateFlow.update { isTinbUnavailable }


  // The value sent is the argument itself; the repository's success value only decides between the
  // buyer and null.
  fun submitNewFavoriteBuyer(buyer: FavoriteBuyerEntity) {
    viewModelScope.launch {
      // Sends the buyer if the repository succeeds, and null otherwise.
      _buyerSubmitChannel.send(
        buyersRepository.submitFavoriteBuyer(buyer).getOrNull()?.let { buyer }
      )
    }
  }

  fun clearBuyerStateFlow() =
    // two steps: every field is set to an empty string first, then to null
    _buyerInfoFormStateMap.keys.forEach { setFormField(it, "") }.also {
      // setFormField turns null into an empty string, so this pass stores the same empty string
      // again, and a StateFlow emits nothing for an equal value.
      _buyerInfoFormStateMap.keys.forEach { setFormField(it, null) }
    }
}
