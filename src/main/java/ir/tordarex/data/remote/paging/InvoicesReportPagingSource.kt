/*
 * Feeds Jetpack Paging with invoice summaries that are fetched page by page from the invoice
 * repository using string cursors. load sends the current cursor, which is null for the first
 * page, together with the fixed search query to the repository. A success becomes a page whose
 * neighbouring cursors come from the response, and an error becomes LoadResult.Error.
 * getRefreshKey restarts from the previous cursor of the page closest to the anchor.
 */
package ir.tordarex.data.remote.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.InvoiceSummaryItem
import ir.tordarex.data.model.domain.InvoiceSummaryResponse
import ir.tordarex.data.repos.InvoiceRepository
import ir.tordarex.intagrate.enums.InsType

class InvoicesReportPagingSource(
    private val invoiceRepository: InvoiceRepository,
    private val query: InvoicesReportSearchQuery,
) :
    PagingSource<String, InvoiceSummaryItem>() {

    override fun getRefreshKey(state: PagingState<String, InvoiceSummaryItem>): String? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, InvoiceSummaryItem> {
        val cursor = params.key
        val result = invoiceRepository.getPagedInvoicesSummary(cursor, query)
        return if (result is Result.Success) {
            // The cast expects every success to carry an InvoiceSummaryResponse, and a null item
            // list turns into an empty page.
            val pagedInvoiceSource = result.data as InvoiceSummaryResponse
            LoadResult.Page(
                data = pagedInvoiceSource.items ?: emptyList(),
                prevKey = pagedInvoiceSource.previousCursor,
                nextKey = pagedInvoiceSource.nextCursor
            )
        } else if (result is Result.Error) {
            result.exception.printStackTrace()
            LoadResult.Error(result.exception)
        } else {
            LoadResult.Error(Exception("Something went wrong in report paging source"))
        }
    }

    data class InvoicesReportSearchQuery(
        val startDate: Long? = null,
        val endDate: Long? = null,
        val minBill: Double? = null,
        val maxBill: Double? = null,
        val tspReferenceId: List<String>? = null,
        val taxId: String? = null,
        val icid: String? = null,
        val invoiceStatuses: List<String>? = null,
        val insType: List<InsType>? = null,
        val pageSize: Int = 20,
        val daysUntilExpiration: Int? = null,
        val sort: String? = null,
        val sortIsDesc: Boolean? = false,
        val taxPayerIds: List<String>? = null,
        val taxFileIds: List<String>? = null,
    )
}
