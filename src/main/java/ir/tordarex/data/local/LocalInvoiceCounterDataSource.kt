/*
 * Keeps an invoice counter as text under the single key INVOICE_COUNTER_KEY in a key-value table.
 * Every write inserts a KeyValueEntity under that key, and reads parse the stored text back into
 * an Int, treating a missing row as 0. getNewValue runs increment and then getValue, so callers
 * get the counter after the increment. observeValue maps the DAO's flow the same way and wraps it
 * with asResult.
 */
package ir.tordarex.data.local

import ir.tordarex.commons.utils.extensions.primitives.toIntOrZero
import ir.tordarex.data.InvoiceCounterDataSource
import ir.tordarex.data.Result
import ir.tordarex.data.asResult
import ir.tordarex.data.local.db.Database
import ir.tordarex.data.local.db.dao.KeyValueDao
import ir.tordarex.data.model.entity.KeyValueEntity

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LocalInvoiceCounterDataSource @Inject constructor(
    database: Database
) : InvoiceCounterDataSource {

    private val dao = database.KeyValueDao()

    companion object {
        const val INVOICE_COUNTER_KEY = "INVOICE_COUNTER_KEY"
    }

    /**
     * A missing row counts as "0", so the first call stores "1", and a stored "41" becomes "42".
     * curr.toInt() throws on non-numeric text, and the catch returns that as Error.
     */
    override suspend fun increment(): Result<*> = try {
        val curr = dao.getValue(key = INVOICE_COUNTER_KEY) ?: "0"
        dao.insert(KeyValueEntity(key = INVOICE_COUNTER_KEY, value = (curr.toInt() + 1).toString()))
        Result.Success(null)
    } catch (e: Exception) {
        Result.Error(e)
    }

    override suspend fun setValue(num: Int): Result<*> = try {
        dao.insert(KeyValueEntity(key = INVOICE_COUNTER_KEY, value = num.toString()))
        Result.Success(null)
    } catch (e: Exception) {
        Result.Error(e)
    }

    override suspend fun resetValue(): Result<*> {
        return try {
            dao.insert(KeyValueEntity(key = INVOICE_COUNTER_KEY, value = "0"))
            Result.Success(null)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun getValue(): Result<Int> =
        try {
            // The ?: 0 covers both a missing row and a null from toIntOrZero.
            val value = dao.getValue(key = INVOICE_COUNTER_KEY)?.toIntOrZero() ?: 0
            Result.Success(value)
        } catch (e: Exception) {
            Result.Error(e)
        }

    override suspend fun getNewValue(): Result<Int> =
        try {
            val incremented = increment()
            // An Error from increment is returned unchanged. Otherwise the counter is read again,
            // so a stored "7" is written as "8" and Success(8) is returned.
            if (incremented is Result.Error) incremented else getValue()
        } catch (e: Exception) {
            Result.Error(e)
        }

    override fun observeValue(): Flow<Result<Int>> =
        dao.observeValue(key = INVOICE_COUNTER_KEY)
            .map {
                // Each emission maps a missing value to 0 before asResult wraps the flow.
                it?.toIntOrZero() ?: 0
            }.asResult()
}
