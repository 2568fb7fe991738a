/*
 * Holds the minimum and maximum bill picked in a filter dialog as two read-only state flows, each
 * null until its setter replaces it. The setters store any value as given, so a minimum above the
 * maximum is kept.
 */
package ir.tordarex.tsp.ui.components.report.filtering

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class BillFilterDialogViewModel : ViewModel() {

    private val _selectedMinBillStateFlow = MutableStateFlow<Double?>(null)
    val selectedMinBillStateFlow = _selectedMinBillStateFlow.asStateFlow()
    private val _selectedMaxBillStateFlow = MutableStateFlow<Double?>(null)
    val selectedMaxBillStateFlow = _selectedMaxBillStateFlow.asStateFlow()

    fun setMinBill(bill: Double?) {
        _selectedMinBillStateFlow.value = bill
    }

    fun setMaxBill(bill: Double?) {
        _selectedMaxBillStateFlow.value = bill
    }
}
