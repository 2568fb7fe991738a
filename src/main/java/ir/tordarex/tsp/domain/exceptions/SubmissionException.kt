/*
 * Invoice error for submission failures; the code that throws it supplies the message.
 */
package ir.tordarex.tsp.domain.exceptions

class SubmissionException(message: String) : InvoiceException(message)
