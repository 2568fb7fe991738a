/*
 * Stores a single user configuration through the tax payer DAO and exposes it three ways: as a
 * one-shot Result, as a Flow that never emits null, and as a cache entry. Reads and updates turn
 * exceptions into Result.Error. Delete lets exceptions propagate, and put drops the update's
 * Result.
 */
package ir.tordarex.data.local

import ir.tordarex.data.CacheStore
import ir.tordarex.data.Result
import ir.tordarex.data.UserDataSource
import ir.tordarex.data.local.db.Database
import ir.tordarex.data.local.db.dao.TaxPayerDao
import ir.tordarex.data.model.entity.UserConfigEntity

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class LocalUserDataSource @Inject constructor(database: Database) :
    UserDataSource.Local, CacheStore.CacheLocalDataSource<UserConfigEntity> {
    private val dao: TaxPayerDao = database.taxPayerDao()

    override suspend fun getUserConfig(): Result<UserConfigEntity> {
        return try {
            // firstOrNull takes only the first emission. A null row or an empty flow is thrown as
            // NullPointerException, so the catch below turns it into an Error like any DAO
            // failure.
            val userConfigOrNull = dao.getUserConfig().firstOrNull()
                ?: throw NullPointerException("User config was null!")
            Result.Success(userConfigOrNull)
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    // Emits an empty config instead of null when nothing is stored
    fun getUserConfigAsFlow(): Flow<UserConfigEntity> = dao.getUserConfig().map {
        it ?: UserConfigEntity()
    }

    override suspend fun updateUserConfig(config: UserConfigEntity): Result<UserConfigEntity> {
        return try {
            // The argument itself is returned as Success; the stored value is not read back.
            dao.setUserConfig(config)
            Result.Success(config)
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    /**
     * Unlike the other methods, this is not wrapped in try, so DAO exceptions reach the caller.
     */
    override suspend fun deleteUserConfig() {
        dao.deleteUserConfig()
    }

    /**
     * Params are ignored, because there is only one config to return.
     */
    override suspend fun get(params: Map<String, Any?>): Result<UserConfigEntity> =
        getUserConfig()

    /**
     * The Result of the update is not passed back to the caller.
     */
    override suspend fun put(value: UserConfigEntity, params: Map<String, Any?>) {
        this.updateUserConfig(value)
    }
}
