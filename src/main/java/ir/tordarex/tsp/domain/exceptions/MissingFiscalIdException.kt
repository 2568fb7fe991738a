/*
 * Invoice error with a fixed message, used when a fiscal ID is missing.
 */
package ir.tordarex.tsp.domain.exceptions

class MissingFiscalIdException : InvoiceException("Fiscal ID is missing.")
