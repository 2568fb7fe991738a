/*
 * Decides whether a buyer is required from this header's inty and inp alone, delegating to
 * InvoiceSubmissionUtils.
 */
package ir.tordarex.intagrate.extension.checker

import ir.tordarex.intagrate.model.Header
import ir.tordarex.intagrate.utils.InvoiceSubmissionUtils

object HeaderCheckerExtensions {
    fun Header.isBuyerRequired() = with(InvoiceSubmissionUtils) {
        isBuyerRequired(inty, inp)
    }
}
