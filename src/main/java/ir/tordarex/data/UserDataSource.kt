/*
 * Defines local and remote access to the user's configuration, plus remote-only authorization and
 * taxpayer inquiry calls; every method except the local delete wraps its answer in a Result.
 */
package ir.tordarex.data

import ir.tordarex.data.model.dto.AccessTokenRequestDto
import ir.tordarex.data.model.dto.AccessTokenResponseDto
import ir.tordarex.data.model.dto.TaxPayerInquiryRequestDto
import ir.tordarex.data.model.dto.TaxPayerInquiryResponseDto
import ir.tordarex.data.model.dto.UserConfigDto
import ir.tordarex.data.model.entity.UserConfigEntity

interface UserDataSource {
    interface Local {
        suspend fun getUserConfig(): Result<UserConfigEntity?>

        suspend fun updateUserConfig(config: UserConfigEntity): Result<UserConfigEntity?>

        /**
         * The only method here without a Result, so a failure can reach the caller only as an
         * exception.
         */
        suspend fun deleteUserConfig()
    }


    interface Remote {
        suspend fun getUserConfig(): Result<UserConfigDto?>

        suspend fun updateUserConfig(config: UserConfigDto): Result<UserConfigDto?>

        suspend fun authorize(request: AccessTokenRequestDto): Result<AccessTokenResponseDto>

        suspend fun taxPayerInquiry(request: TaxPayerInquiryRequestDto): Result<TaxPayerInquiryResponseDto>
    }

}
