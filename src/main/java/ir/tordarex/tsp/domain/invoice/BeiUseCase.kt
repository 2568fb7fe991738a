/*
 * Computes the upper bound for a body item's am value from the header's ins and inp codes.
 */
package ir.tordarex.tsp.domain.invoice

import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.entity.TspBodyItem
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.InsType

object BeiUseCase {
    /**
     * A return invoice caps the bound at the item's amOrZero. An airplane ticket pattern caps it
     * at 1.0. Any other header is effectively unbounded through Double.MAX_VALUE.
     */
    fun getAmMax(
        headerItem: TspHeaderItem,
        bodyItem: TspBodyItem
    ) = when (headerItem.ins) {
        InsType.RETURN.code -> bodyItem.amOrZero
        else -> when (headerItem.inp) {
            InpType.PATTERN_6_AIRPLANE_TICKET.code -> 1.0
            else -> Double.MAX_VALUE
        }
    }
}
