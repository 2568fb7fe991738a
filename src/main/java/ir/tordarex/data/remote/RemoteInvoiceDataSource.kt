/*
 * Adapts ApiService calls to the InvoiceDataSource.Remote, ValidatorDataSource and
 * ComputationalDataSource contracts. Each method sends its request to one endpoint and returns the
 * Result that endpoint gives back. Each call sits in a try block, so a thrown exception comes back
 * to the caller as Result.Error instead. Most methods catch any Exception, but computeFields and
 * generateTaxId catch only IOException. The class keeps no state apart from api, so its methods
 * can be called in any order.
 */
package ir.tordarex.data.remote

import ir.tordarex.data.ComputationalDataSource
import ir.tordarex.data.InvoiceDataSource
import ir.tordarex.data.Result
import ir.tordarex.data.ValidatorDataSource
import ir.tordarex.data.model.dto.CanBeUsedAsReferralResponseDto
import ir.tordarex.data.model.dto.ComputationalRequestDto
import ir.tordarex.data.model.dto.ComputationalResponseDto
import ir.tordarex.data.model.dto.InvoiceErrorsResponseDto
import ir.tordarex.data.model.dto.InvoiceListResponseDto
import ir.tordarex.data.model.dto.InvoiceSummaryResponseDto
import ir.tordarex.data.model.dto.SubmitInvoiceRequestDto
import ir.tordarex.data.model.dto.TaxIdGenerationRequestDto
import ir.tordarex.data.model.dto.ValidatorRequestDto
import ir.tordarex.data.model.dto.ValidatorResponseDto
import ir.tordarex.data.remote.networking.ApiService
import ir.tordarex.data.remote.paging.InvoicesReportPagingSource
import java.io.IOException
import javax.inject.Inject

class RemoteInvoiceDataSource @Inject constructor(
    private val api: ApiService,
) : InvoiceDataSource.Remote, ValidatorDataSource, ComputationalDataSource {
    override suspend fun submitGatewayRequest(invoiceRequestItems: SubmitInvoiceRequestDto): Result<String> {
        return try {
            api.submitGatewayRequest(invoiceRequestItems)
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    /**
     * Copies each field of the search query into a named argument of getInvoicesList. pageCursor
     * goes through unchanged as cursor, so the caller decides which page is fetched.
     */
    override suspend fun getPagedInvoicesSummary(
        pageCursor: String?,
        query: InvoicesReportPagingSource.InvoicesReportSearchQuery
    ): Result<InvoiceSummaryResponseDto> {
        return try {

            val pageSize = query.pageSize
            val startDate = query.startDate
            val endDate = query.endDate
            val minBill = query.minBill
            val maxBill = query.maxBill
            val invoiceStatuses = query.invoiceStatuses
            // A null insType gives null instead of an empty list, while an empty insType gives an
            // empty list. An insType of two entries sends their two codes, in the same order.
            val insTypeCodes = query.insType?.map { it.code }
            val tspReferenceId = query.tspReferenceId
            val taxId = query.taxId
            val icid = query.icid
            val insDaysUntilExpiration = query.daysUntilExpiration
            val taxFileIds = query.taxFileIds
            val taxPayerIds = query.taxPayerIds

            api.getInvoicesList(
                taxId = taxId,
                icid = icid,
                daysUntilExpiration = insDaysUntilExpiration,
                startDate = startDate,
                endDate = endDate,
                minBill = minBill,
                maxBill = maxBill,
                invoiceStatus = invoiceStatuses,
                tspReferenceId = tspReferenceId,
                ins = insTypeCodes,
                taxPayerIds = taxPayerIds,
                taxFileIds = taxFileIds,
                sort = query.sort,
                sortIsDesc = query.sortIsDesc,
                cursor = pageCursor,
                pageSize = pageSize,
            )
        } catch (e: Exception) {
            // Any exception thrown while reading the query or making the call ends up here. That
            // includes one thrown by query.insType's code lookup.
            Result.Error(e)
        }
    }

    override suspend fun getInvoiceDetails(invoiceId: String?): Result<InvoiceListResponseDto> {
        return try {
            api.getInvoiceBaseDetails(invoiceId)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun getInvoiceAggregatedErrors(invoiceId: String): Result<InvoiceErrorsResponseDto> {
        return try {
            api.getInvoiceErrors(invoiceId)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun validateInvoiceSync(request: ValidatorRequestDto): Result<ValidatorResponseDto> {
        return try {
            // The API endpoint expects a list of requests, even if validating one at a time.
            val requestList = listOf(request)
            // The endpoint receives a list with exactly one element. Its ValidatorResponseDto
            // result is returned as is.
            api.validateInvoiceSync(requestList)
        } catch (e: Exception) {
            // This is the only method in the class that prints the stack trace before wrapping the
            // exception.
            e.printStackTrace()
            Result.Error(e, null)
        }
    }
    override suspend fun validateInvoice(request: ValidatorRequestDto): Result<String> {
        return try {
            api.validateInvoice(request)
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun canBeUsedAsReferral(taxId: String): Result<CanBeUsedAsReferralResponseDto> {
        return try {
            api.canBeUsedAsReferral(taxId)
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun computeFields(request: ComputationalRequestDto): Result<ComputationalResponseDto> {
        return try {
            // If header or its inp is null, inp is null; the same holds for inty. Both codes are
            // passed to the API next to the whole request.
            val inp = request.header?.inp?.code
            val inty = request.header?.inty?.code
            api.computeFields(request, inp, inty)
        } catch (e: IOException) {
            Result.Error(e, null)
        }
    }

    /**
     * This method is not an override, so only code that holds this concrete class can call it.
     * Like computeFields, it turns only IOException into Result.Error.
     */
    suspend fun generateTaxId(taxIdGenerationRequest: TaxIdGenerationRequestDto): Result<String> {
        return try {
            api.generateTaxId(taxIdGenerationRequest)
        } catch (e: IOException) {
            Result.Error(e, null)
        }
    }
}
