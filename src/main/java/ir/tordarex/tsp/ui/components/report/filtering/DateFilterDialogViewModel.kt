/*
 * Holds the start and end dates picked in a filter dialog as nullable Long state flows. Each
 * setter clamps its value against the other bound's current value. On a clash it stores the other
 * bound instead and emits a string resource id through a channel, which the UI reads as a flow of
 * one-off error messages.
 */
package ir.tordarex.tsp.ui.components.report.filtering

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.tordarex.tsp.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class DateFilterDialogViewModel: ViewModel() {

    private val _selectedStartDateStateFlow = MutableStateFlow<Long?>(null)
    val selectedStartDateStateFlow = _selectedStartDateStateFlow.asStateFlow()
    private val _selectedEndDateStateFlow = MutableStateFlow<Long?>(null)
    val selectedEndDateStateFlow = _selectedEndDateStateFlow.asStateFlow()

    /**
     * A channel built with no capacity argument is a rendezvous channel. Each send suspends until
     * a collector takes it, so sends run in launched coroutines instead of blocking the setter.
     */
    private val badDateChannel = Channel<Int>()
    private val badDateChannelReceiver = badDateChannel.receiveAsFlow()
    fun getBadDateChannelReceiver(): Flow<Int> = badDateChannelReceiver

    fun setStartDate(date: Long?) {
        var newDate = date
        date?.let {
            // Clamp to the end date and report the error message
            val endDate = selectedEndDateStateFlow.value ?: Long.MAX_VALUE
            if (it > endDate) {
                newDate = endDate
                viewModelScope.launch {
                    badDateChannel.send(R.string.start_date_cant_be_bigger_than_end)
                }
            }
        }
        // A null date skips the check and clears the start.
        _selectedStartDateStateFlow.value = newDate
    }

    fun setEndDate(date: Long?) {
        var newDate = date
        date?.let {
            // Clamp to the start date and report the error message
            val startDate = selectedStartDateStateFlow.value ?: Long.MIN_VALUE
            if (it < startDate) {
                newDate = startDate
                viewModelScope.launch {
                    badDateChannel.send(R.string.end_date_cant_be_smaller_than_start)
                }
            }
        }
        _selectedEndDateStateFlow.value = newDate
    }
}
