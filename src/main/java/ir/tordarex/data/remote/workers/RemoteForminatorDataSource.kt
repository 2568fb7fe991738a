/*
 * Fetches the invoice form through the API service and turns any exception thrown by the call into
 * a Result.Error instead of letting it reach the caller.
 */
package ir.tordarex.data.remote.workers

import ir.tordarex.data.ForminatorDataSource
import ir.tordarex.data.Result
import ir.tordarex.data.forminator.model.Forminator
import ir.tordarex.data.remote.networking.ApiService
import javax.inject.Inject

class RemoteForminatorDataSource @Inject constructor(
    private val api: ApiService
) : ForminatorDataSource {
    override suspend fun getInvoiceForm(inty: Int, inp: Int): Result<Forminator> = try {
        api.getInvoiceForm(inty = inty, inp = inp)
    } catch (e: Exception) {
        Result.Error(e)
    }
}
