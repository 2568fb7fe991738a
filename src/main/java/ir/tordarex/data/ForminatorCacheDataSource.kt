/*
 * Adds to the form source a Long version lookup and a store call, both keyed by inty and inp.
 */
package ir.tordarex.data

import ir.tordarex.data.forminator.model.Forminator

interface ForminatorCacheDataSource: ForminatorDataSource {
    suspend fun getForminatorCacheVersion(inty: Int, inp: Int): Result<Long>
    suspend fun insertForminatorCache(selectedInty: Int, selectedInp: Int, forminator: Forminator)
}
