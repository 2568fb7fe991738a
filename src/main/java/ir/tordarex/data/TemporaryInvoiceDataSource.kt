/*
 * Pairs a local and a remote source for temporary invoices with the same five operations, the
 * local side working on entities and the remote side on DTOs. Each call suspends and wraps its
 * answer in a Result, and writes report a Boolean inside it.
 */
package ir.tordarex.data

import ir.tordarex.data.model.dto.TemporaryInvoiceDto
import ir.tordarex.data.model.entity.TemporaryInvoiceEntity

interface TemporaryInvoiceDataSource {
    interface Local {
        /**
         * Page and size are nullable in both sources, leaving paging when they are null to the
         * implementation.
         */
        suspend fun getPagedTemporaryInvoices(page: Int?, itemsPerPage: Int?): Result<List<TemporaryInvoiceEntity>>
        suspend fun getTemporaryInvoice(id: Int): Result<TemporaryInvoiceEntity>

        suspend fun submitTemporaryInvoice(item: TemporaryInvoiceEntity): Result<Boolean>
        suspend fun updateTemporaryInvoice(item: TemporaryInvoiceEntity): Result<Boolean>

        suspend fun removeTemporaryInvoice(id: Int): Result<Boolean>
    }

    interface Remote {
        suspend fun getPagedTemporaryInvoices(page: Int?, itemsPerPage: Int?): Result<List<TemporaryInvoiceDto>>
        suspend fun getTemporaryInvoice(id: Int): Result<TemporaryInvoiceDto>

        suspend fun submitTemporaryInvoice(item: TemporaryInvoiceDto): Result<Boolean>
        suspend fun updateTemporaryInvoice(item: TemporaryInvoiceDto): Result<Boolean>

        suspend fun removeTemporaryInvoice(id: Int): Result<Boolean>
    }

}
