/*
 * Declares invoice operations in matching local and remote forms: the local side yields domain
 * models and takes an entity for submission, while the remote side yields transfer objects and
 * takes a DTO. Both sides share the report search query type from the remote paging package.
 */
package ir.tordarex.data

import ir.tordarex.data.model.domain.ErrorWarningItem
import ir.tordarex.data.model.domain.InvoiceListResponse
import ir.tordarex.data.model.domain.InvoiceSummaryResponse
import ir.tordarex.data.model.dto.InvoiceErrorsResponseDto
import ir.tordarex.data.model.dto.InvoiceListResponseDto
import ir.tordarex.data.model.dto.InvoiceSummaryResponseDto
import ir.tordarex.data.model.dto.SubmitInvoiceRequestDto
import ir.tordarex.data.model.entity.SubmitInvoiceRequestEntity
import ir.tordarex.data.remote.paging.InvoicesReportPagingSource

interface InvoiceDataSource {
    interface Local {
        /**
         * The invoice id defaults to null, so this can be called with no argument at all.
         */
        suspend fun getInvoiceDetails(
            invoiceId: String? = null
        ): Result<InvoiceListResponse>

        /**
         * Locally the errors come as a flat list of ErrorWarningItem, whereas the remote side
         * returns a whole response object.
         */
        suspend fun getInvoiceAggregatedErrors(
            invoiceId: String
        ): Result<List<ErrorWarningItem>>

        /**
         * Paging uses a nullable String cursor rather than a page number, so a null cursor can be
         * passed, and the query object carries the report's search criteria.
         */
        suspend fun getPagedInvoicesSummary(
            pageCursor: String?,
            query: InvoicesReportPagingSource.InvoicesReportSearchQuery
        ): Result<InvoiceSummaryResponse>

        suspend fun submitGatewayRequest(
            invoiceRequestItems: SubmitInvoiceRequestEntity
        ): Result<String>
    }

    interface Remote {

        suspend fun getInvoiceDetails(
            invoiceId: String? = null
        ): Result<InvoiceListResponseDto>

        suspend fun getInvoiceAggregatedErrors(
            invoiceId: String
        ): Result<InvoiceErrorsResponseDto>

        suspend fun getPagedInvoicesSummary(
            pageCursor: String?,
            query: InvoicesReportPagingSource.InvoicesReportSearchQuery
        ): Result<InvoiceSummaryResponseDto>

        suspend fun submitGatewayRequest(
            invoiceRequestItems: SubmitInvoiceRequestDto
        ): Result<String>
    }
}
