/*
 * Turns a flow of favorite stuff into a flat list of UI items for a categorized cart adapter. When
 * the user config enables categories, each item is grouped under category headers; otherwise items
 * pass through unchanged. The item list is held in one state flow, and a second flow reads only
 * the category headers from it. Instances are built through the assisted `Factory`, wrapped by
 * `factoryProvider` so Android's ViewModel machinery can create them.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import ir.tordarex.data.model.entity.CategoryWithFavoriteStuffWithMeta
import ir.tordarex.data.model.entity.FavoriteStuffCategoryEntity
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.data.model.entity.UserConfigEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CartListViewModel @AssistedInject constructor(
    @Assisted private val stuffFlow: StateFlow<List<FavoriteStuffWithMeta>>,
    @Assisted
    val userConfigEntity: UserConfigEntity
) : ViewModel() {


    /**
     * Holds the single source of UI items; it is empty until the first emission of `stuffFlow` is
     * processed.
     */
    private val _categorizedFavoriteStuff =
        MutableStateFlow<List<CategorizedAdapter.CategorizedUiItem>>(emptyList())

    /**
     * Emits the header categories in list order. It stays empty while categorization is off,
     * because that branch adds no headers. `WhileSubscribed(5000L)` keeps the mapping alive for
     * five seconds after the last collector leaves.
     */
    val categoriesStateFLow =
        _categorizedFavoriteStuff.map { list ->
            list
                .filterIsInstance<CategorizedAdapter.CategorizedUiItem.CategoryHeader>()
                .map {
                    it.category
                }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = emptyList()
        )

    val categorizedFavoriteStuff: StateFlow<List<CategorizedAdapter.CategorizedUiItem>>
        get() = _categorizedFavoriteStuff.asStateFlow()

    init {
        // The config flag is read once here, so a later change to it has no effect on this
        // instance. A StateFlow collect never completes, so only one branch ever runs.
        viewModelScope.launch {
            //if configuration off, just pass to adapter without categorization
            if (userConfigEntity.configMeta.showCategorizedStuffsInCart == true) {
                stuffFlow.collect {
                    categorizeStuff(it)
                }
            } else {
                // The previous list is ignored; every emission replaces it wholesale.
                stuffFlow.collect { it ->
                    _categorizedFavoriteStuff.update { list -> it.map { CategorizedAdapter.CategorizedUiItem.StuffItem(it) } }
                }
            }
        }
    }

    /**
     * An item with several categories is added under each of them. For example, item A in X and Y,
     * plus item B with no category, gives [X, A, Y, A, header(-1,""), B].
     */
    private fun categorizeStuff(favoriteStuffWithMetas: List<FavoriteStuffWithMeta>) {
        // Keyed by category name, so categories sharing a name merge under the first entity seen.
        // `mutableMapOf` keeps insertion order, so headers follow first appearance.
        val categorizedItemsMap =
            mutableMapOf<String, CategoryWithFavoriteStuffWithMeta>()
        // The bucket for items with no category always goes last, under an entity with id -1 and
        // an empty name.
        val uncategorizedCategory =
            CategoryWithFavoriteStuffWithMeta(
                category = FavoriteStuffCategoryEntity(-1, ""),
                favoriteStuff = mutableListOf()
            ) // Uncategorized group
        favoriteStuffWithMetas.forEach { fsWm ->
            if (fsWm.categories.isEmpty()) {
                // built with mutableListOf above, so the groups can be filled in place
                (uncategorizedCategory.favoriteStuff as MutableList).add(fsWm)
            } else {
                fsWm.categories.forEach { category ->
                    val entry = categorizedItemsMap.getOrPut(category.name) {
                        CategoryWithFavoriteStuffWithMeta(category, mutableListOf())
                    }
                    (entry.favoriteStuff as MutableList).add(fsWm)
                }
            }
        }
        val items = mutableListOf<CategorizedAdapter.CategorizedUiItem>()
        // categorized items
        categorizedItemsMap.values.forEach { category ->
            items.add(
                CategorizedAdapter.CategorizedUiItem.CategoryHeader(category.category)
            )
            category.favoriteStuff.forEach { item ->
                items.add(CategorizedAdapter.CategorizedUiItem.StuffItem(item))
            }
        }
        // uncategorized items
        if (uncategorizedCategory.favoriteStuff.isNotEmpty()) {
            items.add(
                CategorizedAdapter.CategorizedUiItem.CategoryHeader(uncategorizedCategory.category)
            )
            uncategorizedCategory.favoriteStuff.forEach { item ->
                items.add(CategorizedAdapter.CategorizedUiItem.StuffItem(item))
            }
        }
        // Each call builds a fresh list and publishes it, replacing the previous one.
        _categorizedFavoriteStuff.update {
            items
        }
    }

    companion object {
        /**
         * Each factory captures the given flow and config, so every ViewModel it creates shares
         * them.
         */
        fun factoryProvider(
            assistedFactory: Factory,
            stuffFlow: StateFlow<List<FavoriteStuffWithMeta>>,
            userConfigEntity: UserConfigEntity
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Any ViewModel class that is not assignable from this one falls through to
                    // the exception below.
                    if (modelClass.isAssignableFrom(CartListViewModel::class.java)) {
                        return assistedFactory.create(stuffFlow, userConfigEntity) as T
                    }
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
        }
    }

    /**
     * Dagger generates the implementation, supplying injected dependencies alongside these two
     * runtime arguments.
     */
    @AssistedFactory
    interface Factory {
        // Method to create the ViewModel, passing the Assisted parameters
        fun create(
            stuffFlow: StateFlow<List<FavoriteStuffWithMeta>>,
            userConfigEntity: UserConfigEntity
        ): CartListViewModel
    }
}
