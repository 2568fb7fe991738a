/*
 * Fetches a Forminator for an inty and inp pair, wrapped in Result.
 */
package ir.tordarex.data

import ir.tordarex.data.forminator.model.Forminator

interface ForminatorDataSource {
    suspend fun getInvoiceForm(inty: Int, inp: Int): Result<Forminator>
}
