/*
 * Keeps the account, the selected tax file and the selected fiscal id in a key-value table of the
 * local database. The two objects are stored as Gson JSON strings and parsed on read, and the
 * fiscal id is stored as a plain string. get and put serve a cache layer: put writes both objects,
 * and get succeeds only if both can be read back. Failures come back as Result.Error and are not
 * thrown.
 */
package ir.tordarex.data.local

import com.google.gson.Gson
import ir.tordarex.data.AccountDataSource
import ir.tordarex.data.CacheStore
import ir.tordarex.data.Result
import ir.tordarex.data.local.db.Database
import ir.tordarex.data.model.domain.Account
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.domain.FiscalIdResponse
import ir.tordarex.data.model.domain.SelectedTaxFileResponse
import ir.tordarex.data.model.entity.KeyValueEntity
import javax.inject.Inject

class LocalAccountDataSource @Inject constructor(
    database: Database
) : AccountDataSource, AccountDataSource.Local, CacheStore.CacheLocalDataSource<AccountWithMeta> {

    val dao = database.KeyValueDao()
    val gson = Gson()

    /**
     * Any exception from the DAO read or from JSON parsing is caught, printed and returned as
     * Result.Error.
     */
    override suspend fun getAccount(): Result<Account> = try {
        Result.Success(gson.fromJson(dao.getValue(ACCOUNT_KEY), Account::class.java))
    } catch (e: Exception) {
        e.printStackTrace()
        Result.Error(e)
    }

    override suspend fun getSelectedTaxFile(): Result<SelectedTaxFileResponse> =
        try {
            Result.Success(
                gson.fromJson(
                    dao.getValue(SELECTED_FILE_KEY),
                    SelectedTaxFileResponse::class.java
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(e)
        }

    override suspend fun getSelectedFiscalId(): Result<String?> =
        try {
            Result.Success(dao.getValue(SELECTED_FID_KEY))
        } catch (e: Exception) {
            Result.Error(e)
        }

    override suspend fun setSelectedFiscalId(fiscalId: String): Result<Unit> =
        try {
            dao.insert(KeyValueEntity(SELECTED_FID_KEY, fiscalId))
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e)
        }

    // CacheStore.CacheLocalDataSource implement
    override suspend fun get(params: Map<String, Any?>): Result<AccountWithMeta> {
        val accountResponse = getAccount()
        val selectedTaxFileResponse = getSelectedTaxFile()

        // Both reads must succeed. If either fails, the error is the account's exception, or a
        // generic one when the account result gives none, as when only the tax file read failed.
        return if (accountResponse is Result.Success && selectedTaxFileResponse is Result.Success) {
            Result.Success(
                AccountWithMeta(
                    account = accountResponse.data,
                    selectedTaxFileResponse = selectedTaxFileResponse.data
                )
            )
        } else {
            Result.Error(accountResponse.exceptionOrNull() ?: Exception("Something went wrong!"))
        }
    }

    override suspend fun put(
        value: AccountWithMeta,
        params: Map<String, Any?>
    ) {
        // These are the same keys that get reads, so a put followed by get returns the stored
        // pair.
        dao.insert(KeyValueEntity(ACCOUNT_KEY, gson.toJson(value.account)))
        dao.insert(KeyValueEntity(SELECTED_FILE_KEY, gson.toJson(value.selectedTaxFileResponse)))
    }

    companion object {
        /**
         * The keys come from class simple names. Renaming Account, SelectedTaxFileResponse or
         * FiscalIdResponse changes its key, and rows stored under the old key are no longer found.
         */
        val ACCOUNT_KEY = Account::class.simpleName.toString()
        val SELECTED_FILE_KEY = SelectedTaxFileResponse::class.simpleName.toString()
        val SELECTED_FID_KEY = FiscalIdResponse::class.simpleName.toString()
    }
}
