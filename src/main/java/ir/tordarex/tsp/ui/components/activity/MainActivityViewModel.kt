/*
 * Holds the activity title as a StateFlow that starts as an empty string. updateTitle replaces the
 * value, and setting an equal string does not re-notify collectors.
 */
package ir.tordarex.tsp.ui.components.activity

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MainActivityViewModel : ViewModel() {

    private val _title = MutableStateFlow("")
    val titleStateFLow: StateFlow<String>
        get() = _title.asStateFlow()

    fun updateTitle(title: String) {
        _title.update { title }
    }

}
