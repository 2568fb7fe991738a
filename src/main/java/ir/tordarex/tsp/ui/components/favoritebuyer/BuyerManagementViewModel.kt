/*
 * Holds the favorite-buyer list screen state: a full buyer list, a keyword-filtered copy shown to
 * the UI, and a loading flag. Loading collects the repository flow into the full list and then
 * reapplies the last keyword, so the filtered list follows both data changes and typing. Submit
 * and update report success through a one-shot channel and show a snackbar on failure.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.tordarex.data.model.entity.FavoriteBuyerEntity
import ir.tordarex.data.repos.BuyersRepository
import ir.tordarex.tsp.ui.components.activity.MainActivity
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class BuyerManagementViewModel @Inject constructor(private val repository: BuyersRepository) :
    ViewModel() {
    private val _isLoadingStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoadingStateFlow: StateFlow<Boolean>
        get() = _isLoadingStateFlow.asStateFlow()


    /**
     * Unfiltered source list; only the filtered flow is exposed, and it is recomputed from this
     * one.
     */
    private val _listOfBuyersStateFlow: MutableStateFlow<List<FavoriteBuyerEntity>> =
        MutableStateFlow(listOf())

    private val _listOfFilteredBuyersStateFlow: MutableStateFlow<List<FavoriteBuyerEntity>> =
        MutableStateFlow(listOf())

    /**
     * Remembered so that a later repository emission filters with the same keyword the user last
     * entered.
     */
    private var currentKeyword: String = ""
    val listOfFilteredBuyersStateFlow: StateFlow<List<FavoriteBuyerEntity>>
        get() = _listOfFilteredBuyersStateFlow.asStateFlow()
        
    /**
     * Buffered so a send normally does not suspend, and receiveAsFlow hands each value to only one
     * collector.
     */
    private val _submitDoneChannel: Channel<Boolean> = Channel(Channel.BUFFERED)
    val submitDoneChannelReceiver: Flow<Boolean> get() = _submitDoneChannel.receiveAsFlow()

    /**
     * On success only true is sent to the channel; on failure no value is sent and the snackbar is
     * shown instead.
     */
    fun submitNewFavoriteBuyer(buyer: FavoriteBuyerEntity) {
        viewModelScope.launch {
            if (repository.submitFavoriteBuyer(buyer).isSuccess) {
                _submitDoneChannel.send(true)
            } else {
                MainActivity.showSnackbar(ir.tordarex.tsp.R.string.something_went_wrong)
            }
        }
    }

    fun updateNewFavoriteBuyer(id: String, favoriteBuyerEntity: FavoriteBuyerEntity) {
        viewModelScope.launch {
            if (repository.updateFavoriteBuyer(id, favoriteBuyerEntity).isSuccess) {
                _submitDoneChannel.send(true)
            } else {
                MainActivity.showSnackbar(ir.tordarex.tsp.R.string.something_went_wrong)
            }
        }
    }


    /**
     * The page size of 10000 effectively asks for everything on one page; loading turns true
     * before the launch and false after each emission.
     */
    fun getPagedBuyers(page: Int) {
        _isLoadingStateFlow.value = true
        viewModelScope.launch {
            repository.getFavoriteBuyersLazily(
                pageNumber = page,
                pageSize = 10000
            ).collect { favoriteBuyers ->
                _listOfBuyersStateFlow.value = favoriteBuyers?.getOrNull() ?: listOf()
                // Every emission reapplies the current keyword filter to the new list.
                updateFilterByString(currentKeyword)
                _isLoadingStateFlow.value = false
            }
        }

    }

    fun updateFilterByString(keyword: String) {
        currentKeyword = keyword
        // An empty keyword shows the full list unchanged.
        if (keyword.isEmpty()) {
            _listOfFilteredBuyersStateFlow.value = _listOfBuyersStateFlow.value
        } else {
            _listOfFilteredBuyersStateFlow.value =
                _listOfBuyersStateFlow.value.filter {
                    // Matching is case-sensitive and a null name or phone never matches; for
                    // example, keyword "09" keeps a buyer whose phone is "0912…".
                    it.favName?.contains(keyword) == true
                            || it.favPhone?.contains(keyword) == true
                }.toMutableList()
        }
    }

    /**
     * Returns the repository result directly and leaves both lists as they are; callers need a
     * coroutine.
     */
    suspend fun deleteBuyerItem(id: String) = repository.deleteFavoriteBuyer(id)

}
