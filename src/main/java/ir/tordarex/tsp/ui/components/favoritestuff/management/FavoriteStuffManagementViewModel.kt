/*
 * Drives a favorite-stuff management screen. It loads stuff lists into a state flow, exposes
 * categories from the repository, and reports submit and category-creation outcomes as one-shot
 * events. Each stuff load sets Loading first and overwrites the value when its repository call
 * returns, so the call that finishes last decides what is shown. Channels turn submit results and
 * category operation states into flows.
 */
package ir.tordarex.tsp.ui.components.favoritestuff.management

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.SubmitFavoriteStuff
import ir.tordarex.data.model.entity.FavoriteStuffCategoryEntity
import ir.tordarex.data.model.entity.FavoriteStuffEntity
import ir.tordarex.data.model.entity.StockEntity
import ir.tordarex.data.repos.CategoriesRepository
import ir.tordarex.data.repos.StuffRepository

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class FavoriteStuffManagementViewModel @Inject constructor(
    private val stuffRepository: StuffRepository,
    private val categoriesRepository: CategoriesRepository,
) : ViewModel() {

    /**
     * Holds the current stuff list result; every load resets it to Loading before launching.
     */
    private val _listOfStuffStateFlow = MutableStateFlow<Result<List<FavoriteStuffEntity>>>(Result.Loading)
    /**
     * Sends true when a submit returned a non-null result and false otherwise.
     */
    private val _submitDoneChannel = Channel<Boolean>()

    /**
     * Emits Loading and then the outcome of each createCategory call; receiveAsFlow hands each
     * value to a single collector.
     */
    private val categoryOperationChannel = Channel<Result<Unit>>()
    val categoryOperationFlow: Flow<Result<Unit>> = categoryOperationChannel.receiveAsFlow()

    /**
     * Collects the repository's categories only while a subscriber is active, and starts at
     * Loading.
     */
    val categoriesStateFlow: StateFlow<Result<List<FavoriteStuffCategoryEntity>>> =
        categoriesRepository.getAllCategories().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            Result.Loading
        )

    val listOfStuffStateFlow: StateFlow<Result<List<FavoriteStuffEntity>>>
        get() = _listOfStuffStateFlow.asStateFlow()
    val submitDoneChannelReceiver: Flow<Boolean>
        get() = _submitDoneChannel.receiveAsFlow()

    /**
     * Uses the barcode lookup when searchByBarcode is true, otherwise a keyword search.
     */
    fun getStuffByKeyword(keyword: String, searchByBarcode: Boolean = false) {
        _listOfStuffStateFlow.value = Result.Loading
        viewModelScope.launch {
            val result = if (searchByBarcode)
                stuffRepository.getPagedStuffByBarcode(keyword)
            else
                stuffRepository.getPagedStuffByKeyword(keyword)
            _listOfStuffStateFlow.value = result
        }
    }
    fun getPagedStuff(page: Int) {
        _listOfStuffStateFlow.value = Result.Loading
        viewModelScope.launch {
            // Requests the given page with 10000 items per page.
            _listOfStuffStateFlow.value =
                stuffRepository.getPagedStuff(
                    page = page,
                    itemsPerPage = 10000
                )
        }
    }

    fun submitFavorite(
        data: SubmitFavoriteStuff,
        categories: List<FavoriteStuffCategoryEntity>,
        stockEntity: StockEntity?
    ) {
        viewModelScope.launch {
            val result =
                stuffRepository.submitFavoriteStuff(data, categories, stockEntity)
            if (result != null) {
                _submitDoneChannel.send(true)
            } else {
                _submitDoneChannel.send(false)
            }
        }
    }

    fun createCategory(categoryName: String, errorHandler: ((Int) -> Unit)? = null) {
        viewModelScope.launch {
            categoryOperationChannel.send(Result.Loading)
            val rs = categoriesRepository.createCategory(
                FavoriteStuffCategoryEntity(
                    name = categoryName
                )
            )
            // Lets handleWithAdvisor react to the result with errorHandler first, then forwards
            // the outcome reduced to a Unit result.
            rs.handleWithAdvisor(onError = errorHandler)
            categoryOperationChannel.send(rs.asUnitResult())
        }
    }
}
