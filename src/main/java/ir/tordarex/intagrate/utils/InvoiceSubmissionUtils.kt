/*
 * Builds a starting invoice header and decides whether a header carries enough buyer data.
 * `isBuyerValid` first calls `isBuyerRequired`, so invoice kinds that take no buyer always fail
 * validation.
 */
package ir.tordarex.intagrate.utils

import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.intagrate.enums.IntyType
import ir.tordarex.intagrate.extension.checker.TobTypeCheckerExtensions.isThereTinbDilemma
import ir.tordarex.intagrate.model.Header
import java.util.Date

object InvoiceSubmissionUtils {

    /**
     * All totals start at 0.0 rather than null, and the issue time is derived from the device
     * clock in epoch milliseconds.
     */
    fun getInitialHeader(ins: InsType, inty: IntyType, inp: InpType, tins: String) = Header(
        tins = tins,
        inty = inty,
        indatim = Date().time - 5 * 60 * 1000, // 5 minutes ago
        inp = inp,
        ins = ins,
        tprdis = 0.0,
        tdis = 0.0,
        tadis = 0.0,
        tvam = 0.0,
        todam = 0.0,
        tbill = 0.0
    )

    /**
     * INVOICE_TYPE_1 needs a buyer except with the export and stock patterns; INVOICE_TYPE_2 never
     * needs one.
     */
    fun isBuyerRequired(inty: IntyType, inp: InpType): Boolean {
        when (inty) {
            IntyType.INVOICE_TYPE_1 -> return inp !in listOf(
                InpType.PATTERN_7_EXPORT,
                InpType.PATTERN_11_STOCK
            )

            IntyType.INVOICE_TYPE_2 -> return false
        }
    }

    /**
     * Returns false if `inty`, `inp` or `tob` is null. When `tob` has the tinb dilemma, a
     * non-empty `tinb` passes; otherwise both `bid` and `bpc` must be non-empty. For example,
     * `tinb` null, `bid` "x" and `bpc` "" gives false. Without the dilemma, only a non-empty
     * `tinb` passes.
     */
    fun isBuyerValid(header: Header): Boolean {
        val inty = header.inty ?: return false
        val inp = header.inp ?: return false
        val tob = header.tob ?: return false

        if (!isBuyerRequired(inty, inp))
            return false

        return if (tob.isThereTinbDilemma())
            if (header.tinb.isNullOrEmpty())
                if (header.bid.isNullOrEmpty())
                    false
                else if (header.bpc.isNullOrEmpty())
                    false
                else true
            else true
        else header.tinb.isNullOrEmpty().not()
    }
}
