/*
 * Backs a settings screen. It loads the user's config into a state flow when it is created, and
 * again whenever updateUserConfigFlow runs. Each single-setting setter waits for a non-null
 * config, replaces one field of its configMeta with copy, and writes the object back through the
 * repository. Fiscal IDs load into one state flow, while the user's pick is held in another until
 * it is saved. Toggling VAT reports on a channel: first false, then whether the request succeeded.
 */
package ir.tordarex.tsp.ui.components.profile.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.tordarex.data.Result
import ir.tordarex.data.local.preference.AppPreference
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.domain.FiscalIdResponse
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.data.remote.networking.AuthHandler
import ir.tordarex.data.repos.AccountRepository
import ir.tordarex.data.repos.ForminatorRepository
import ir.tordarex.data.repos.InvoiceCounterRepository
import ir.tordarex.data.repos.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val taxPayerRepository: UserRepository,
    private val invoiceCounterRepository: InvoiceCounterRepository,
    private val forminatorRepository: ForminatorRepository,
    val accountRepository: AccountRepository,
    private val appPreference: AppPreference,
    private val authHandler: AuthHandler
) : ViewModel() {

    /**
     * Stays null until the first successful load in updateUserConfigFlow, and the setters below
     * suspend until then.
     */
    private val _userConfigEntityStateFlow = MutableStateFlow<UserConfigEntity?>(null)
    val userConfigEntityStateFlow: StateFlow<UserConfigEntity?> = _userConfigEntityStateFlow

    val accountWithMeta: Flow<Result<AccountWithMeta>> = accountRepository.getCachedUserData()

    /**
     * A default Channel has no buffer, so each send suspends until a collector of
     * vatUpdatedChannelFlow takes the value. receiveAsFlow hands each value to only one collector.
     */
    private val _vatUpdatedChannel = Channel<Boolean>()
    val vatUpdatedChannelFlow = _vatUpdatedChannel.receiveAsFlow()

    /**
     * Starts as Loading, and getUserFiscalIdsList resets it to Loading on every call.
     */
    private val _fiscalIdsStateFlow = MutableStateFlow<Result<List<FiscalIdResponse>>>(Result.Loading)
    val fiscalIdsStateFlow: StateFlow<Result<List<FiscalIdResponse>>> = _fiscalIdsStateFlow

    /**
     * Holds the user's choice in memory only. Nothing is stored until saveUserSelectedFiscalId
     * runs.
     */
    private val _selectedFiscalIdStateFlow = MutableStateFlow<FiscalIdResponse?>(null)
    val selectedFiscalIdStateFlow: StateFlow<FiscalIdResponse?> = _selectedFiscalIdStateFlow

    init {
        updateUserConfigFlow()
    }

    fun updateUserConfigFlow (){
        viewModelScope.launch {
            // Suspends until the repository emits a non-null result. Only onSuccess is handled, so
            // on any other outcome the state flow keeps its previous value.
            val latestConfigResult = taxPayerRepository.getUserConfigLazily().filterNotNull().first()
            latestConfigResult.handleWithAdvisor(
                onSuccess = { latestConfig ->
                    _userConfigEntityStateFlow.update {
                        latestConfig
                    }
                }
            )
        }
    }

    suspend fun getUserConfig(): Result<UserConfigEntity> {
        return taxPayerRepository.getUserConfig()
    }

    suspend fun getUserConfigCacheFirst(): Result<UserConfigEntity> {
        return taxPayerRepository.getUserConfigCacheFirst().first()
    }

    suspend fun updateLocalUserConfig(config: UserConfigEntity) =
        taxPayerRepository.updateLocalUserConfig(config)

    fun updateUserConfigFromLocal(){
        viewModelScope.launch {
            // first() on a StateFlow returns the current value at once. If the config has not
            // loaded yet, nothing is written and the call does not wait, unlike the setters below.
            userConfigEntityStateFlow.first()?.let {
                taxPayerRepository.updateUserConfig(it)
            }
        }
    }

    fun updateUserSpro (spro: Double) {
        viewModelScope.launch {
            // lastConf is the same object the state flow holds. Assigning configMeta changes that
            // object in place, so the state flow emits nothing new even though
            // updateLocalUserConfig receives the change.
            val lastConf = userConfigEntityStateFlow.filterNotNull().first()
            // copy keeps every other meta field and replaces only userSpro. The setters down to
            // updateUserBillid repeat this pattern, each for its own field.
            lastConf.configMeta = lastConf.configMeta.copy(userSpro = spro)
            updateLocalUserConfig(lastConf)
        }
    }

    fun updateUserBros (bros: Double) {
        viewModelScope.launch {
            val lastConf = userConfigEntityStateFlow.filterNotNull().first()
            lastConf.configMeta = lastConf.configMeta.copy(userBros = bros)
            updateLocalUserConfig(lastConf)
        }
    }

    fun updateUserConsfee (consfee: Double) {
        viewModelScope.launch {
            val lastConf = userConfigEntityStateFlow.filterNotNull().first()
            lastConf.configMeta = lastConf.configMeta.copy(userConsfee = consfee)
            updateLocalUserConfig(lastConf)
        }
    }

    fun updateUserFt (ft: Int) {
        viewModelScope.launch {
            val lastConf = userConfigEntityStateFlow.filterNotNull().first()
            lastConf.configMeta = lastConf.configMeta.copy(userFt = ft)
            updateLocalUserConfig(lastConf)
        }
    }

    fun updateSendToIntaApproval (enabled: Boolean) {
        viewModelScope.launch {
            val lastConf = userConfigEntityStateFlow.filterNotNull().first()
            lastConf.configMeta = lastConf.configMeta.copy(sendToIntaApproval = enabled)
            updateLocalUserConfig(lastConf)
        }
    }

    fun updateShowFavoriteStuffsInCart (enabled: Boolean) {
        viewModelScope.launch {
            val lastConf = userConfigEntityStateFlow.filterNotNull().first()
            lastConf.configMeta = lastConf.configMeta.copy(showFavoriteStuffsInCart = enabled)
            updateLocalUserConfig(lastConf)
        }
    }

    fun updateShowCategorizedStuffsInCart (enabled: Boolean) {
        viewModelScope.launch {
            val lastConf = userConfigEntityStateFlow.filterNotNull().first()
            lastConf.configMeta = lastConf.configMeta.copy(showCategorizedStuffsInCart = enabled)
            updateLocalUserConfig(lastConf)
        }
    }

    fun updateInventoryManagementEnabled (enabled: Boolean) {
        viewModelScope.launch {
            val lastConf = userConfigEntityStateFlow.filterNotNull().first()
            lastConf.configMeta = lastConf.configMeta.copy(inventoryManagementEnabled = enabled)
            updateLocalUserConfig(lastConf)
        }
    }

    fun updateUserCrn (crn: String) {
        viewModelScope.launch {
            val lastConf = userConfigEntityStateFlow.filterNotNull().first()
            lastConf.configMeta = lastConf.configMeta.copy(userCrn = crn)
            updateLocalUserConfig(lastConf)
        }
    }

    fun updateUserBillid (billid: String) {
        viewModelScope.launch {
            val lastConf = userConfigEntityStateFlow.filterNotNull().first()
            lastConf.configMeta = lastConf.configMeta.copy(userBillid = billid)
            updateLocalUserConfig(lastConf)
        }
    }

    fun updatePrinterConfiguration (
        ip: String?,
        port: Int?,
        widthMM: Float?,
        dpi: Int?,
        printFromExternal: Boolean
    ) {
        viewModelScope.launch {
            val lastConf = userConfigEntityStateFlow.filterNotNull().first()
            // All five printer fields are overwritten together, so a null argument clears that
            // field instead of keeping the old value.
            lastConf.configMeta = lastConf.configMeta.copy(
                printerDpi = dpi,
                printerWidthMM = widthMM,
                printerIpAddr = ip,
                printerPort = port,
                printFromExternal = printFromExternal,
            )
            // Unlike the single-field setters, this goes through updateUserConfig rather than
            // updateLocalUserConfig.
            taxPayerRepository.updateUserConfig(lastConf)
        }
    }

    suspend fun updateUserTypeAndPattern (
        inty: Int?,
        inp: Int?,
    ): Result<UserConfigEntity> {
        // Suspends the caller until a config has loaded.
        val lastConf = userConfigEntityStateFlow.filterNotNull().first()
        // copy builds a new entity, so the state flow's object keeps its old backendUserInty and
        // backendUserInp. Only the object passed to the repository has the new values, and its
        // result is returned to the caller.
        lastConf.copy(
            backendUserInty = inty,
            backendUserInp = inp
        ).let { return taxPayerRepository.updateUserConfig(it) }
    }

    fun updateForminatorCache (
        inty: Int, inp: Int
    ) {
        viewModelScope.launch {
            forminatorRepository.updateForminatorCache(inty, inp)
        }
    }

    /**
     * Returns the same state flow at once, so the caller can collect it and see Loading followed
     * by the outcome.
     */
    fun getUserFiscalIdsList() : StateFlow<Result<List<FiscalIdResponse>>> {
        _fiscalIdsStateFlow.update { Result.Loading }
        viewModelScope.launch {
            _fiscalIdsStateFlow.update {
                val result = taxPayerRepository.getUserFiscalIds()
                // Any result with no value from getOrNull becomes Success(emptyList()). A failed
                // fetch therefore shows as an empty list and never as an error.
                if (result.getOrNull() != null) {
                    result
                } else Result.Success(emptyList())
            }
        }

        return fiscalIdsStateFlow
    }

    fun updateIsVatEnabled(enabled: Boolean) {
        viewModelScope.launch {
            // The first send tells the collector an update is in progress. Because the channel has
            // no buffer, the repository call does not start until a collector takes this false.
            _vatUpdatedChannel.send(false)
            val updateResult = accountRepository.updateIsVatIncluded(enabled)
            var shouldSend = true
            updateResult.handleWithAdvisor(
                onError = {
                    shouldSend = false
                }
            )
            // Sends true after a success and false when onError ran. A collector therefore always
            // gets exactly two values per call.
            _vatUpdatedChannel.send(shouldSend)
        }
    }

    fun logoutUser(fragment: Fragment) {
        viewModelScope.launch {
            // Nothing happens when no token is saved. Otherwise the auth prefs are cleared before
            // endSession gets the fragment and the token read here.
            val token = appPreference.getSavedToken
            if (token != null) {
                appPreference.removeAuthenticationPrefs()
                authHandler.endSession(fragment, token)
            }
        }
    }

    fun setInvoiceCounter (num: Int) {
        viewModelScope.launch {
            invoiceCounterRepository.setValue(num)
        }
    }

    /**
     * Returns the repository's flow unchanged, so it emits whatever setInvoiceCounter stores.
     */
    fun observeInvoiceCounter () = invoiceCounterRepository.observeValue()

    suspend fun getSelectedFiscalId() = accountRepository.getSelectedFiscalId()

    fun setSelectedFiscalId(item: FiscalIdResponse?) {
        _selectedFiscalIdStateFlow.update { item }
    }

    fun saveUserSelectedFiscalId() {
        // Read synchronously at call time, so a setSelectedFiscalId call made before the coroutine
        // runs does not change what is saved.
        val selected = _selectedFiscalIdStateFlow.value

        viewModelScope.launch {
            if (selected != null) {
                // Saves only the item's value field. A null selection or a null value leaves the
                // stored fiscal ID unchanged.
                selected.value?.let { nn ->
                    accountRepository.setSelectedFiscalId(nn)
                }
            }
        }
    }

}
