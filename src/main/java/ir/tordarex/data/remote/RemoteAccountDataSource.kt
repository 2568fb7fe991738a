/*
 * Loads the user's account and selected tax file from the API and joins them into one
 * AccountWithMeta for the cache layer. fetch ignores its params and sends the two requests one
 * after the other. The VAT-flag update is a separate call that fetch does not use.
 */
package ir.tordarex.data.remote

import ir.tordarex.data.AccountDataSource
import ir.tordarex.data.CacheStore
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.dto.AccountDto
import ir.tordarex.data.model.dto.IsVatIncludedDto
import ir.tordarex.data.model.dto.SelectedTaxFileResponseDto
import ir.tordarex.data.model.mappers.toDomain
import ir.tordarex.data.remote.networking.ApiService

import javax.inject.Inject

class RemoteAccountDataSource @Inject constructor(
    private val api: ApiService
) : AccountDataSource.Remote, CacheStore.CacheRemoteDataSource<AccountWithMeta> {
    override suspend fun getAccount(): Result<AccountDto> = api.getUserAccount()

    override suspend fun getSelectedTaxFile(): Result<SelectedTaxFileResponseDto> = api.getUserSelectedTaxFile()

    suspend fun setUserIsVatIncluded(isVatIncluded: Boolean): Result<IsVatIncludedDto> =
        api.updateTaxFileIsVatIncluded(IsVatIncludedDto(isVatIncluded))

    override suspend fun fetch(params: Map<String, Any?>): Result<AccountWithMeta> {
        val accountRes = getAccount()
        // The tax-file request is sent even when the account request has already failed, because
        // both are awaited before either result is checked.
        val taxFileRes = getSelectedTaxFile()

        return if (accountRes is Result.Success && taxFileRes is Result.Success) {
            Result.Success(
                AccountWithMeta(
                    accountRes.data.toDomain(),
                    taxFileRes.data.toDomain()
                )
            )
        } else {
            // When both calls fail, the account error wins. When only the tax file fails, its
            // error is returned. The generic exception is used only when neither result carries
            // one.
            Result.Error(
                accountRes.exceptionOrNull()
                    ?: taxFileRes.exceptionOrNull()
                    ?: Exception("Something went wrong!")
            )
        }
    }
}
