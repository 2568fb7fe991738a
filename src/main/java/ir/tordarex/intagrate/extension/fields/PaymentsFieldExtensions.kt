/*
 * Reads a payment's pv as a Double via valueOrZero and scales it by a ratio, so pv 500 at ratio
 * 0.1 gives 50.
 */
package ir.tordarex.intagrate.extension.fields

import ir.tordarex.commons.utils.extensions.primitives.valueOrZero
import ir.tordarex.intagrate.model.Payment

object PaymentsFieldExtensions {
    val Payment.pvOrZero get() = pv.valueOrZero().toDouble()
    fun Payment.calculatePvTaxPortion(ratio: Double): Double {
        return pvOrZero * ratio
    }
}
