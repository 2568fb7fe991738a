/*
 * Checks whether a tax id can be used as a referral and validates invoices, returning a String or,
 * in the sync variant, a full validator response.
 */
package ir.tordarex.data

import ir.tordarex.data.model.dto.CanBeUsedAsReferralResponseDto
import ir.tordarex.data.model.dto.ValidatorRequestDto
import ir.tordarex.data.model.dto.ValidatorResponseDto

interface ValidatorDataSource {

    suspend fun canBeUsedAsReferral(taxId: String): Result<CanBeUsedAsReferralResponseDto>

    suspend fun validateInvoice(request: ValidatorRequestDto): Result<String>

    suspend fun validateInvoiceSync(request: ValidatorRequestDto): Result<ValidatorResponseDto>

}
