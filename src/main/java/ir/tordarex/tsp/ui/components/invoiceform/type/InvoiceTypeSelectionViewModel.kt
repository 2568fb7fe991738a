/*
 * Holds the screen's chosen inty and inp values and fetches the invoice form that matches them.
 * updateInty and updateInp write into state flows that the screen can observe. getForm reads both
 * current values and, only when both are set, queries the form repository with their codes. It
 * then sends the result through a channel exposed as formResultFlow. The suspend getters each
 * return one value: a new counter value, and the first non-null profile and config from their
 * repository flows.
 */
package ir.tordarex.tsp.ui.components.invoiceform.type

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.tordarex.data.Result
import ir.tordarex.data.forminator.model.Forminator
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.data.repos.AccountRepository
import ir.tordarex.data.repos.ForminatorRepository
import ir.tordarex.data.repos.InvoiceCounterRepository
import ir.tordarex.data.repos.UserRepository
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.IntyType

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
public class InvoiceTypeSelectionViewModel @Inject constructor(
  private val formRepo: ForminatorRepository,
  private val userRepo: UserRepository,
  private val accountRepo: AccountRepository,
  private val counterRepo: InvoiceCounterRepository
) : ViewModel() {
  private val _inty: MutableStateFlow<IntyType?>

  public val intyStateFlow: StateFlow<IntyType?>

  private val _inp: MutableStateFlow<InpType?>

  public val inpStateFlow: StateFlow<InpType?>

  private val _formResultsChannel: Channel<Result<Forminator>>

  public val formResultFlow: Flow<Result<Forminator>>

  init {
    this._inty = MutableStateFlow(null)
    this.intyStateFlow = this._inty.asStateFlow()
    this._inp = MutableStateFlow(null)
    this.inpStateFlow = this._inp.asStateFlow()
    // The channel is created without a capacity, so it is rendezvous: send waits for a collector,
    // and receiveAsFlow hands each result to just one collector.
    this._formResultsChannel = Channel<Result<Forminator>>()
    this.formResultFlow = this._formResultsChannel.receiveAsFlow()
  }

  public fun updateInty(inty: IntyType?) {
    // The lambda ignores the old value, so this simply replaces it, and StateFlow emits nothing
    // when the new value equals the current one.
    this._inty.update { inty }
  }

  public fun updateInp(inp: InpType?) {
    this._inp.update { inp }
  }

  public fun getForm() {
    this.viewModelScope.launch {
      val inty = this@InvoiceTypeSelectionViewModel._inty.value
      val inp = this@InvoiceTypeSelectionViewModel._inp.value
      // If either value is null, nothing is sent and collectors receive no result for this call.
      if (inty != null && inp != null) {
        val result = this@InvoiceTypeSelectionViewModel.formRepo.getInvoiceForm(inty.code,
            inp.code)
        // The send suspends inside viewModelScope, so it is cancelled if the view model is cleared
        // before a collector takes the result.
        this@InvoiceTypeSelectionViewModel._formResultsChannel.send(result)
      }
    }
  }

  public suspend fun getNewInvoiceCounter(): Result<Int> = this.counterRepo.getNewValue()

  public suspend fun getUserProfile(): Result<AccountWithMeta> =
      this.accountRepo.getUserDataLazily().filterNotNull().first()

  public suspend fun getUserConfig(): Result<UserConfigEntity> =
      this.userRepo.getUserConfigLazily().filterNotNull().first()
}
