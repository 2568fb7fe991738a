/*
 * Holds the state for a screen of favourite stuff items: a loading flag, the current list,
 * one-shot submit signals, the category list and one-shot category operation results. Loading and
 * searching both collect the same repository flow inside the single job kept in loadJob, so
 * starting either one cancels the other. Deleting and updating call the stuff repository, then
 * clear the list and send a submit signal. Creating a category reports Loading and then the
 * repository's result on its own channel.
 */
package ir.tordarex.tsp.ui.components.favoritestuff.stuff

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.tordarex.data.Result
import ir.tordarex.data.model.entity.FavoriteStuffCategoryEntity
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.data.repos.CategoriesRepository
import ir.tordarex.data.repos.FavoriteStuffWithMetaRepository
import ir.tordarex.data.repos.StuffRepository
import ir.tordarex.tsp.R.string
import ir.tordarex.tsp.ui.components.activity.MainActivity
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class FavoriteStuffViewModel @Inject constructor(
    private val favoriteStuffRepository: StuffRepository,
    private val favoriteStuffWithMetaRepository: FavoriteStuffWithMetaRepository,
    private val categoriesRepository: CategoriesRepository,
) : ViewModel() {

    /**
     * Set by a search, or by a load when asked. Cleared by every emission the collector receives,
     * failed ones included. Delete and update never touch it.
     */
    private val _isLoadingStateFlow = MutableStateFlow(false)
    val isLoadingStateFlow get() = _isLoadingStateFlow.asStateFlow()


    private val _listOfFavorsStateFlow = MutableStateFlow<List<FavoriteStuffWithMeta>>(
        emptyList()
    )
    val listOfFavorsStateFlow get() = _listOfFavorsStateFlow.asStateFlow()

    /**
     * Buffered, so a send does not suspend until the buffer fills. receiveAsFlow hands each value
     * to only one collector, and that value is consumed once.
     */
    private val _submitDoneChannel = Channel<Boolean>(Channel.BUFFERED)
    val submitDoneChannelReceiver get() = _submitDoneChannel.receiveAsFlow()

    // Categories
    val categoriesStateFlow = categoriesRepository.getAllCategories().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = Result.Loading
    )

    // Category management
    private val categoryOperationChannel = Channel<Result<Unit>>()
    /**
     * The channel has default (rendezvous) capacity, so each send in createCategory suspends until
     * a collector takes the value.
     */
    val categoryOperationFlow = categoryOperationChannel.receiveAsFlow()


    /**
     * The one running list load or search. A new one cancels it, so an older load's later
     * emission never replaces a newer result.
     */
    private var loadJob: Job? = null

    /**
     * Collection keeps running for as long as the repository flow emits, so the list follows every
     * later emission. Only when the flag is on does the loading state show; every emission clears
     * it, also when it was set by a search this load cancelled.
     */
    fun getPagedTaxPayerFavors(updateLoadingState: Boolean = true) {
        if (updateLoadingState) {
            _isLoadingStateFlow.value = true
        }
        // Cancelling first stops the older collector before the new one starts writing the same
        // list.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val flowOfResultAppResponse = favoriteStuffWithMetaRepository
                .getFavoriteStuffLazily()
                .filterNotNull()
            flowOfResultAppResponse.collect { favoritesResult ->
                _isLoadingStateFlow.value = false

                // A failed result leaves the previous list in place, but the loading flag has
                // already been cleared.
                if (favoritesResult.isSuccess) {
                    val favorites: List<FavoriteStuffWithMeta> = favoritesResult.getOrNull()!!

                    _listOfFavorsStateFlow.value = favorites
                }
            }
        }
    }

    /**
     * The filter runs on every emission, so later data changes are filtered again with the same
     * query. With isBarcodeOnly true and query "12", only items whose favSstid equals "12" remain.
     * With it false, an item whose favSstt is "A12B" also remains.
     */
    fun searchTaxPayerFavors(query: String, isBarcodeOnly: Boolean) {
        _isLoadingStateFlow.value = true
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val flowOfResultAppResponse = favoriteStuffWithMetaRepository
                .getFavoriteStuffLazily()
                .filterNotNull()
            flowOfResultAppResponse.collect { favoritesResult ->
                _isLoadingStateFlow.value = false

                if (favoritesResult.isSuccess) {
                    val favorites: List<FavoriteStuffWithMeta> = favoritesResult.getOrNull()!!
                    if (isBarcodeOnly) {
                        _listOfFavorsStateFlow.value = favorites
                            .filter { it.favoriteStuffEntity.favSstid == query }
                    } else {
                        _listOfFavorsStateFlow.value = favorites
                            .filter { it.favoriteStuffEntity.favSstt!!.contains(query) }
                    }
                }
            }
        }
    }

    fun deleteTaxPayerFavorItem(stuffId: String?) {
        // A null id returns without sending a submit signal.
        if (stuffId == null)
            return

        viewModelScope.launch {
            val isSuccessful = favoriteStuffRepository.deleteFavoriteStuff(stuffId)
            // The signal is sent before the result is checked, so it arrives whether or not the
            // delete succeeded.
            _submitDoneChannel.send(true)
            if (isSuccessful) {
                // The whole list is cleared rather than one item removed. It stays empty until a
                // running or new load receives an emission.
                _listOfFavorsStateFlow.value = emptyList()
            }
        }
    }

    fun updateTaxPayerFavorItem(data: FavoriteStuffWithMeta) {
        // An entity without an id is ignored, and no signal is sent.
        if (data.favoriteStuffEntity.id == null)
            return

        viewModelScope.launch {
            val favorItem = favoriteStuffRepository.updateFavoriteStuff(data)
            if (favorItem == null) {
                MainActivity.showSnackbar(string.something_went_wrong)
            } else {
                MainActivity.showSnackbar(string.editing_done)
                _listOfFavorsStateFlow.value = emptyList()
            }
            // Sent after the snackbar in both branches, so observers hear about failures too.
            _submitDoneChannel.send(true)
        }
    }

    // Category methods
    fun createCategory(categoryName: String) {
        viewModelScope.launch {
            // Loading goes out first, and this send waits until it is received before the
            // repository is called.
            categoryOperationChannel.send(Result.Loading)
            val category = FavoriteStuffCategoryEntity(
                name = categoryName
            )
            val result = categoriesRepository.createCategory(category)
            categoryOperationChannel.send(result.asUnitResult())
        }
    }

}
