/*
 * Coordinates user data between the remote source, the local source and saved preferences.
 * Authorization, tax-payer inquiry and fiscal-id lookups go straight to the remote source. User
 * config reads go through a CacheStore built over both sources, and each getter picks one of its
 * strategies. Config updates need a connection, write to the server first and reach local storage
 * only after the server accepts them.
 */
package ir.tordarex.data.repos

import android.accounts.NetworkErrorException
import ir.tordarex.data.CacheStore
import ir.tordarex.data.Result
import ir.tordarex.data.local.LocalUserDataSource
import ir.tordarex.data.local.preference.AppPreference
import ir.tordarex.data.map
import ir.tordarex.data.model.domain.FiscalIdResponse
import ir.tordarex.data.model.domain.TaxPayerInquiryRequest
import ir.tordarex.data.model.domain.TaxPayerInquiryResponse
import ir.tordarex.data.model.dto.AccessTokenRequestDto
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.data.model.mappers.fiscalIdResponseDtoListToDomain
import ir.tordarex.data.model.mappers.toDomain
import ir.tordarex.data.model.mappers.toDto
import ir.tordarex.data.remote.RemoteUserDataSource
import ir.tordarex.data.utlis.onlinechecker.OnlineChecker
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class UserRepository @Inject constructor(
    private val appPreference: AppPreference,
    private val onlineChecker: OnlineChecker,
    private val remote: RemoteUserDataSource,
    private val local: LocalUserDataSource,
) {

    /**
     * Built from the same remote and local instances the repository uses directly, so cached
     * config reads and direct updates act on the same sources.
     */
    private val cache = CacheStore(cacheRemoteDataSource = remote, cacheLocalDataSource = local)

    suspend fun authorize(request: AccessTokenRequestDto): Result<Unit> {
        // Authentication info is saved only when the remote call succeeds; on error nothing is
        // stored. The result is then reduced to Unit for the caller.
        return remote.authorize(request).also {
            if (it is Result.Success) {
                appPreference.saveUserAuthenticationInfo(it.data)
            }
        }.asUnitResult()
    }

    suspend fun taxPayerInquiry(request: TaxPayerInquiryRequest): Result<TaxPayerInquiryResponse?> {
        val requestDto = request.toDto()

        return remote.taxPayerInquiry(requestDto).map { it?.toDomain() }
    }

    suspend fun getUserConfig(): Result<UserConfigEntity> {
        // Takes only the first emission of the read-through flow, then stops collecting.
        return getUserConfigReadThrough().first()
    }

    fun getUserConfigLazily(): Flow<Result<UserConfigEntity>> {
        return cache.getAsFlow(CacheStore.Strategy.READ_LAZILY)
    }

    fun getUserConfigCacheFirst(): Flow<Result<UserConfigEntity>> {
        return cache.getAsFlow(CacheStore.Strategy.READ_BACK)
    }

    fun getUserConfigReadThrough(): Flow<Result<UserConfigEntity>> {
        return cache.getAsFlow(CacheStore.Strategy.READ_THROUGH)
    }

    suspend fun getUserFiscalIds(): Result<List<FiscalIdResponse>> {
        return remote.getUserFiscalIdsList().map { it.fiscalIdResponseDtoListToDomain() }
    }

    /**
     * Writes local storage only, with no online check and no server call.
     */
    suspend fun updateLocalUserConfig(config: UserConfigEntity) = local.updateUserConfig(config)

    suspend fun updateUserConfig(config: UserConfigEntity): Result<UserConfigEntity> {

        // Fails early while offline, so neither the server nor local storage is touched.
        if (!onlineChecker.isOnline()) {
            return Result.Error(NetworkErrorException("You are offline!"))
        }

        val requestDto = config.toDto()

        val remoteResult = remote.updateUserConfig(requestDto)
        // A server error returns before the local write, so local storage never holds a config the
        // server rejected.
        if (remoteResult is Result.Error) return remoteResult

        // The caller receives the result of the local write, not the server's reply.
        return local.updateUserConfig(config)
    }

    suspend fun deleteUserConfig() {
        local.deleteUserConfig()
    }
}
