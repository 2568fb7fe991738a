/*
 * Holds the state of a dialog for adding a favorite buyer: an inquiry result, a confirmed inquiry,
 * the buyer entity being edited and two boolean flags. inquiryBuyerInfo publishes Loading and then
 * a Success or an Error. confirmInquiredTinb copies the current inquiry's value into the confirmed
 * flow, and setConfirmedInquiryAsInquiryResult later puts it back as the inquiry result. The
 * update methods each replace one property of the entity.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.BuyerInquiry
import ir.tordarex.data.model.entity.FavoriteBuyerEntity
import ir.tordarex.data.repos.BuyersRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AddBuyersDialogViewModel @Inject constructor(
    private val repository: BuyersRepository
) : ViewModel() {
    private val _inquiryResultFlow = MutableStateFlow<Result<BuyerInquiry>?>(value = null)
    val inquiryResultFlow: StateFlow<Result<BuyerInquiry>?>
        get() = _inquiryResultFlow.asStateFlow()

    private val _confirmedTinbInquiryFlow = MutableStateFlow<BuyerInquiry?>(value = null)
    val confirmedTinbInquiryFlow: StateFlow<BuyerInquiry?>
        get() = _confirmedTinbInquiryFlow.asStateFlow()

    /**
     * Starts from a default entity; each update emits a new copy with one property changed, so
     * collectors see every edit.
     */
    private val _favoriteBuyerEntityStateFlow = MutableStateFlow(FavoriteBuyerEntity())
    val favoriteBuyerStateFlow = _favoriteBuyerEntityStateFlow.asStateFlow()

    private val _tinbDilemmaStateFlow = MutableStateFlow(value = false)
    val tinbDilemmaStateFlow = _tinbDilemmaStateFlow.asStateFlow()

    private val _tinbUnavailableStateFlow = MutableStateFlow(value = false)
    val tinbUnavailableStateFlow = _tinbUnavailableStateFlow.asStateFlow()

    suspend fun inquiryBuyerInfo(economicCode: String) {
        // Loading is published before the suspending repository call so observers can show
        // progress while it runs.
        _inquiryResultFlow.update { Result.Loading }
        // An inquiry that found no buyer counts as an error, so the table is never filled with nothing.
        val result = repository.inquiryBuyerInfo(economicCode)
        // Succeeds only when getOrNull gives a value; an Error from the repository is passed
        // through unchanged, and any other result becomes an Error carrying the economic code.
        _inquiryResultFlow.value = result.getOrNull()?.let { Result.Success(it) }
            ?: result as? Result.Error ?: Result.Error(NoSuchElementException(economicCode))
    }

    fun confirmInquiredTinb() {
        viewModelScope.launch {
            // A StateFlow's first() returns its current value at once; a null inquiry result makes
            // the confirmed inquiry null too.
            _confirmedTinbInquiryFlow.update { inquiryResultFlow.first()?.getOrNull() }
        }
    }

    fun setConfirmedInquiryAsInquiryResult() {
        // With nothing confirmed this sets the inquiry result to null, the same state
        // clearInquiryInfo leaves.
        _inquiryResultFlow.update {
            confirmedTinbInquiryFlow.value?.let {
                Result.Success(it)
            }
        }
    }

    fun clearInquiryInfo() {
        _inquiryResultFlow.update { null }
    }

    fun updateFavName(favName: String?) {
        _favoriteBuyerEntityStateFlow.update { it.copy(favName = favName) }
    }

    fun updateTinb(tinb: String?) {
        _favoriteBuyerEntityStateFlow.update { it.copy(tinb = tinb) }
    }

    fun updateBpc(bpc: String?) {
        _favoriteBuyerEntityStateFlow.update { it.copy(bpc = bpc) }
    }

    fun updateBid(bid: String?) {
        _favoriteBuyerEntityStateFlow.update { it.copy(bid = bid) }
    }

    fun updateBbc(bbc: String?) {
        _favoriteBuyerEntityStateFlow.update { it.copy(bbc = bbc) }
    }

    fun updateBpn(bpn: String?) {
        _favoriteBuyerEntityStateFlow.update { it.copy(bpn = bpn) }
    }

    fun updateFavPhone(favPhone: String?) {
        _favoriteBuyerEntityStateFlow.update {
            it.copy(favPhone = favPhone)
        }
    }

    fun updateTob(tob: Int?) {
        _favoriteBuyerEntityStateFlow.update { it.copy(tob = tob) }
    }

    fun updateTinbDilemma(tinbDilemma: Boolean) {
        _tinbDilemmaStateFlow.update { tinbDilemma }
    }

    fun updateTinbUnavailableState(tinbUnavailable: Boolean) {
        _tinbUnavailableStateFlow.update { tinbUnavailable }
    }
}
