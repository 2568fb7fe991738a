/*
 * Derives the upper bound for an invoice amount from its header and body.
 */
package ir.tordarex.intagrate.utils

import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.intagrate.extension.fields.BodyFieldExtensions.amOrZero
import ir.tordarex.intagrate.model.Body
import ir.tordarex.intagrate.model.Header

object CheckerUtils {

    /**
     * The `when` branches are tested in order, so a return invoice takes the body amount even on
     * the airplane ticket pattern; any other case is effectively unbounded.
     */
    fun getAmMax(header: Header, body: Body) = when {
        header.ins == InsType.RETURN -> body.amOrZero
        header.inp == InpType.PATTERN_6_AIRPLANE_TICKET -> 1.0
        else -> Double.MAX_VALUE
    }
}
