/*
 * Derives Doubles and totals from Header amounts; taxAndValueAddedRatio and inspMax read tbill,
 * tvam and todam directly rather than through the OrZero accessors.
 */
package ir.tordarex.intagrate.extension.fields

import ir.tordarex.commons.utils.extensions.primitives.max
import ir.tordarex.commons.utils.extensions.primitives.positiveValueOrZero
import ir.tordarex.commons.utils.extensions.primitives.valueOrZero
import ir.tordarex.intagrate.model.Header

object HeaderFieldExtensions {
    val Header.tbillOrZero get() = tbill.positiveValueOrZero().toDouble()
    val Header.capOrZero get() = cap.positiveValueOrZero().toDouble()
    val Header.totalPayAmount get() = tbill.max(0.0)

    // Falls back to 0 when the ratio is not a finite number (e.g. tbill is zero)
    val Header.taxAndValueAddedRatio
        get() = try {
            (tvam + todam) / tbill
        } catch (e: Exception) {
            0.0
        }.let { if (it.isInfinite() || it.isNaN()) 0.0 else it }

    /**
     * With tbill 1000, tvam 90 and todam 10 this gives 900, and the ratio above gives 0.1; nothing
     * clamps this value, so it can go negative.
     */
    val Header.inspMax get() = tbill - tvam - todam
    val Header.inspOrZero get() = insp.valueOrZero().toDouble()
}
