/*
 * Open base for invoice errors, so one handler can catch every subclass.
 */
package ir.tordarex.tsp.domain.exceptions

open class InvoiceException(message: String) : Exception(message)
