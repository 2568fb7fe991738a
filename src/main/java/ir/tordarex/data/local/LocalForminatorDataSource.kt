/*
 * Serves cached Forminator forms from the local database, looked up by the inty and inp pair
 * through a DAO taken once from Database at construction. The two read methods catch any exception
 * and return Result.Error wrapping CacheMissException, including when no row exists. Writes build
 * a ForminatorCacheEntity from the pair and the form and hand it to the DAO.
 */
package ir.tordarex.data.local

import ir.tordarex.data.ForminatorCacheDataSource
import ir.tordarex.data.Result
import ir.tordarex.data.forminator.model.CacheMissException
import ir.tordarex.data.forminator.model.Forminator
import ir.tordarex.data.local.db.Database
import ir.tordarex.data.local.db.dao.ForminatorCacheDao
import ir.tordarex.data.model.entity.ForminatorCacheEntity

import javax.inject.Inject

class LocalForminatorDataSource @Inject constructor(
    private val database: Database,
) : ForminatorCacheDataSource {

    private val forminatorCacheDao = database.forminatorCacheDao()

    /**
     * When no row matches, the !! assertion throws and the catch turns that into a
     * CacheMissException; the exception's message is appended after the fixed text.
     */
    override suspend fun getInvoiceForm(inty: Int, inp: Int): Result<Forminator> = try {
        val form = forminatorCacheDao.getForminatorCache(
            inty = inty,
            inp = inp
        )!!.form
        Result.Success(form)
    } catch (e: Exception) {
        Result.Error(CacheMissException("Form not found " + e.message))
    }

    override suspend fun insertForminatorCache(
        selectedInty: Int,
        selectedInp: Int,
        forminator: Forminator
    ) {
        // Unlike the reads, this has no try, so an exception thrown by the DAO insert reaches the
        // caller directly.
        forminatorCacheDao.insertForminatorCache(
            forminatorCacheEntity = ForminatorCacheEntity(
                inty = selectedInty,
                inp = selectedInp,
                form = forminator
            )
        )
    }

    /**
     * Reads the same row as getInvoiceForm but returns only form.version, and a missing row takes
     * the same CacheMissException path.
     */
    override suspend fun getForminatorCacheVersion(inty: Int, inp: Int): Result<Long> = try {
        val version = forminatorCacheDao.getForminatorCache(
            inty = inty,
            inp = inp
        )!!.form.version

        Result.Success(version)
    }catch (e:Exception){
        Result.Error(CacheMissException("Form not found ${e.message}"))
    }
}
