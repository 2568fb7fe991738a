/*
 * Declares account access on two sides: the local side returns domain models and also stores a
 * selected fiscal ID, while the remote side returns transfer objects for the same data.
 */
package ir.tordarex.data

import ir.tordarex.data.model.domain.Account
import ir.tordarex.data.model.domain.SelectedTaxFileResponse
import ir.tordarex.data.model.dto.AccountDto
import ir.tordarex.data.model.dto.SelectedTaxFileResponseDto

interface AccountDataSource {
    interface Local {
        suspend fun getAccount(): Result<Account>
        suspend fun setSelectedFiscalId(fiscalId: String): Result<Unit>
        /**
         * The String inside the Result is nullable, so a read with nothing selected can still
         * succeed.
         */
        suspend fun getSelectedFiscalId(): Result<String?>
        suspend fun getSelectedTaxFile(): Result<SelectedTaxFileResponse>
    }

    interface Remote {
        suspend fun getAccount(): Result<AccountDto>
        suspend fun getSelectedTaxFile(): Result<SelectedTaxFileResponseDto>
    }
}
