/*
 * Invoice error with a fixed message for a tax ID generation that returned no data.
 */
package ir.tordarex.tsp.domain.exceptions

class EmptyTaxIdResultException : InvoiceException("Tax ID generation returned no data.")
