/*
 * Invoice error with a fixed message for a failed tax ID generation.
 */
package ir.tordarex.tsp.domain.exceptions

class TaxIdGenerationException : InvoiceException("Tax ID generation failed.")
