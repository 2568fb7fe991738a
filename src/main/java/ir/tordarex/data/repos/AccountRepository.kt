/*
 * Serves account data through a CacheStore that pairs the local and remote account sources,
 * exposing it as flows under three strategies and forwarding refreshes and fiscal-id access.
 * Changing the VAT-included flag goes to the server first; the stored account is then read and,
 * only when the server call succeeded, rewritten locally with the new flag.
 */
package ir.tordarex.data.repos

import ir.tordarex.data.CacheStore
import ir.tordarex.data.Result
import ir.tordarex.data.local.LocalAccountDataSource
import ir.tordarex.data.map
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.domain.IsVatIncluded
import ir.tordarex.data.model.mappers.toDomain
import ir.tordarex.data.remote.RemoteAccountDataSource
import javax.inject.Inject

class AccountRepository @Inject constructor(
    val local: LocalAccountDataSource,
    val remote: RemoteAccountDataSource
) {
    private val cache = CacheStore(
        cacheRemoteDataSource = remote,
        cacheLocalDataSource = local
    )

    fun getFreshUserData() = cache.getAsFlow(CacheStore.Strategy.READ_THROUGH)

    fun getCachedUserData() = cache.getAsFlow(CacheStore.Strategy.READ_BACK)

    fun getUserDataLazily() = cache.getAsFlow(CacheStore.Strategy.READ_LAZILY)

    suspend fun refreshAccountData() {
        cache.refreshCache()
    }

    suspend fun getSelectedFiscalId() = local.getSelectedFiscalId()

    suspend fun setSelectedFiscalId(fiscalId: String) = local.setSelectedFiscalId(fiscalId)

    suspend fun updateIsVatIncluded(isVatIncluded: Boolean): Result<IsVatIncluded> {
        // Update isVatIncluded value on server first
        val isVatIncludedResult = remote.setUserIsVatIncluded(isVatIncluded)
        // Then take user data from the local database
        val userAccountWithMetaResult = local.get()
        // A failed local read and a successful read with no account both return an Error, even if
        // the server update already succeeded; the generic exception covers the null case.
        if (userAccountWithMetaResult.isError || userAccountWithMetaResult.getOrNull() == null) {
            return Result.Error(
                userAccountWithMetaResult.exceptionOrNull() ?: Exception("Something went wrong!")
            )
        }
        val userAccountWithMeta = userAccountWithMetaResult.getOrNull()!!

        if (isVatIncludedResult.isSuccess) {
            // Update meta data from account on local database
            val newAccount = userAccountWithMeta.copy(
                selectedTaxFileResponse = userAccountWithMeta.selectedTaxFileResponse.copy(
                    isVatIncluded = isVatIncluded
                )
            )
            local.put(newAccount)
        }

        return isVatIncludedResult.map { it.toDomain() }
    }
}
