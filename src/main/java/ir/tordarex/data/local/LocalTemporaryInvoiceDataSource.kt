/*
 * Keeps temporary invoices in a local database table through a DAO, and serves both as the local
 * invoice data source and as the storage behind a cache. Reads wrap DAO results in Result, and
 * writes report Success(true) once the DAO call returns. As a cache, put replaces the whole table
 * with the given list, and get reads it back as one page.
 */
package ir.tordarex.data.local

import ir.tordarex.data.CacheStore
import ir.tordarex.data.Result
import ir.tordarex.data.TemporaryInvoiceDataSource
import ir.tordarex.data.local.db.Database
import ir.tordarex.data.local.db.dao.TemporaryInvoiceDao
import ir.tordarex.data.model.entity.TemporaryInvoiceEntity

import java.util.NoSuchElementException

import javax.inject.Inject

class LocalTemporaryInvoiceDataSource @Inject constructor(database: Database) :
    TemporaryInvoiceDataSource.Local, CacheStore.CacheLocalDataSource<List<TemporaryInvoiceEntity>> {

    /**
     * The DAO is fetched once at construction and shared by every method.
     */
    private val dao: TemporaryInvoiceDao = database.temporaryInvoicesDao()

    override suspend fun getPagedTemporaryInvoices(
        page: Int?,
        itemsPerPage: Int?,
    ): Result<List<TemporaryInvoiceEntity>> {
        // Missing paging arguments fall back to the first page of 20 items
        return Result.Success(dao.getPagedItems(page ?: 1, itemsPerPage ?: 20) ?: emptyList())
    }

    override suspend fun getTemporaryInvoice(id: Int): Result<TemporaryInvoiceEntity> {
        val item = dao.getTemporaryInvoiceItemById(id)
        // A missing row becomes an Error holding NoSuchElementException instead of a null Success.
        return if (item != null) Result.Success(item) else Result.Error(NoSuchElementException("Not exists in cache"))
    }

    /**
     * Like submit and update, nothing here catches exceptions, so a DAO failure reaches the caller
     * instead of becoming an Error.
     */
    override suspend fun removeTemporaryInvoice(id: Int): Result<Boolean> {
        dao.deleteTemporaryInvoiceItem(id)
        return Result.Success(true)
    }

    override suspend fun submitTemporaryInvoice(item: TemporaryInvoiceEntity): Result<Boolean> {
        dao.insertTemporaryInvoiceItem(item)
        return Result.Success(true)
    }

    override suspend fun updateTemporaryInvoice(item: TemporaryInvoiceEntity): Result<Boolean> {
        dao.updateTemporaryInvoiceItem(item)
        return Result.Success(true)
    }

    /**
     * Cache read ignores params and returns the first page of 100 items, the most the remote fetch
     * stores.
     */
    override suspend fun get(params: Map<String, Any?>): Result<List<TemporaryInvoiceEntity>> =
        getPagedTemporaryInvoices(1, 100)

    override suspend fun put(value: List<TemporaryInvoiceEntity>, params: Map<String, Any?>) {
        // Clearing first makes the table hold exactly the given list, so putting 3 entities over
        // 50 stored ones leaves 3.
        dao.clearTable()
        dao.insertTemporaryInvoiceItem(value)
    }
}
