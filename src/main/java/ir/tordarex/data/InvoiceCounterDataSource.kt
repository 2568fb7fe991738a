package ir.tordarex.data

import kotlinx.coroutines.flow.Flow

/**
 * Interface for the data source of invoice counts.
 */
interface InvoiceCounterDataSource {
    suspend fun getValue(): Result<Int>

    fun observeValue(): Flow<Result<Int>>

    /**
     * Only success or failure is typed here; the payload is left unspecified.
     */
    suspend fun increment(): Result<*>

    suspend fun resetValue(): Result<*>

    suspend fun setValue(num: Int): Result<*>

    suspend fun getNewValue(): Result<Int>
}
