/*
 * Builds an initial header from this header's ins, inty, inp and tins by delegating to
 * InvoiceSubmissionUtils.getInitialHeader.
 */
package ir.tordarex.intagrate.extension.caster

import ir.tordarex.intagrate.model.Header
import ir.tordarex.intagrate.utils.InvoiceSubmissionUtils

object HeaderCasters {
    fun Header.asInitialHeader() = with(InvoiceSubmissionUtils) {
        getInitialHeader(ins, inty, inp, tins)
    }
}
