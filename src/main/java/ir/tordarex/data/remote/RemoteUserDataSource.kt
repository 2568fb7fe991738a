/*
 * Wraps ApiService calls for authorization, taxpayer inquiry, user config and fiscal IDs, and
 * turns any thrown exception into Result.Error so callers get a Result rather than an exception.
 * The class is also the remote source for a cache of UserConfigEntity: fetch reuses getUserConfig
 * and maps the returned DTO to an entity.
 */
package ir.tordarex.data.remote

import ir.tordarex.data.CacheStore
import ir.tordarex.data.Result
import ir.tordarex.data.UserDataSource
import ir.tordarex.data.model.dto.AccessTokenRequestDto
import ir.tordarex.data.model.dto.AccessTokenResponseDto
import ir.tordarex.data.model.dto.FiscalIdResponseDto
import ir.tordarex.data.model.dto.TaxPayerInquiryRequestDto
import ir.tordarex.data.model.dto.TaxPayerInquiryResponseDto
import ir.tordarex.data.model.dto.UserConfigDto
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.data.model.mappers.toEntity
import ir.tordarex.data.remote.networking.ApiService
import javax.inject.Inject

class RemoteUserDataSource @Inject constructor(
    private val api: ApiService
) : UserDataSource.Remote,
    CacheStore.CacheRemoteDataSource<UserConfigEntity> {
    override suspend fun authorize(request: AccessTokenRequestDto): Result<AccessTokenResponseDto> {
        return try {
            api.authorize(
                clientId = request.clientId,
                clientSecret = request.clientSecret,
                grantType = request.grantType,
                username = request.username,
                password = request.password,
                scopes = request.scopes
            )
        } catch (e: Exception) {
            // Only authorize prints the stack trace before wrapping the error; the other calls
            // return the error without printing it.
            e.printStackTrace()
            Result.Error(e)
        }
    }

    override suspend fun taxPayerInquiry(request: TaxPayerInquiryRequestDto): Result<TaxPayerInquiryResponseDto> {
        return try {
            api.inquiryTaxPayer(request)
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun getUserConfig(): Result<UserConfigDto> {
        return try {
            api.getUserConfig()
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun updateUserConfig(config: UserConfigDto): Result<UserConfigDto> {
        return try {
            api.updateUserConfig(config)
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    /**
     * Not an override, so callers can reach it only through this concrete type, not through either
     * interface.
     */
    suspend fun getUserFiscalIdsList(): Result<List<FiscalIdResponseDto>> {
        return try {
            api.getFiscalIdsList()
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * The params map is ignored, so every fetch loads the same user config.
     */
    override suspend fun fetch(params: Map<String, Any?>): Result<UserConfigEntity> {
        val response = getUserConfig()
        // A non-error Result whose value is null also counts as failure and goes to the else
        // branch.
        return if (!response.isError && response.getOrNull() != null) {
            Result.Success(response.getOrNull()!!.toEntity())
        } else {
            // When the Result carries no exception, as in that null-value case, a generic
            // exception is created so the error is never empty.
            Result.Error(response.exceptionOrNull() ?: Exception("Something went wrong!"))
        }
    }
}
