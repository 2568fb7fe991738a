/*
 * Reads stuff items and GS1 responses from two DAOs of one database and reports each read as a
 * Result. The paged and keyword reads receive a Flow from the DAO and keep only its first
 * emission, so callers get a one-time snapshot rather than live updates. The GS1 lookup returns
 * its list directly. The two update methods write lists straight through and do not wrap errors.
 */
package ir.tordarex.data.local

import ir.tordarex.data.Result
import ir.tordarex.data.StuffDataSource
import ir.tordarex.data.local.db.Database
import ir.tordarex.data.local.db.dao.GS1ResponseDao
import ir.tordarex.data.local.db.dao.StuffItemDao
import ir.tordarex.data.model.entity.GS1ResponseEntity
import ir.tordarex.data.model.entity.TspBodyItem

import javax.inject.Inject

import kotlinx.coroutines.flow.first

class LocalStuffDataSource @Inject constructor(private val database: Database) : StuffDataSource.Local {
    private val stuffDao = database.stuffDao()
    private val gS1ResponseDao = database.gS1ResponseDao()

    override suspend fun getPagedStuff(page: Int, itemsPerPage: Int): Result<List<TspBodyItem>> {
        return try {
            val pagedItems = stuffDao.getPagedItems(
                pageNumber = page,
                itemsPerPage = itemsPerPage
            )
            // first() suspends until the Flow emits once, then stops collecting, so later table
            // changes are not seen by this call.
            Result.Success(pagedItems.first())
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * Takes no page arguments; the list is whatever the keyword query emits first.
     */
    override suspend fun getPagedStuffByKeyword(keyword: String): Result<List<TspBodyItem>> {
        return try {
            val pagedItems = stuffDao.getStuffByKeyword(keyword)
            Result.Success(pagedItems.first())
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun getPagedStuffByGS1(code: String): Result<List<GS1ResponseEntity>> {
        return try {
            val pagedItems = gS1ResponseDao.getGS1ResponsesByRefBarcode(code)
            Result.Success(pagedItems)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * No try/catch here, so DAO exceptions reach the caller, unlike the Result-returning reads.
     */
    suspend fun updateNewItems(items: List<TspBodyItem>) {
        stuffDao.insertStuffItem(items)
    }

    /**
     * Same as updateNewItems: exceptions from the insert propagate instead of becoming
     * Result.Error.
     */
    suspend fun updateGS1Items(items: List<GS1ResponseEntity>) {
        gS1ResponseDao.insertGS1Responses(items)
    }
}
