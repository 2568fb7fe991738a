package ir.tordarex.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Basically, this is a cache decorator that needs to know where data comes from (local and remote
 * data sources) but doesn't need to know how we fetch data.
 *
 * @param T Data type.
 *
 * @property cacheLocalDataSource Local data source to read from.
 * @property cacheRemoteDataSource Remote data source to read from.
 */
class CacheStore<T>(
    private val cacheRemoteDataSource: CacheRemoteDataSource<T>,
    private val cacheLocalDataSource: CacheLocalDataSource<T>
) {
    /**
     * Get data as [Flow], using the desired caching [strategy].
     *
     * Note: When using [Strategy.READ_LAZILY], this will return both the local and the remote data
     * result.
     */
    fun getAsFlow(strategy: Strategy, params: Map<String, Any?> = emptyMap()): Flow<Result<T>> {
        // The when is exhaustive over Strategy, so adding a strategy will not compile until it is
        // handled here and in get.
        return when (strategy) {
            Strategy.READ_THROUGH -> {
                readThroughFlow(params)
            }
            Strategy.READ_BACK -> {
                readBackFlow(params)
            }
            Strategy.READ_LAZILY -> {
                lazyReadFlow(params)
            }
        }
    }

    /**
     * Get data using the desired caching [strategy].
     */
    suspend fun get(strategy: Strategy, params: Map<String, Any?> = emptyMap()): Result<T> {
        return when (strategy) {
            Strategy.READ_THROUGH -> {
                performReadThrough(params)
            }
            Strategy.READ_BACK -> {
                performReadBack(params)
            }
            Strategy.READ_LAZILY -> {
                lazyReadSingleShot(params)
            }
        }
    }

    /**
     * Lazily read data. Try to read local data, and refresh the cache if possible.
     * Note that the local and then the refreshed data will be emitted if we get a successful result
     * from each of them.
     *
     * @return Flow of results.
     */
    private fun lazyReadFlow(params: Map<String, Any?>): Flow<Result<T>> {
        return flow {
            val localData = cacheLocalDataSource.get(params)
            // Both emissions are conditional, so a collector may get zero, one or two values, and
            // the local value always comes first.
            if (localData.isSuccess && localData.getOrNull() != null) {
                emit(localData)
            }
            val remoteData = cacheRemoteDataSource.fetch(params)
            if (remoteData.isSuccess && remoteData.getOrNull() != null) {
                // The non-null check on the line above is what lets the !! hold here.
                cacheLocalDataSource.put(remoteData.getOrNull()!!, params)
                // The second emission is read back from the local source after the put, not taken
                // straight from the remote result.
                val storeResult = cacheLocalDataSource.get(params)
                if (storeResult.isSuccess && storeResult.getOrNull() != null) {
                    emit(storeResult)
                }
            }
        }.catch { ex ->
            ex.printStackTrace()
            // An exception from get, fetch or put ends the flow with a single Error, after any
            // value already emitted.
            emit(Result.Error(ex))
        }
    }

    /**
     * Get data operating under [Strategy.READ_THROUGH].
     */
    private fun readThroughFlow(params: Map<String, Any?>): Flow<Result<T>> {
        return flow {
            // The flow is cold, so each collection performs a fresh remote fetch.
            emit(performReadThrough(params))
        }
    }

    /**
     * Get data operating under [Strategy.READ_BACK].
     */
    private fun readBackFlow(params: Map<String, Any?>): Flow<Result<T>> {
        return flow {
            emit(performReadBack(params))
        }
    }

    /**
     * ONLY get the local result and then attempt to refresh the cache.
     */
    private suspend fun lazyReadSingleShot(params: Map<String, Any?>): Result<T> {
        // The local result is read before the refresh, so the caller gets the pre-refresh cache.
        // The refresh outcome is discarded.
        val localData = cacheLocalDataSource.get(params)
        refreshCache(params)
        return localData
    }

    /**
     * Get data operating under [Strategy.READ_THROUGH].
     */
    private suspend fun performReadThrough(params: Map<String, Any?>): Result<T> {
        try {
            val remoteDataResult = cacheRemoteDataSource.fetch(params)
            if (!remoteDataResult.isSuccess || remoteDataResult.getOrNull() == null) {
                // A successful but null result counts as unusable here. The throw routes it to the
                // catch below, which turns it into an Error.
                throw Exception("Unusable remote data result!")
            }
            // This relies on isSuccess meaning Result.Success. If it does not, the cast throws and
            // is returned as an Error.
            val remoteData = (remoteDataResult as Result.Success<T>).data
            // If the put throws, the whole call returns an Error even though the fetch succeeded.
            cacheLocalDataSource.put(remoteData, params)
            return Result.Success(remoteData)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return Result.Error(ex)
        }
    }

    /**
     * Get data operating under [Strategy.READ_BACK].
     */
    private suspend fun performReadBack(params: Map<String, Any?>): Result<T> {
        val localData = cacheLocalDataSource.get(params)
        // If we have successfully loaded something from our local data source, let's just return
        if (localData.isSuccess) {
            return localData
        }

        // If we could not load data from our local data source, try to load from the remote one.
        return performReadThrough(params)
    }

    /**
     * Refresh the cached data. Fetch fresh data from the remote source, and save it in the local.
     */
    suspend fun refreshCache(params: Map<String, Any?> = emptyMap()): Result<Unit> {
        try {
            val remoteDataResult = cacheRemoteDataSource.fetch(params)
            if (!remoteDataResult.isSuccess || remoteDataResult.getOrNull() == null) {
                throw Exception("Unusable remote data result!")
            }
            val remoteData = (remoteDataResult as Result.Success<T>).data
            // Since Unit|null is valid for implementations of the remote and local data sources,
            // we need to switch the call below against null.
            if (remoteData == null) {
                return Result.Success.unit()
            }
            // As in performReadThrough, a failing put turns a good fetch into an Error.
            cacheLocalDataSource.put(remoteData, params)
            return Result.Success.unit()
        } catch (ex: Exception) {
            ex.printStackTrace()
            return Result.Error(ex)
        }
    }

    /**
     * References the approach in which the caching happens.
     */
    enum class Strategy {
        /**
         * Get data from the remote data source, then save to the local data source before returning
         * it. If fetching from the remote data source fails, then the whole operation fails.
         */
        READ_THROUGH,

        /**
         * Get data from the local data source, and if fail, then get it from the remote data source,
         * then save to local data source before returning it. If both calls fail, then the
         * operation fails.
         */
        READ_BACK,

        /**
         * Get from local, if any, then, refresh the cache.
         */
        READ_LAZILY
    }

    /**
     * This is the local cached data source. Sources could be Room, JSON files, and so on..
     */
    interface CacheLocalDataSource<T> {
        /**
         * Get the latest cached value, if any.
         */
        suspend fun get(params: Map<String, Any?> = emptyMap()): Result<T>

        /**
         * Save data in the local storage.
         */
        suspend fun put(value: T, params: Map<String, Any?> = emptyMap())
    }

    /**
     * This is the remote data source. Sources could be a web server, or other data sources that are
     * not in local storage.
     */
    interface CacheRemoteDataSource<T> {
        /**
         * Fetch data.
         */
        suspend fun fetch(params: Map<String, Any?> = emptyMap()): Result<T>
    }
}
