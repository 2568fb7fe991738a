/*
 * Loads temporary invoices from the repository for Paging, one numbered page at a time starting at
 * page 1.
 */
package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ir.tordarex.data.model.entity.TemporaryInvoiceEntity
import ir.tordarex.data.repos.InvoiceRepository

class TemporaryInvoicePagingSource(
    private val repository: InvoiceRepository
) : PagingSource<Int, TemporaryInvoiceEntity>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TemporaryInvoiceEntity> {
        // Keys are 1-based page numbers, and the null key of the first load means page 1.
        val pageNumber = params.key ?: 1
        
        return try {
            val response = repository.getTemporaryInvoices(
                pageNumber,
                params.loadSize
            )
            
            val invoices = response.getOrNull()
            
            if (invoices != null) {
                LoadResult.Page(
                    data = invoices,
                    prevKey = if (pageNumber == 1) null else pageNumber - 1,
                    nextKey = if (invoices.size < params.loadSize) null else pageNumber + 1
                )
            } else {
                // A null from getOrNull becomes an error result, not an empty page.
                LoadResult.Error(
                    IllegalStateException("Empty response")
                )
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, TemporaryInvoiceEntity>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Gives the key of the page holding the anchor: a prevKey of 2 gives 3, and on page 1,
            // where prevKey is null, a nextKey of 2 gives 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
