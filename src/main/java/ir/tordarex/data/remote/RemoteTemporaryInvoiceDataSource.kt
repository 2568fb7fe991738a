/*
 * Reads, deletes, submits and updates temporary invoices through ApiService, turning a failed API
 * result or a thrown Exception into Result.Error instead of letting it escape. Each write method
 * answers Result.Success(true) once the API reports success. A failure keeps the API's own
 * exception where there is one, and otherwise uses a generic one. fetch serves the cache layer by
 * loading the first page of up to 100 invoices and mapping the DTOs to entities.
 */
package ir.tordarex.data.remote

import ir.tordarex.data.CacheStore
import ir.tordarex.data.Result
import ir.tordarex.data.TemporaryInvoiceDataSource
import ir.tordarex.data.model.dto.TemporaryInvoiceDto
import ir.tordarex.data.model.entity.TemporaryInvoiceEntity
import ir.tordarex.data.model.mappers.toEntity
import ir.tordarex.data.remote.networking.ApiService
import javax.inject.Inject

class RemoteTemporaryInvoiceDataSource @Inject constructor(
    private val api: ApiService
) : TemporaryInvoiceDataSource.Remote, CacheStore.CacheRemoteDataSource<List<TemporaryInvoiceEntity>> {

    override suspend fun getPagedTemporaryInvoices(
        page: Int?,
        itemsPerPage: Int?
    ): Result<List<TemporaryInvoiceDto>> {
        return try {
            api.getTemporaryInvoices(page, itemsPerPage).run {
                if (!isSuccess)
                    // A failed result that carries no exception of its own still becomes an error
                    // through this generic exception, which the catch below wraps.
                    throw exceptionOrNull() ?: Exception("Something went wrong!")

                // Reached only after the success check; if a success holds a null value, the
                // assertion throws and the catch returns it as Result.Error.
                val data = getOrNull()!!
                // A missing items list is reported as an empty success, not as an error.
                Result.Success(data.items ?: emptyList())
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun getTemporaryInvoice(id: Int): Result<TemporaryInvoiceDto> {
        return try {
            // The API result is returned unchanged, so a failure here gets no generic fallback;
            // only thrown exceptions are wrapped.
            api.getTemporaryInvoice(id.toString())
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun removeTemporaryInvoice(id: Int): Result<Boolean> {
        return try {
            api.deleteTemporaryInvoices(id.toString()).run {
                if (!isSuccess)
                    throw exceptionOrNull() ?: Exception("Something went wrong!")

                Result.Success(true)
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun submitTemporaryInvoice(item: TemporaryInvoiceDto): Result<Boolean> {
        return try {
            api.submitTemporaryInvoice(item).run {
                if (!isSuccess)
                    throw exceptionOrNull() ?: Exception("something went wrong!")

                Result.Success(true)
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun updateTemporaryInvoice(item: TemporaryInvoiceDto): Result<Boolean> {
        return try {
            // The id is sent twice, once as text in the first argument and once inside the body.
            api.updateTemporaryInvoice(item.id.toString(), item).run {
                if (!isSuccess)
                    throw exceptionOrNull() ?: Exception("something went wrong!")

                Result.Success(true)
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun fetch(params: Map<String, Any?>): Result<List<TemporaryInvoiceEntity>> {
        // params is not read; any invoices beyond the first 100 are not returned.
        val result = getPagedTemporaryInvoices(1, 100)
        if (result.isError)
            return Result.Error(result.exceptionOrNull() ?: Exception("Something went wrong!"))

        // A non-error result with a null value also becomes an error rather than an empty list.
        val data = result.getOrNull()?.map { it.toEntity() }
            ?: return Result.Error(Exception("Something went wrong!"))

        return Result.Success(data)
    }
}
